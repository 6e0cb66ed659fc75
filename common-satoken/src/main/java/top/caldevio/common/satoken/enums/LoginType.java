/*
 * Login methods, each with two message templates: the first takes a failure count and lock
 * minutes, the second only the failure count; MINI_APP has empty templates.
 */
package top.caldevio.common.satoken.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 登录类型
 */
@Getter
@AllArgsConstructor
@SuppressWarnings("ALL")
public enum LoginType {

    /**
     * 密码登录
     */
    PASSWORD("密码输入错误%d次，账户锁定%d分钟", "密码输入错误%d次"),

    /**
     * 短信登录
     */
    SMS("短信验证码输入错误%d次，账户锁定%d分钟", "短信验证码输入错误%d次"),

    /**
     * 邮箱登录
     */
    EMAIL("邮箱验证码输入错误%d次，账户锁定%d分钟", "邮箱验证码输入错误%d次"),

    /**
     * 小程序登录
     */
    MINI_APP("", ""),
    ;

    /**
     * 密码输入错误%d次，账户锁定%d分钟
     */
    final String retryLimitExceed;
    /**
     * 密码输入错误%d次
     */
    final String retryLimitCount;
}
