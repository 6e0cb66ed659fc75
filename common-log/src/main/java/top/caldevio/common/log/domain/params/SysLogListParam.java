package top.caldevio.common.log.domain.params;

import lombok.Getter;
import lombok.Setter;

import top.caldevio.common.core.bean.params.PageQueryParam;

/**
 * 系统操作日志分页查询参数
 */
@Getter
@Setter
public class SysLogListParam extends PageQueryParam {

    /**
     * 开始时间, 如 2024-01-01 00:00:00
     */
    private String beginTime;

    /**
     * 结束时间
     */
    private String endTime;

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
     * 客户端IP
     */
    private String ip;

    /**
     * 状态 1成功 0失败
     */
    private Integer status;
}
