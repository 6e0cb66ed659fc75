/*
 * Maps one row of the sys_audit_log table. Each row records a single changed field within an audit
 * module, its before and after values as strings, and a tenant id.
 */
package top.caldevio.common.log.model;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

import top.caldevio.common.mybatis.bean.model.BaseModel;

/**
 * 系统数据日志
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_audit_log")
public class SysAuditLog extends BaseModel {

    /**
     * 数据变更模块
     */
    private String auditName;

    /**
     * 数据变更字段名称
     */
    private String auditField;

    private String auditFieldName;

    /**
     * 变更前数据
     */
    private String beforeVal;

    /**
     * 变更后数据
     */
    private String afterVal;

    private Long tenantId;
}
