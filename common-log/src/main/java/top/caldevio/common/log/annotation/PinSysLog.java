package top.caldevio.common.log.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 日志注解
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface PinSysLog {

	/**
	 * 日志描述
	 * @return {String}
	 */
	String value() default "";

	/**
	 * 日志类型
	 * @return {int}
	 */
	int businessType() default 0;
}
