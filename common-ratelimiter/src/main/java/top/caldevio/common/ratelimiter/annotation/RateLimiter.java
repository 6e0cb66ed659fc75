package top.caldevio.common.ratelimiter.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import top.caldevio.common.ratelimiter.enums.LimitType;

/**
 * 限流注解
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface RateLimiter {

	/**
	 * 限流时间窗口, 单位秒
	 */
	int time() default 60;

	/**
	 * 时间窗口内允许的请求次数
	 */
	int count() default 100;

	/**
	 * 限流类型
	 */
	LimitType limitType() default LimitType.DEFAULT;
}
