package top.caldevio.common.oss.config;

import cn.hutool.extra.spring.SpringUtil;

import jakarta.annotation.PreDestroy;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;

import top.caldevio.common.oss.core.AliyunOssServiceImpl;
import top.caldevio.common.oss.core.MinioOssServiceImpl;
import top.caldevio.common.oss.core.OssService;

/**
 * OSS自动装配
 *
 */
@AutoConfiguration
@EnableConfigurationProperties(OssProperties.class)
@ConditionalOnProperty(value = "oss.enable", havingValue = "true")
public class OssAutoConfiguration {

    /**
     * OSS service.
     *
     * @param ossProperties the oss properties
     * @return the oss service
     */
    @Bean
    @ConditionalOnMissingBean(OssService.class)
    public OssService ossService(OssProperties ossProperties) {
        // A missing type falls back to the Aliyun client, so "aliyun" is the default. The
        // comparison ignores case, so "Aliyun" matches too.
        if (ossProperties.getType() == null || ossProperties.getType().equalsIgnoreCase("aliyun")) {
            return new AliyunOssServiceImpl(ossProperties);
        } else if (ossProperties.getType().equalsIgnoreCase("minio")) {
            return new MinioOssServiceImpl(ossProperties);
        }
        // Only the values "aliyun" and "minio" build a client. Any other type value reaches this
        // line.
        return null;
    }

    /**
     * Close.
     */
    @PreDestroy
    @ConditionalOnBean(OssService.class)
    public void close() {
        // The service is looked up from the context when this configuration is destroyed, and its
        // client is released; with no usable service (an unknown type) there is nothing to release.
        SpringUtil.getBeanFactory().getBeanProvider(OssService.class).ifAvailable(OssService::shutdown);
    }
}
