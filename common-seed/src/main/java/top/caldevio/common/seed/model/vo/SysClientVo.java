/*
 * Serializable view of a client record with Lombok-generated accessors; @AutoMapper declares the
 * mapping back to SysClient, while the forward copy is done by SysClientToSysClientVoMapperImpl,
 * which fills every field here.
 */
package top.caldevio.common.seed.model.vo;

import io.github.linpeilie.annotations.AutoMapper;

import java.io.Serializable;

import lombok.Data;

import top.caldevio.common.seed.model.SysClient;

/**
 * 客户端视图对象
 */
@Data
@AutoMapper(target = SysClient.class)
public class SysClientVo implements Serializable {

    /**
     * A fixed version id keeps serialized forms readable across rebuilds while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private Long id;

    /**
     * 客户端id
     */
    private String clientId;

    /**
     * 客户端key
     */
    private String clientKey;

    /**
     * 客户端秘钥
     */
    private String clientSecret;

    /**
     * 授权类型
     */
    private String grantType;

    /**
     * 客户端类型
     */
    private String deviceType;

    /**
     * token活跃超时时间
     */
    private Integer activeTimeout;

    /**
     * token固定超时
     */
    private Integer timeout;

    /**
     * 状态
     */
    private Integer status;
}
