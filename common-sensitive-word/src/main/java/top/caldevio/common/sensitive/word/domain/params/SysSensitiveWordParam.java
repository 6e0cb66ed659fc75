package top.caldevio.common.sensitive.word.domain.params;

import io.github.linpeilie.annotations.AutoMapper;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import lombok.Data;

import top.caldevio.common.core.validate.AddGroup;
import top.caldevio.common.core.validate.EditGroup;
import top.caldevio.common.sensitive.word.domain.SysSensitiveWord;

/**
 * 敏感词对象
 */
@Data
@AutoMapper(target = SysSensitiveWord.class, reverseConvertGenerate = false)
public class SysSensitiveWordParam {

    /**
     * id
     */
    @NotNull(message = "不能为空", groups = {EditGroup.class})
    private Long id;

    /**
     * 敏感词
     */
    @NotBlank(message = "敏感词不能为空", groups = {AddGroup.class, EditGroup.class})
    private String sensitiveWord;

    /**
     * 类型
     */
    @NotBlank(message = "类型不能为空", groups = {AddGroup.class, EditGroup.class})
    private String sensitiveType;

    /**
     * 备注
     */
    @NotBlank(message = "备注不能为空", groups = {AddGroup.class, EditGroup.class})
    private String remark;
}
