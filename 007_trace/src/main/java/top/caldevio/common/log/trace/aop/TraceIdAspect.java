package top.caldevio.common.log.trace.aop;

import cn.hutool.core.util.StrUtil;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Objects;

import lombok.RequiredArgsConstructor;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.MDC;

import top.caldevio.common.log.trace.util.TraceIdGenerator;

/**
 * 链路ID切面编程
 */
@Aspect
@RequiredArgsConstructor
public class TraceIdAspect {
    private static final String TRACE_ID_HEADER = "X-Tracking-Id";
    private static final String TRACE_ID = "TRACE_ID";
    private final HttpServletRequest request;
    private final HttpServletResponse response;

    @Pointcut("@annotation(top.caldevio.common.log.trace.annotation.TraceId)")
    public void annotationPointCut() {
    }

    @Around("annotationPointCut()")
    public Object doAround(ProceedingJoinPoint pjp) throws Throwable {
        String traceId;
        // Reuses the caller's X-Tracking-Id so one id follows the request across services; a
        // missing or empty header gets a newly generated id.
        if (Objects.nonNull(request) && StrUtil.isNotEmpty(request.getHeader(TRACE_ID_HEADER))) {
            traceId = request.getHeader(TRACE_ID_HEADER);
        } else {
            traceId = TraceIdGenerator.getInstance().generateTraceId();
        }

        MDC.put(TRACE_ID, traceId);

        try {
            return pjp.proceed();
        } finally {
            // Runs even when the method throws; removing the MDC entry keeps a pooled thread from
            // logging this id in later requests.
            response.setHeader(TRACE_ID_HEADER, traceId);
            MDC.remove(TRACE_ID);
        }
    }
}
