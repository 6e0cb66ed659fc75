/*
 * Auto-configuration that wires Excel import and export into Spring MVC: it adds the import
 * argument resolver and places the export return-value handler ahead of the adapter's built-in
 * handlers.
 */
package top.caldevio.common.excel.config;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.HandlerMethodReturnValueHandler;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;

import top.caldevio.common.excel.core.ExcelExportReturnValueHandler;
import top.caldevio.common.excel.core.ExcelImportArgumentResolver;

/**
 * Excel 自动配置：注册导入参数解析器与导出返回值处理器
 */
@AutoConfiguration
@EnableConfigurationProperties(ExcelConfigProperties.class)
@Import(ExcelImportArgumentResolver.class)
@RequiredArgsConstructor
public class ExcelAutoConfiguration implements WebMvcConfigurer {

    private final ExcelImportArgumentResolver excelImportArgumentResolver;

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
        // Custom resolvers added here are consulted after Spring's built-in ones.
        resolvers.add(excelImportArgumentResolver);
    }

    /**
     * 导出处理器排在最前，先于@RestController方法的JSON写出
     */
    @Bean
    public ExcelExportReturnValueHandler excelExportReturnValueHandler(RequestMappingHandlerAdapter adapter) {
        ExcelExportReturnValueHandler handler = new ExcelExportReturnValueHandler();
        // The adapter's list is copied because getReturnValueHandlers returns a read-only view;
        // the changed copy is then set back.
        List<HandlerMethodReturnValueHandler> handlers = new ArrayList<>(adapter.getReturnValueHandlers());
        // Handlers are asked in order and the first that supports the return type wins.
        handlers.add(0, handler);
        adapter.setReturnValueHandlers(handlers);
        return handler;
    }
}
