/*
 * Gives the log tests routes to act on. greet and fail carry @PinSysLog with different business
 * types: greet answers normally and fail always throws. login turns its request parameters into a
 * LoginLogEvent and publishes it through the injected ApplicationEventPublisher.
 */
package top.caldevio.app;

import cn.dev33.satoken.annotation.SaIgnore;

import jakarta.servlet.http.HttpServletRequest;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import top.caldevio.common.log.annotation.PinSysLog;
import top.caldevio.common.log.event.LoginLogEvent;

/**
 * A caller's controller: @PinSysLog methods (one answers and needs a token, one throws and is open),
 * and a sign-in route that publishes a LoginLogEvent for its own request.
 */
@RestController
public class PinSysLogController {

    private final ApplicationEventPublisher publisher;

    public PinSysLogController(ApplicationEventPublisher publisher) {
        this.publisher = publisher;
    }

    @PinSysLog(value = "pin-test greet", businessType = 2)
    @GetMapping("/test/log/greet")
    public String greet(@RequestParam String name) {
        return "hello " + name;
    }

    @SaIgnore
    @PinSysLog(value = "pin-test fail", businessType = 3)
    @GetMapping("/test/log/fail")
    public String fail() {
        // Always throws IllegalStateException, so the annotated call never completes normally.
        throw new IllegalStateException("pin-test boom");
    }

    @SaIgnore
    @PostMapping("/test/log/login")
    public void login(@RequestParam String username, @RequestParam String status, HttpServletRequest request) {
        LoginLogEvent event = new LoginLogEvent();
        // The live request travels with the event, so listeners can read its headers and client
        // address, which LogTest finds stored.
        event.setRequest(request);
        event.setUsername(username);
        event.setStatus(status);
        // The message is the status plus " message", e.g. Error gives "Error message", which
        // LogTest reads back.
        event.setMessage(status + " message");
        event.setTenantId(6L);
        publisher.publishEvent(event);
    }
}
