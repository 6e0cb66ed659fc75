/*
 * Unchecked business exception that carries an optional error code alongside the message.
 */
package top.caldevio.common.core.exception;

import lombok.Getter;

/**
 * 平台业务异常
 */
@Getter
public class PlatformException extends RuntimeException {

    /**
     * 错误码
     */
    private final String code;

    public PlatformException(String message) {
        // With only a message, the code stays null.
        this(null, message);
    }

    public PlatformException(String code, String message) {
        super(message);
        this.code = code;
    }
}
