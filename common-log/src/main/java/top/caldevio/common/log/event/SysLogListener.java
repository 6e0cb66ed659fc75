/*
 * Handles published SysLogEvent objects by passing the SysLog each one carries to SysLogServ.save.
 * Storage therefore happens in this listener, not where the event is published.
 */
package top.caldevio.common.log.event;

import lombok.RequiredArgsConstructor;

import org.springframework.context.event.EventListener;
import org.springframework.core.annotation.Order;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.EnableAsync;

import top.caldevio.common.log.model.SysLog;
import top.caldevio.common.log.service.SysLogServ;

/**
 * 事件监听
 */
@RequiredArgsConstructor
@EnableAsync
public class SysLogListener {
    private final SysLogServ sysLogServ;

    @Async
    @Order
    @EventListener(SysLogEvent.class)
    public void saveSysLog(SysLogEvent event) {
        SysLog sysLog = event.getSysLog();
        sysLogServ.save(sysLog);
    }
}
