/*
 * Login failure exception that always carries the UNAUTHORIZED result code together with the
 * caller's message.
 */
package top.caldevio.common.satoken.exception;

import top.caldevio.common.core.enums.ResultCode;
import top.caldevio.common.core.exception.PlatformException;

/**
 * 用户登录异常
 */
public class UserLoginException extends PlatformException {
    public UserLoginException(String message) {
        super(ResultCode.UNAUTHORIZED.getCode(), message);
    }
}
