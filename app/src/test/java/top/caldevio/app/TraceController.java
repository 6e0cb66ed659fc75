package top.caldevio.app;

import cn.dev33.satoken.annotation.SaIgnore;

import org.slf4j.MDC;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

import top.caldevio.common.log.trace.annotation.TraceId;

/**
 * A caller's controller method carrying @TraceId; answers the trace id it sees in the MDC.
 */
@RestController
public class TraceController {

    @SaIgnore
    @TraceId
    @GetMapping("/test/trace")
    public String trace() {
        return MDC.get("TRACE_ID");
    }
}
