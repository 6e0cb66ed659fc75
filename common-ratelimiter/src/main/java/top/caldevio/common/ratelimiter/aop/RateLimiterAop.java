/*
 * Enforces @RateLimiter as a fixed-window counter in Redis: before an annotated method runs,
 * doBefore builds a key, runs a script that increments it and starts its expiry on the first hit,
 * and throws once the count passes the limit. The window begins at the first call and ends when
 * the key expires time() seconds later.
 */
package top.caldevio.common.ratelimiter.aop;

import cn.hutool.core.util.IdUtil;

import jakarta.servlet.http.HttpServletRequest;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.data.redis.core.script.RedisScript;
import org.springframework.http.HttpStatus;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import top.caldevio.common.core.exception.PlatformException;
import top.caldevio.common.core.util.ServletUtils;
import top.caldevio.common.ratelimiter.annotation.RateLimiter;
import top.caldevio.common.ratelimiter.enums.LimitType;

/**
 * 限流切面: 以 Redis 计数, 键随时间窗口过期
 *
 */
@Slf4j
@Aspect
public class RateLimiterAop {

	private static final String RATE_LIMIT_KEY = "rate_limit:";

	/**
	 * 计数加一, 首次计数时设置过期时间, 返回当前计数
	 */
	private static final RedisScript<Long> LIMIT_SCRIPT = new DefaultRedisScript<>(
			"local c = redis.call('incr', KEYS[1]) "
					+ "if c == 1 then redis.call('expire', KEYS[1], ARGV[1]) end "
					+ "return c", Long.class);

	/**
	 * 本服务实例标识, 集群限流时区分实例
	 */
	private final String instanceId = IdUtil.fastSimpleUUID();

	@Autowired
	private StringRedisTemplate redisTemplate;

	@Before("@annotation(rateLimiter)")
	public void doBefore(JoinPoint point, RateLimiter rateLimiter) {
		String key = getCombineKey(rateLimiter, point);
		// Incr and expire run as one atomic script, so a counter is never left without an expiry;
		// the window length goes in as ARGV[1].
		Long count = redisTemplate.execute(LIMIT_SCRIPT, List.of(key), String.valueOf(rateLimiter.time()));
		// Rejected calls still increment the counter; with count 100, calls 1 to 100 pass and the
		// 101st sees 101 and fails. A null reply lets the call through.
		if (count != null && count > rateLimiter.count()) {
			log.info("限流触发, key: {}, 计数: {}", key, count);
			// The code "429" is turned back into that HTTP status by GlobalExceptionHandler.
			throw new PlatformException(String.valueOf(HttpStatus.TOO_MANY_REQUESTS.value()), "访问过于频繁，请稍候再试");
		}
	}

	/**
	 * 限流键: 前缀 + (IP 或 实例标识) + 类名-方法名
	 */
	private String getCombineKey(RateLimiter rateLimiter, JoinPoint point) {
		StringBuilder key = new StringBuilder(RATE_LIMIT_KEY);
		// IP scope needs a bound servlet request; off a request thread currentRequestAttributes
		// throws.
		if (rateLimiter.limitType() == LimitType.IP) {
			HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
			key.append(ServletUtils.getClientIP(request)).append(':');
		} else if (rateLimiter.limitType() == LimitType.CLUSTER) {
			key.append(instanceId).append(':');
		}
		MethodSignature signature = (MethodSignature) point.getSignature();
		// Only the method name is used, so overloads share one counter; e.g.
		// rate_limit:a.b.Foo-bar for the default type.
		return key.append(signature.getDeclaringTypeName()).append('-').append(signature.getName()).toString();
	}
}
