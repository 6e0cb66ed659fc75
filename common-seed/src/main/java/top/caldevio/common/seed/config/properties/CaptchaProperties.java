/*
 * Binds captcha settings; boxed fields stay null when their key is absent, so readers must handle
 * missing values.
 */
package top.caldevio.common.seed.config.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

import top.caldevio.common.seed.model.enums.CaptchaCategory;
import top.caldevio.common.seed.model.enums.CaptchaType;

/**
 * 验证码配置类
 *
 */
@Data
@ConfigurationProperties(prefix = "captcha")
public class CaptchaProperties {
    private Boolean enable;
    private CaptchaType type;
    private CaptchaCategory category;
    private Integer numberLength;
    private Integer charLength;

}
