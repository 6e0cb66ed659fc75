/*
 * Around advice that logs every call into a class annotated @RestController. Before the call it
 * logs the request URL, HTTP method, client IP, target method and arguments; after the call
 * returns it logs the elapsed milliseconds. The request is read from the request attributes bound
 * to the current thread, so the advice expects to run on a thread that is serving a servlet
 * request.
 */
package top.caldevio.common.log.aspect;

import cn.hutool.core.util.ArrayUtil;

import jakarta.servlet.http.HttpServletRequest;

import lombok.extern.slf4j.Slf4j;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Slf4j
@Aspect
public class GlobalAop {
    /**
     * 定义切点  within  是类
     */
    @Pointcut("within(@org.springframework.web.bind.annotation.RestController *)")
    public void pointCutLog() {}

    @Around("pointCutLog()")
    public Object LogHandler(ProceedingJoinPoint pjp) throws Throwable {
        long startTime = System.currentTimeMillis();
        // 返回当前线程绑定的属性
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        // 获取当前请求
        HttpServletRequest request = attributes.getRequest();

        log.info("日志: URL          : " + request.getRequestURL().toString());
        log.info("日志: HTTP_METHOD  : " + request.getMethod());
        log.info("日志: IP           : " + request.getRemoteAddr());
        log.info("日志: CLASS_METHOD : " + pjp.getSignature().getDeclaringTypeName() + "." + pjp.getSignature().getName());
        // Arguments are joined by their string forms with -- between them, so the arguments 5 and
        // "abc" log as 5--abc.
        log.info("日志: ARGS         : " + ArrayUtil.join(pjp.getArgs(), "--"));

        // result的值就是被拦截方法的返回值
        Object result = pjp.proceed();
        // This line is skipped when proceed throws, and the exception passes through unchanged.
        log.info("日志: " + pjp.getSignature() + " 用时: " + (System.currentTimeMillis() - startTime) + " ms");
        return result;
    }
}
