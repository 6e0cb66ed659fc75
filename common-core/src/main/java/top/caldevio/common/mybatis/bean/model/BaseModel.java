package top.caldevio.common.mybatis.bean.model;

import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * 审计字段基类
 */
@Getter
@Setter
public class BaseModel extends IdModel {

    /**
     * 创建人
     */
    private Long createBy;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 更新人
     */
    private Long updateBy;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;

    /**
     * 删除标识 0未删除 1已删除
     */
    private Integer deleted;
}
