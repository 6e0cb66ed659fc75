package top.caldevio.common.redis.constant;

/**
 * Redis 全局缓存 KEY 前缀
 *
 */
public interface GlobalRedisConstants {

    /**
     * Redis缓存KEY前缀
     */
    String GLOBAL_REDIS_KEY = "global:";

    /**
     * 验证码 KEY 前缀
     */
    String CAPTCHA_CODE_KEY = GLOBAL_REDIS_KEY + "captcha_codes:";

    /**
     * 动态租户 KEY 前缀
     */
    String DYNAMIC_TENANT_KEY = GLOBAL_REDIS_KEY + "dynamicTenant:";

    /**
     * 第三方登录授权码 KEY 前缀
     */
    String SOCIAL_AUTH_CODE_KEY = GLOBAL_REDIS_KEY + "social_auth_codes:";
}
