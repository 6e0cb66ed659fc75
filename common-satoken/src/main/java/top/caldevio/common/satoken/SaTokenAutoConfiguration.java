/*
 * Spring Boot auto-configuration that imports SaTokenConfigure, bringing in its interceptor and
 * beans, and binds the security.excludes list through PermitAllUrlProperties so the interceptor
 * can skip those paths.
 */
package top.caldevio.common.satoken;

import lombok.NoArgsConstructor;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Import;

import top.caldevio.common.satoken.config.PermitAllUrlProperties;
import top.caldevio.common.satoken.config.SaTokenConfigure;

@AutoConfiguration
@Import(SaTokenConfigure.class)
@EnableConfigurationProperties({PermitAllUrlProperties.class})
@NoArgsConstructor
public class SaTokenAutoConfiguration {
}
