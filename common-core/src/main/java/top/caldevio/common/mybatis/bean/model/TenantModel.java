package top.caldevio.common.mybatis.bean.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 租户基类
 */
@Getter
@Setter
public class TenantModel extends BaseModel {

    /**
     * 租户ID
     */
    private Long tenantId;
}
