/*
 * Spring Boot auto-configuration for the seed module: binds thread-pool properties, registers
 * MyBatis mappers from the mapper package, scans the services and model packages, and declares the
 * global exception handler bean.
 */
package top.caldevio.common.seed;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;

import top.caldevio.common.seed.config.ThreadPoolProperties;
import top.caldevio.common.seed.handler.GlobalExceptionHandler;

@AutoConfiguration
@EnableConfigurationProperties(ThreadPoolProperties.class)
@MapperScan(
        basePackages = "top.caldevio.common.seed.mapper"
)
@ComponentScan(
        {"top.caldevio.common.seed.services",
        "top.caldevio.common.seed.model"}
)
public class SeedAutoConfiguration {

    // The handler package is not among the scanned packages, so this method is what registers the
    // handler.
    @Bean
    public GlobalExceptionHandler globalExceptionHandler() {
        return new GlobalExceptionHandler();
    }

}
