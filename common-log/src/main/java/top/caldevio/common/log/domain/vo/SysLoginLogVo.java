/*
 * Serializable view of a login log. The generated mapper copies every SysLoginLog field into it,
 * including id, loginLocation and loginTime, which the SysLoginLogParam input lacks.
 */
package top.caldevio.common.log.domain.vo;

import io.github.linpeilie.annotations.AutoMapper;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

import top.caldevio.common.log.model.SysLoginLog;

/**
 * 系统登录日志视图对象
 */
@Data
@AutoMapper(target = SysLoginLog.class)
public class SysLoginLogVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primary key, copied from the entity's id by the generated mapper.
     */
    private Long id;

    /**
     * 租户ID
     */
    private Long tenantId;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 客户端key
     */
    private String clientKey;

    /**
     * 终端类型
     */
    private String deviceType;

    /**
     * 登录状态 1成功 0失败
     */
    private Integer status;

    /**
     * 登录IP
     */
    private String ipaddr;

    /**
     * 登录地点
     */
    private String loginLocation;

    /**
     * 浏览器
     */
    private String browser;

    /**
     * 操作系统
     */
    private String os;

    /**
     * 提示消息
     */
    private String msg;

    /**
     * 登录时间
     */
    private LocalDateTime loginTime;
}
