/*
 * Parameter annotation, kept at runtime, that carries the export file name, whether blank rows are
 * skipped and how many header rows precede the data.
 */
package top.caldevio.common.excel.annotion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defaults are the file name "file", skipping empty rows, and one header row.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelStream {

    /**
     * 导出文件名
     */
    String fileName() default "file";

    /**
     * 忽略空行数据
     */
    boolean ignoreEmptyRow() default true;

    /**
     * 头行数
     */
    int headRowNumber() default 1;



}
