package top.caldevio.common.satoken.config;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 放行URL配置
 */
@Slf4j
@ConfigurationProperties(prefix = "security")
@Getter
@Setter
public class PermitAllUrlProperties {
    /**
     * 放行URL, 不做登录认证
     */
    private List<String> excludes = new ArrayList<>();
}
