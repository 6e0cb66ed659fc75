/*
 * Exposes two routes that need no token, each limited to two calls per one-second window. One
 * counts all callers together; the other keeps a count per client IP address.
 */
package top.caldevio.app;

import cn.dev33.satoken.annotation.SaIgnore;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

import top.caldevio.common.ratelimiter.annotation.RateLimiter;
import top.caldevio.common.ratelimiter.enums.LimitType;

/**
 * A caller's routes carrying @RateLimiter: two calls a second.
 */
@SaIgnore
@RestController
public class RateLimitedController {

    /**
     * Without a limitType the count is shared by all callers, as RateLimiterTest shows.
     */
    @RateLimiter(time = 1, count = 2)
    @GetMapping("/test/limit/default")
    public String shared() {
        return "ok";
    }

    @RateLimiter(time = 1, count = 2, limitType = LimitType.IP)
    @GetMapping("/test/limit/ip")
    public String perAddress() {
        return "ok";
    }
}
