/*
 * Converts Long values to and from text cells by inheriting the library converter; INSTANCE is one
 * shared copy.
 */
package top.caldevio.common.excel.converters;

/**
 * Long 与文本单元格互转
 */
public class LongStringConverter extends cn.idev.excel.converters.longconverter.LongStringConverter {

    public static final LongStringConverter INSTANCE = new LongStringConverter();

}
