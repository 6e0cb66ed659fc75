/*
 * Servlet helpers for the client IP of a request and for the response bound to the current thread.
 */
package top.caldevio.common.core.util;

import cn.hutool.extra.servlet.JakartaServletUtil;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 客户端工具类
 */
public class ServletUtils {

    /**
     * 获取客户端IP, 先读代理头, 再取远程地址
     */
    public static String getClientIP(HttpServletRequest request) {
        return JakartaServletUtil.getClientIP(request);
    }

    /**
     * 获取当前请求的 response, 不在请求中时为 null
     */
    public static HttpServletResponse getResponse() {
        // Request attributes are bound to the request thread; outside one, for example in a
        // scheduled job, they are null and so is the result.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        return attributes == null ? null : attributes.getResponse();
    }
}
