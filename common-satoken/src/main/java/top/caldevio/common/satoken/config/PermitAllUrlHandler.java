/*
 * Collects the path patterns of every method registered in the requestMappingHandlerMapping bean
 * into urls once all singletons exist; the list is empty until then, is never cleared, and keeps
 * duplicates when several mappings share a pattern.
 */
package top.caldevio.common.satoken.config;

import cn.hutool.extra.spring.SpringUtil;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * 需登录的URL: 所有控制器路由的路径模式; @SaIgnore 的方法由 SaInterceptor 的注解鉴权放行
 */
@Getter
public class PermitAllUrlHandler implements SmartInitializingSingleton {

    private final List<String> urls = new ArrayList<>();

    /**
     * 全部单例就绪后读取 Spring MVC 的请求映射
     */
    @Override
    public void afterSingletonsInstantiated() {
        SpringUtil.getBean("requestMappingHandlerMapping", RequestMappingHandlerMapping.class)
                .getHandlerMethods().keySet().forEach(info -> urls.addAll(info.getPatternValues()));
    }
}
