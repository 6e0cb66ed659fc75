package top.caldevio.common.log.event;

import jakarta.servlet.http.HttpServletRequest;

import lombok.Data;

/**
 * 登录事件, 登录成功、失败、登出或注册时发布, 由 SysLoginLogServImpl 记录
 */
@Data
public class LoginLogEvent {

    /**
     * 登录请求, 读取 User-Agent、客户端IP 和 ClientID 头
     */
    private HttpServletRequest request;

    /**
     * 用户名
     */
    private String username;

    /**
     * 状态: Success、Logout、Register 记为 1, Error 记为 0
     */
    private String status;

    /**
     * 提示消息
     */
    private String message;

    /**
     * 日志参数
     */
    private Object[] args;

    /**
     * 租户ID
     */
    private Long tenantId;
}
