/*
 * Maps a Set of strings to a single text cell and back; ExcelBaseEntity uses it for its
 * error-reasons column.
 */
package top.caldevio.common.excel.converters;

import cn.hutool.core.util.StrUtil;
import cn.idev.excel.converters.Converter;
import cn.idev.excel.enums.CellDataTypeEnum;
import cn.idev.excel.metadata.GlobalConfiguration;
import cn.idev.excel.metadata.data.ReadCellData;
import cn.idev.excel.metadata.data.WriteCellData;
import cn.idev.excel.metadata.property.ExcelContentProperty;

import java.text.ParseException;
import java.util.HashSet;
import java.util.Set;

/**
 * Writes with a full-width semicolon and reads either that or commas, so a written cell reads back
 * as the same set.
 */
public class SetStringConverter implements Converter<Set<String>> {

    @Override
    public Class supportJavaTypeKey() {
        return Set.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public Set<String> convertToJavaData(ReadCellData cellData,
                                         ExcelContentProperty contentProperty,
                                         GlobalConfiguration globalConfiguration) throws ParseException {
        // For "a；b,a" the semicolon becomes a comma, the split yields a, b and a, and the set
        // keeps {a, b}.
        return new HashSet<>(StrUtil.split(StrUtil.replace(cellData.getStringValue(), "；", ","), ","));
    }

    @Override
    public WriteCellData<String> convertToExcelData(Set<String> value,
                                                    ExcelContentProperty contentProperty,
                                                    GlobalConfiguration globalConfiguration) {
        // Element order follows the set's iteration, and an empty set writes an empty string.
        return new WriteCellData<>(String.join("；", value));
    }

}
