/*
 * Paging query filters for login log records that add user, client, device, status, address,
 * location, browser, OS, message and login-time fields to PageQueryParam. params starts as an
 * empty map, so extra criteria can be put in without a null check.
 */
package top.caldevio.common.log.domain.params;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import top.caldevio.common.core.bean.params.PageQueryParam;

/**
 * @Description 系统登录日志分页查询参数
 */
@Getter
@Setter
public class SysLoginLogListParam extends PageQueryParam {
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
     * 登录状态
     */
    private Integer status;
    private String ipaddr;
    private String loginLocation;
    private String browser;
    private String os;
    private String msg;
    private LocalDateTime loginTime;

    /**
     * 额外查询参数
     */
    private Map<String, Object> params = new HashMap<>();
}
