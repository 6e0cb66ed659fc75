/*
 * Serializable view of an operation log. SysLog's @AutoMapper targets it with reverse conversion
 * turned off, so mapping runs only from the entity to this view.
 */
package top.caldevio.common.log.domain.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 系统操作日志视图对象
 */
@Data
public class SysLogVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 日志标题
     */
    private String title;

    /**
     * 操作人
     */
    private String operName;

    /**
     * 业务类型
     */
    private Integer businessType;

    /**
     * 方法名
     */
    private String method;

    /**
     * 请求参数
     */
    private String params;

    /**
     * 耗时(毫秒)
     */
    private Integer costTime;

    /**
     * 客户端IP
     */
    private String ip;

    /**
     * 返回结果
     */
    private String result;

    /**
     * 状态 1成功 0失败
     */
    private Integer status;

    /**
     * 错误信息
     */
    private String errorMsg;
}
