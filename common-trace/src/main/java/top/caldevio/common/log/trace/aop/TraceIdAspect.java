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
import org.springframework.web.context.request.RequestContextHolder;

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
        // The injected request and response are proxies; outside a request (a scheduled job or
        // another thread) no request is bound and they are not read.
        boolean inRequest = Objects.nonNull(RequestContextHolder.getRequestAttributes());
        // An outer @TraceId call's id, restored when this call ends.
        String outerTraceId = MDC.get(TRACE_ID);
        // Reuses the caller's X-Tracking-Id so one id follows the request across services; a
        // missing or empty header gets a newly generated id.
        if (inRequest && StrUtil.isNotEmpty(request.getHeader(TRACE_ID_HEADER))) {
            traceId = request.getHeader(TRACE_ID_HEADER);
        } else {
            traceId = TraceIdGenerator.getInstance().generateTraceId();
        }

        MDC.put(TRACE_ID, traceId);

        try {
            return pjp.proceed();
        } finally {
            // Runs even when the method throws; removing the MDC entry keeps a pooled thread from
            // logging this id in later requests, and an outer call gets its own id back.
            if (inRequest) {
                response.setHeader(TRACE_ID_HEADER, traceId);
            }
            if (outerTraceId == null) {
                MDC.remove(TRACE_ID);
            } else {
                MDC.put(TRACE_ID, outerTraceId);
            }
        }
    }
}
