package top.caldevio.common.excel.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 枚举格式化转换处理
 *
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ExcelEnumFormat {

    /**
     * 枚举实现
     */
    Class<? extends Enum<?>> enumClass();

    /**
     * 读取字段名
     */
    String codeField() default "code";

    /**
     * 转换字段名
     */
    String textField() default "text";

}
