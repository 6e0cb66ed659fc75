/*
 * Converts String[] to and from one comma-separated string cell; one stateless instance is shared.
 */
package top.caldevio.common.excel.converters;

import cn.hutool.core.util.StrUtil;
import cn.idev.excel.converters.Converter;
import cn.idev.excel.enums.CellDataTypeEnum;
import cn.idev.excel.metadata.GlobalConfiguration;
import cn.idev.excel.metadata.data.ReadCellData;
import cn.idev.excel.metadata.data.WriteCellData;
import cn.idev.excel.metadata.property.ExcelContentProperty;

/**
 * String[] 与逗号分隔的文本单元格互转
 */
public class StringArrayConverter implements Converter<String[]> {

    public static final StringArrayConverter INSTANCE = new StringArrayConverter();

    @Override
    public Class<?> supportJavaTypeKey() {
        return String[].class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public String[] convertToJavaData(ReadCellData<?> cellData, ExcelContentProperty contentProperty,
                                      GlobalConfiguration globalConfiguration) {
        // Splits on every comma, so "a,b,c" reads back as three elements.
        return StrUtil.splitToArray(cellData.getStringValue(), ',');
    }

    @Override
    public WriteCellData<?> convertToExcelData(String[] value, ExcelContentProperty contentProperty,
                                               GlobalConfiguration globalConfiguration) {
        // Joins with a bare comma, so {"a","b"} becomes "a,b"; an element that itself contains a
        // comma would read back as two elements.
        return new WriteCellData<>(String.join(",", value));
    }

}
