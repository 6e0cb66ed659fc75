package top.caldevio.app;

import org.slf4j.MDC;
import org.springframework.stereotype.Component;

import top.caldevio.common.log.trace.annotation.TraceId;

/**
 * A caller's bean whose @TraceId method runs outside a request, as a scheduled job's would.
 */
@Component
public class TraceJob {

    @TraceId
    public String run() {
        return MDC.get("TRACE_ID");
    }
}
