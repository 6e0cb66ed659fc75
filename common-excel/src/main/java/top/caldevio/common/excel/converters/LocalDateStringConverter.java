/*
 * Shared instance of the library LocalDate text converter, used by Excel export.
 */
package top.caldevio.common.excel.converters;

/**
 * LocalDate 与文本单元格互转
 */
public class LocalDateStringConverter extends cn.idev.excel.converters.localdate.LocalDateStringConverter {

    public static final LocalDateStringConverter INSTANCE = new LocalDateStringConverter();

}
