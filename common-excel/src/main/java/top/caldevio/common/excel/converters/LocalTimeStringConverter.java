/*
 * Converts LocalTime to and from string cells as ISO local-time text; one stateless shared
 * instance serves every use.
 */
package top.caldevio.common.excel.converters;

import cn.idev.excel.converters.Converter;
import cn.idev.excel.enums.CellDataTypeEnum;
import cn.idev.excel.metadata.GlobalConfiguration;
import cn.idev.excel.metadata.data.ReadCellData;
import cn.idev.excel.metadata.data.WriteCellData;
import cn.idev.excel.metadata.property.ExcelContentProperty;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * LocalTime 与文本单元格（HH:mm:ss）互转
 */
public class LocalTimeStringConverter implements Converter<LocalTime> {

    public static final LocalTimeStringConverter INSTANCE = new LocalTimeStringConverter();

    @Override
    public Class<?> supportJavaTypeKey() {
        return LocalTime.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public LocalTime convertToJavaData(ReadCellData<?> cellData, ExcelContentProperty contentProperty,
                                       GlobalConfiguration globalConfiguration) {
        // Parsing accepts 08:30 and 08:30:15; other text, such as 8.30, throws
        // DateTimeParseException.
        return LocalTime.parse(cellData.getStringValue());
    }

    @Override
    public WriteCellData<?> convertToExcelData(LocalTime value, ExcelContentProperty contentProperty,
                                               GlobalConfiguration globalConfiguration) {
        // The ISO formatter always prints seconds and adds a fraction only when it is nonzero:
        // 08:30 becomes 08:30:00, and half a second later gives 08:30:00.5.
        return new WriteCellData<>(value.format(DateTimeFormatter.ISO_LOCAL_TIME));
    }

}
