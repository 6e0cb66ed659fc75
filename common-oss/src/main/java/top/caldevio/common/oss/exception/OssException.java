/*
 * Unchecked exception that carries only a message, with no cause or error code.
 */
package top.caldevio.common.oss.exception;

/**
 * OSS异常
 */
public class OssException extends RuntimeException {

    public OssException(String message) {
        super(message);
    }
}
