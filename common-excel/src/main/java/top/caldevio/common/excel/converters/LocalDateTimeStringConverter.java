/*
 * Shared instance of the library LocalDateTime text converter, used by Excel export.
 */
package top.caldevio.common.excel.converters;

/**
 * LocalDateTime 与文本单元格互转
 */
public class LocalDateTimeStringConverter extends cn.idev.excel.converters.localdatetime.LocalDateTimeStringConverter {

    public static final LocalDateTimeStringConverter INSTANCE = new LocalDateTimeStringConverter();

}
