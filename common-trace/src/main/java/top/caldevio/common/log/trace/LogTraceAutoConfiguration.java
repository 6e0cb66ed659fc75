package top.caldevio.common.log.trace;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Import;

import top.caldevio.common.log.trace.aop.TraceIdAspect;

/**
 * 日志相关自动化配置
 */
@AutoConfiguration
@Import(TraceIdAspect.class)
public class LogTraceAutoConfiguration {
}
