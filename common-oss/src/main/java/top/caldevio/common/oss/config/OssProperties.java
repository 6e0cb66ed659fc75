package top.caldevio.common.oss.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * OSS配置属性（oss.*）
 */
@Data
@ConfigurationProperties(prefix = "oss")
public class OssProperties {

    /**
     * 是否启用
     */
    private Boolean enable;

    /**
     * 存储服务类型：aliyun（默认）、minio
     */
    private String type;

    /**
     * 访问站点
     */
    private String endpoint;

    /**
     * ACCESS_KEY
     */
    private String accessKey;

    /**
     * SECRET_KEY
     */
    private String accessSecret;

    /**
     * 存储桶名称
     */
    private String bucket;

    /**
     * 存储区域
     */
    private String region;

    /**
     * 自定义域名
     */
    private String domain;

    /**
     * 对象键前缀
     */
    private String objectKeyPrefix;

    /**
     * 存储桶权限类型，见 AccessPolicyType
     */
    private String accessPolicy;
}
