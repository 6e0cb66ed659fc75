package top.caldevio.common.excel.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Excel 配置属性
 *
 */

@Data
@ConfigurationProperties(prefix = ExcelConfigProperties.PREFIX)
public class ExcelConfigProperties {

    /**
     * 配置前缀
     */
    static final String PREFIX = "excel";

    /**
     * excel模板路径
     */
    private String templatePath = PREFIX;

}
