/*
 * Database entity for table sys_sensitive_word that inherits tenant and base model fields.
 * sensitiveType holds a YesNoEnum code: YES marks an allowed word and NO a denied word, as the
 * customizer's queries use it.
 */
package top.caldevio.common.sensitive.word.domain;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import top.caldevio.common.mybatis.bean.model.TenantModel;

/**
 * 敏感词对象 sys_sensitive_word
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
@TableName("sys_sensitive_word")
public class SysSensitiveWord extends TenantModel {

    private static final long serialVersionUID = 1L;

    /**
     * 敏感词
     */
    private String sensitiveWord;

    /**
     * 是否允许
     */
    private String sensitiveType;

    /**
     * 备注
     */
    private String remark;

}
