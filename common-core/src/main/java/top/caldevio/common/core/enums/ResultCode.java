/*
 * Response code enum pairing a string code with its message; UNAUTHORIZED maps to "401".
 */
package top.caldevio.common.core.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 响应码
 */
@Getter
@AllArgsConstructor
public enum ResultCode {

    /**
     * 未登录
     */
    UNAUTHORIZED("401", "未登录");

    private final String code;

    private final String message;
}
