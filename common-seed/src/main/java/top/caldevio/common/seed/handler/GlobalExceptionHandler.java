/*
 * Turns exceptions thrown from controllers into a COLA failure Response sent with a matching HTTP
 * status. Sa-Token login and permission errors map to 401 and 403, validation and unreadable-input
 * errors to 400 with messages joined by commas, and PlatformException uses its own code as the
 * status when that code is a known HTTP status. Spring picks the most specific matching handler,
 * so the Exception handler only sees what none of the others claim.
 */
package top.caldevio.common.seed.handler;

import cn.dev33.satoken.exception.NotLoginException;
import cn.dev33.satoken.exception.NotPermissionException;
import cn.dev33.satoken.exception.NotRoleException;
import cn.hutool.core.convert.Convert;

import com.alibaba.cola.dto.Response;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.ConstraintViolationException;

import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.springframework.context.MessageSourceResolvable;
import org.springframework.http.HttpStatus;
import org.springframework.http.HttpStatusCode;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.BindException;
import org.springframework.web.ErrorResponse;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.method.annotation.HandlerMethodValidationException;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

import top.caldevio.common.core.exception.PlatformException;

/**
 * 全局异常处理: 以 COLA 失败 Response 及相应 HTTP 状态应答
 */
@Slf4j
@RestControllerAdvice
public class GlobalExceptionHandler {

    /**
     * 未登录
     */
    @ExceptionHandler(NotLoginException.class)
    public ResponseEntity<Response> handleNotLogin(NotLoginException e) {
        return failure(HttpStatus.UNAUTHORIZED, e.getMessage());
    }

    /**
     * 缺少权限或角色
     */
    @ExceptionHandler({NotPermissionException.class, NotRoleException.class})
    public ResponseEntity<Response> handleForbidden(RuntimeException e) {
        return failure(HttpStatus.FORBIDDEN, e.getMessage());
    }

    /**
     * 业务异常: 错误码为 HTTP 状态码时 (如 "401") 以之应答, 否则 400
     */
    @ExceptionHandler(PlatformException.class)
    public ResponseEntity<Response> handlePlatform(PlatformException e) {
        // Convert.toInt falls back to 400 when the code is not numeric, and resolve returns null
        // for numbers that are not known statuses, which also becomes 400. Example: code "429"
        // from the rate limiter gives status 429; code "A001" gives 400 while the body keeps
        // "A001".
        HttpStatus status = HttpStatus.resolve(Convert.toInt(e.getCode(), HttpStatus.BAD_REQUEST.value()));
        return ResponseEntity.status(status == null ? HttpStatus.BAD_REQUEST : status)
                .body(Response.buildFailure(e.getCode(), e.getMessage()));
    }

    /**
     * 请求体与参数对象的校验失败 (含 MethodArgumentNotValidException)
     */
    @ExceptionHandler(BindException.class)
    public ResponseEntity<Response> handleBind(BindException e) {
        // Only each error's default message is shown, without field names; e.g. two failing fields
        // give "msg1, msg2", and no errors give an empty message.
        return failure(HttpStatus.BAD_REQUEST, join(e.getAllErrors()));
    }

    /**
     * 控制器方法参数 (路径变量, 请求参数) 的校验失败
     */
    @ExceptionHandler(HandlerMethodValidationException.class)
    public ResponseEntity<Response> handleMethodValidation(HandlerMethodValidationException e) {
        return failure(HttpStatus.BAD_REQUEST, join(e.getAllErrors()));
    }

    /**
     * @Validated 类的方法参数校验失败
     */
    @ExceptionHandler(ConstraintViolationException.class)
    public ResponseEntity<Response> handleConstraintViolation(ConstraintViolationException e) {
        // Violations come from a set, so the order of the joined messages is not fixed.
        return failure(HttpStatus.BAD_REQUEST, e.getConstraintViolations().stream()
                .map(ConstraintViolation::getMessage).collect(Collectors.joining(", ")));
    }

    /**
     * 请求体不可读 (格式错误或缺失), 参数类型转换失败
     */
    @ExceptionHandler({HttpMessageNotReadableException.class, MethodArgumentTypeMismatchException.class})
    public ResponseEntity<Response> handleBadRequest(Exception e) {
        // The exception's own message goes to the client unchanged.
        return failure(HttpStatus.BAD_REQUEST, e.getMessage());
    }

    /**
     * 其余异常 500; Spring MVC 自带状态的异常 (如 404, 405) 保留其状态
     */
    @ExceptionHandler(Exception.class)
    public ResponseEntity<Response> handleOther(Exception e) {
        // Spring MVC exceptions that implement ErrorResponse, such as an unsupported method, keep
        // their own status and are not logged.
        if (e instanceof ErrorResponse errorResponse) {
            return failure(errorResponse.getStatusCode(), e.getMessage());
        }
        log.error("请求处理异常", e);
        return failure(HttpStatus.INTERNAL_SERVER_ERROR, e.getMessage());
    }

    /**
     * The body code is the status number as a string, so for these handlers it matches the HTTP
     * status.
     */
    private static ResponseEntity<Response> failure(HttpStatusCode status, String message) {
        return ResponseEntity.status(status).body(Response.buildFailure(String.valueOf(status.value()), message));
    }

    private static String join(List<? extends MessageSourceResolvable> errors) {
        return errors.stream().map(MessageSourceResolvable::getDefaultMessage).collect(Collectors.joining(", "));
    }
}
