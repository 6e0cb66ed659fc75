/*
 * Wires the sensitive-word module into Spring. It binds SensitiveWordsProperties, scans the mapper
 * and domain packages, and defines four beans. The customizer reads allow and deny lists from the
 * database. The SensitiveWordBs engine is built from that customizer and the properties. The
 * service wraps the mapper and the engine, and the controller exposes the service over HTTP. The
 * service, customizer and engine are @Lazy, so no engine is built and no word query runs until
 * something first needs one of them.
 */
package top.caldevio.common.sensitive.word;

import com.github.houbb.sensitive.word.bs.SensitiveWordBs;
import com.github.houbb.sensitive.word.support.deny.WordDenys;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

import top.caldevio.common.sensitive.word.config.SensitiveWordCustomizer;
import top.caldevio.common.sensitive.word.controller.SysSensitiveWordCtrl;
import top.caldevio.common.sensitive.word.mapper.SysSensitiveWordMapper;
import top.caldevio.common.sensitive.word.service.SysSensitiveWordServ;
import top.caldevio.common.sensitive.word.service.impl.SysSensitiveWordServImpl;
import top.caldevio.common.sensitive.word.util.SensitiveWordsProperties;

/**
 * 敏感词自动配置
 */
@Configuration(proxyBeanMethods = false)
@EnableConfigurationProperties(SensitiveWordsProperties.class)
@MapperScan(basePackages = "top.caldevio.common.sensitive.word.mapper")
@ComponentScan("top.caldevio.common.sensitive.word.domain")
public class SensitiveWordAutoConfiguration {

    /**
     * Lazy, so the engine (and its word loading) is requested only when the service is first used;
     * the service needs both the mapper and a SensitiveWordBs bean.
     */
    @Bean
    @Lazy
    public SysSensitiveWordServ sysSensitiveWordServ(SysSensitiveWordMapper sysSensitiveWordMapper,
            SensitiveWordBs sensitiveWordBs) {
        return new SysSensitiveWordServImpl(sysSensitiveWordMapper, sensitiveWordBs);
    }

    /**
     * Registered only if a SysSensitiveWordServ bean definition exists; the method above declares
     * one in this same class, so it normally applies, but replacing or removing that bean affects
     * the controller.
     */
    @Bean
    @ConditionalOnBean(SysSensitiveWordServ.class)
    public SysSensitiveWordCtrl sysSensitiveWordCtrl(SysSensitiveWordServ sysSensitiveWordServ) {
        return new SysSensitiveWordCtrl(sysSensitiveWordServ);
    }

    @Bean
    @Lazy
    public SensitiveWordCustomizer sensitiveWordCustomizer(SysSensitiveWordMapper sysSensitiveWordMapper) {
        return new SensitiveWordCustomizer(sysSensitiveWordMapper);
    }

    @Bean
    @Lazy
    @ConditionalOnBean(SensitiveWordCustomizer.class)
    public SensitiveWordBs sensitiveWordBs(@Lazy SensitiveWordCustomizer sensitiveWordCustomizer,
            SensitiveWordsProperties sensitiveWordsProperties) {
        // The allow list comes only from the database, while the deny list chains the library's
        // default words with the database deny words. Each ignore/enable flag and the number-check
        // length are copied one-to-one from the properties, and init() builds the engine from
        // these settings.
        return SensitiveWordBs.newInstance()
                .wordAllow(sensitiveWordCustomizer)
                .wordDeny(WordDenys.chains(WordDenys.defaults(), sensitiveWordCustomizer))
                .ignoreCase(sensitiveWordsProperties.isIgnoreCase())
                .ignoreWidth(sensitiveWordsProperties.isIgnoreWidth())
                .ignoreNumStyle(sensitiveWordsProperties.isIgnoreNumStyle())
                .ignoreChineseStyle(sensitiveWordsProperties.isIgnoreChineseStyle())
                .ignoreEnglishStyle(sensitiveWordsProperties.isIgnoreEnglishStyle())
                .ignoreRepeat(sensitiveWordsProperties.isIgnoreRepeat())
                .enableNumCheck(sensitiveWordsProperties.isEnableNumCheck())
                .enableEmailCheck(sensitiveWordsProperties.isEnableEmailCheck())
                .enableUrlCheck(sensitiveWordsProperties.isEnableUrlCheck())
                .numCheckLen(sensitiveWordsProperties.getNumCheckLen())
                .init();
    }
}
