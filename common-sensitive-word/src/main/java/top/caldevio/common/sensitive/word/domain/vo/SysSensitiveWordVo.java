/*
 * View object holding a sensitive word's id, text, type and remark. Because of
 * @ExcelIgnoreUnannotated, an Excel export writes only the three @ExcelProperty fields, headed
 * 敏感词, 类型 and 备注, and id is left out.
 */
package top.caldevio.common.sensitive.word.domain.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.github.linpeilie.annotations.AutoMapper;

import java.io.Serializable;

import lombok.Data;

import top.caldevio.common.sensitive.word.domain.SysSensitiveWord;

/**
 * 敏感词视图对象
 */
@Data
@ExcelIgnoreUnannotated
@AutoMapper(target = SysSensitiveWord.class)
public class SysSensitiveWordVo implements Serializable {

    /**
     * Fixed serialization version for this Serializable view object.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private Long id;

    /**
     * 敏感词
     */
    @ExcelProperty(value = "敏感词")
    private String sensitiveWord;

    /**
     * 类型
     */
    @ExcelProperty(value = "类型")
    private String sensitiveType;

    /**
     * 备注
     */
    @ExcelProperty(value = "备注")
    private String remark;

}
