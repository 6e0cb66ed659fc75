/*
 * Registers the rate-limiting aspect as a Spring bean through Boot auto-configuration, ordered to
 * run after the Redis configuration class it names.
 */
package top.caldevio.common.ratelimiter.config;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.data.redis.connection.RedisConfiguration;

import top.caldevio.common.ratelimiter.aop.RateLimiterAop;

/**
 * @description 限流配置类
 *
 */
@AutoConfiguration(after = RedisConfiguration.class)
public class RateLimiterConfig {
	/**
	 * 创建限流切面Bean
	 *
	 * @return 限流切面实例
	 */
	@Bean
	public RateLimiterAop rateLimiterAspect() {
		// The bean has the default singleton scope, so Spring calls this once and shares the
		// aspect.
		return new RateLimiterAop();
	}
}
