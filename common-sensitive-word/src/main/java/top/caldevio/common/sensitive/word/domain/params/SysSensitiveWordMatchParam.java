package top.caldevio.common.sensitive.word.domain.params;

import jakarta.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 敏感词匹配参数
 */
@Data
public class SysSensitiveWordMatchParam {

    /**
     * 待匹配的文本
     */
    @NotBlank(message = "文本不能为空")
    private String text;
}
