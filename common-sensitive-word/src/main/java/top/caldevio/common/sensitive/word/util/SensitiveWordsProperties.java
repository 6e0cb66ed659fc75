package top.caldevio.common.sensitive.word.util;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 敏感词配置
 *
 */
@Data
@ConfigurationProperties("sensitive.word")
public class SensitiveWordsProperties {

    /**
     * 配置前缀
     */
    public static final String PREFIX = "sensitive.word";

    /**
     * 是否启用敏感词库 默认开启
     */
    private boolean enabled             = true;

    /**
     * 忽略大小写
     */
    private boolean ignoreCase          = true;

    /**
     * 忽略半角圆角
     */
    private boolean ignoreWidth         = true;

    /**
     * 忽略数字格式化
     */
    private boolean ignoreNumStyle      = true;

    /**
     * 忽略中文的格式化
     */
    private boolean ignoreChineseStyle  = true;

    /**
     * 忽略英文的格式化
     */
    private boolean ignoreEnglishStyle  = true;

    /**
     * 忽略重复词
     */
    private boolean ignoreRepeat        = true;

    /**
     * 是否启用数字检测
     */
    private boolean enableNumCheck      = false;

    /**
     * 是否启用邮箱检测
     */
    private boolean enableEmailCheck    = false;

    /**
     * 是否启用链接检测
     */
    private boolean enableUrlCheck      = true;

    /**
     * 数字检测，自定义指定长度
     */
    private int     numCheckLen         = 8;

    /**
     * 校验异常消息
     */
    private String errorMsg = "您的输入包含敏感词，请重新输入";

}
