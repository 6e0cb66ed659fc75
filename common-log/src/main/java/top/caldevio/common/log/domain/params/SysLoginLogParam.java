package top.caldevio.common.log.domain.params;

import io.github.linpeilie.annotations.AutoMapper;

import lombok.Data;

import top.caldevio.common.log.model.SysLoginLog;

/**
 * 系统登录日志对象
 */
@Data
@AutoMapper(target = SysLoginLog.class, reverseConvertGenerate = false)
public class SysLoginLogParam {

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
}
