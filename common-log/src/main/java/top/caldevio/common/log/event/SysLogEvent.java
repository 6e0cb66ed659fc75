/*
 * Carries one SysLog record as an event payload, readable only through its getter.
 */
package top.caldevio.common.log.event;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import top.caldevio.common.log.model.SysLog;

/**
 * 系统日志事件
 */
@RequiredArgsConstructor
public class SysLogEvent {
    @Getter
    private final SysLog sysLog;
}
