/*
 * Registers one Sa-Token interceptor on all paths except the security.excludes patterns and the
 * SSE path. Inside it, a logged-in session is demanded only for request paths that match the URL
 * list of the PermitAllUrlHandler bean. It also supplies that handler, an StpInterface that
 * answers permission and role queries from the session user, and the SaTokenDao that stores tokens
 * and sessions.
 */
package top.caldevio.common.satoken.config;

import cn.dev33.satoken.dao.SaTokenDao;
import cn.dev33.satoken.interceptor.SaInterceptor;
import cn.dev33.satoken.router.SaRouter;
import cn.dev33.satoken.stp.StpInterface;
import cn.dev33.satoken.stp.StpUtil;
import cn.hutool.extra.spring.SpringUtil;

import jakarta.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.http.MediaType;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

import top.caldevio.common.core.util.ServletUtils;
import top.caldevio.common.satoken.dao.BinSaTokenDao;
import top.caldevio.common.satoken.service.SaPermissionImpl;

/**
 * Sa-Token 权限认证配置类
 */
@RequiredArgsConstructor
public class SaTokenConfigure implements WebMvcConfigurer {

    /**
     * Its excludes are removed from the interceptor's paths entirely, so no check of any kind runs
     * there.
     */
    private final PermitAllUrlProperties permitAllUrl;

    /**
     * Empty when sse.path is unset; the value is passed to excludePathPatterns either way.
     */
    @Value("${sse.path:}")
    private String ssePath;

    /**
     * 注册 Sa-Token 拦截器，打开注解式鉴权功能
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // 注册路由拦截器, 自定义验证规则
        registry.addInterceptor(new SaInterceptor(handle -> {
            // 登录验证 -- 匹配路径
            PermitAllUrlHandler permitAllUrlHandler = SpringUtil.getBean(PermitAllUrlHandler.class);
            // The handler bean is fetched inside the lambda, so its URL list is read on each
            // request rather than once at registration.
            SaRouter.match(permitAllUrlHandler.getUrls())
                    // 检查当前会话是否已经登录, 如果未登录, 则抛出异常: `NotLoginException`
                    .check(() -> {
                        // The JSON content type is set before checkLogin so it is already on the
                        // response if NotLoginException is thrown.
                        HttpServletResponse response = ServletUtils.getResponse();
                        response.setContentType(MediaType.APPLICATION_JSON_VALUE + ";charset=UTF-8");
                        StpUtil.checkLogin();
                    });
        })).addPathPatterns("/**")
                .excludePathPatterns(permitAllUrl.getExcludes()).excludePathPatterns(ssePath);
    }

    /**
     * 需登录的URL
     */
    @Bean
    public PermitAllUrlHandler permitAllUrlHandler() {
        return new PermitAllUrlHandler();
    }

    /**
     * 注入权限认证接口
     */
    @Bean
    public StpInterface stpInterface() {
        return new SaPermissionImpl();
    }

    /**
     * 自定义 Sa-Token 持久层
     */
    @Bean
    public SaTokenDao saTokenDao() {
        return new BinSaTokenDao();
    }
}
