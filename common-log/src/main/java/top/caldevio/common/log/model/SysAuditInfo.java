/*
 * Maps one row of the sys_audit_info table through MyBatis-Plus. Each row records an operation on
 * a business record, identified by businessName and businessId, with its before data, after data
 * and change details kept as strings.
 */
package top.caldevio.common.log.model;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import top.caldevio.common.mybatis.bean.model.TenantModel;

/**
* <p>
* 业务审计记录表
 * </p>
*/
@Getter
@Setter
@TableName("sys_audit_info")
@EqualsAndHashCode(callSuper = true)
public class SysAuditInfo extends TenantModel {

    private static final long serialVersionUID = 1L;

    private String  businessName;

    private Long  businessId;

    private String  operationType;

    private String  beforeData;

    private String  afterData;

    private String  changeDetails;

    private String  operatorName;

    private String  remark;
}
