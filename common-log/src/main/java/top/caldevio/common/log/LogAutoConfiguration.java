/*
 * Registers the system-log beans only in a web application whose log.enable property is true, and
 * scans the log mapper, service, model and domain packages. The injected SysLogServ is passed to a
 * SysLogListener bean. The active-profiles string decides which logging aspect is added:
 * containing prod adds SysLogAspect with the event publisher, containing dev adds GlobalAop, and
 * containing both adds both.
 */
package top.caldevio.common.log;

import lombok.RequiredArgsConstructor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

import top.caldevio.common.log.aspect.GlobalAop;
import top.caldevio.common.log.aspect.SysLogAspect;
import top.caldevio.common.log.event.SysLogListener;
import top.caldevio.common.log.service.SysLogServ;

/**
 * @Description 日志自动配置类
 */
@Configuration
@ConditionalOnWebApplication
@ConditionalOnProperty(value = "log.enable", havingValue = "true")
@RequiredArgsConstructor
@MapperScan(basePackages = "top.caldevio.common.log.dao")
@ComponentScan({"top.caldevio.common.log.service", "top.caldevio.common.log.model", "top.caldevio.common.log.domain"})
public class LogAutoConfiguration {

    private final SysLogServ sysLogServ;

    @Bean
    public SysLogListener sysLogListener() {
        return new SysLogListener(sysLogServ);
    }

    /**
     * 生产环境用aop
     *
     * @param publisher
     * @return
     */
    @Bean
    @ConditionalOnExpression("'${spring.profiles.active:}'.contains('prod')")
    public SysLogAspect sysLogAspect(ApplicationEventPublisher publisher) {
        return new SysLogAspect(publisher);
    }

    /**
     * 开发环境用aop
     *
     * @return
     */
    @Bean
    @ConditionalOnExpression("'${spring.profiles.active:}'.contains('dev')")
    public GlobalAop globalAop() {
        // The check is a plain substring test, so a profile such as devtest also matches. With no
        // active profile the placeholder yields an empty string, and neither aspect is created.
        return new GlobalAop();
    }


}
