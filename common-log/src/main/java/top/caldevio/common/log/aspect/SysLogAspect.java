/*
 * Around advice for methods annotated with PinSysLog. Before the call it fills a SysLog with the
 * title, business type, method name, JSON arguments, client IP and operator. After the call it
 * records the result or error, the status and the elapsed time, then publishes the log as a
 * SysLogEvent whether the call succeeded or threw.
 */
package top.caldevio.common.log.aspect;

import cn.hutool.json.JSONUtil;

import lombok.RequiredArgsConstructor;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import top.caldevio.common.core.util.ServletUtils;
import top.caldevio.common.log.annotation.PinSysLog;
import top.caldevio.common.log.event.SysLogEvent;
import top.caldevio.common.log.model.SysLog;
import top.caldevio.common.satoken.util.SecurityUtils;

/**
 * 生产环境操作日志切面: 记录 {@link PinSysLog} 方法的调用, 以 SysLogEvent 发布
 */
@Aspect
@RequiredArgsConstructor
public class SysLogAspect {

    private final ApplicationEventPublisher publisher;

    /**
     * The pointcut binds the annotation to the pinSysLog parameter by name.
     */
    @Around("@annotation(pinSysLog)")
    public Object around(ProceedingJoinPoint pjp, PinSysLog pinSysLog) throws Throwable {
        long startTime = System.currentTimeMillis();
        SysLog sysLog = new SysLog();
        sysLog.setTitle(pinSysLog.value());
        sysLog.setBusinessType(pinSysLog.businessType());
        sysLog.setMethod(pjp.getSignature().getDeclaringTypeName() + "." + pjp.getSignature().getName());
        // Arguments are serialized before the call, so later changes the method makes to them are
        // not logged.
        sysLog.setParams(JSONUtil.toJsonStr(pjp.getArgs()));
        // Outside a servlet request, the IP stays null.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (attributes != null) {
            sysLog.setIp(ServletUtils.getClientIP(attributes.getRequest()));
        }
        if (SecurityUtils.isLogin()) {
            sysLog.setOperName(SecurityUtils.getCurrentUser().getUsername());
        }
        try {
            Object result = pjp.proceed();
            sysLog.setResult(JSONUtil.toJsonStr(result));
            sysLog.setStatus(1);
            return result;
        } catch (Throwable e) {
            sysLog.setStatus(0);
            // After status 0 is recorded, the original throwable is rethrown.
            sysLog.setErrorMsg(e.getMessage());
            throw e;
        } finally {
            // Runs on both paths; for example, a start at 1000 ms and an end at 1250 ms give a
            // costTime of 250.
            sysLog.setCostTime(System.currentTimeMillis() - startTime);
            publisher.publishEvent(new SysLogEvent(sysLog));
        }
    }
}
