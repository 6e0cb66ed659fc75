/*
 * Base for import row objects: it keeps a row number and a set of error messages, which also
 * export as the columns "错误行号" and "错误原因". Errors arrive through addError or through validGroup,
 * which runs bean validation over the subclass's constraints. hasError and the message helpers
 * read that shared state.
 */
package top.caldevio.common.excel.bean;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.idev.excel.annotation.ExcelProperty;

import jakarta.validation.ConstraintViolation;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

import top.caldevio.common.core.util.ValidatorUtils;
import top.caldevio.common.excel.converters.SetStringConverter;

/**
 * 导入基础信息，可继承
 *
 */

@Getter
@Setter
public class ExcelBaseEntity {

    @ExcelProperty(value = "错误行号")
    private Integer lineNum;

    /**
     * The set is stored as one text cell through SetStringConverter, so messages are joined with
     * "；" on write.
     */
    @ExcelProperty(value = "错误原因", converter = SetStringConverter.class)
    private Set<String> errors;

    /**
     * 是否有错误信息，校验时可使用这逻辑
     *
     * @return 是否有错误信息
     */
    public boolean hasError() {
        // Errors alone do not count: lineNum must also be set, so a row with messages but no line
        // number reports no error.
        return ObjectUtil.isNotNull(lineNum) && CollUtil.isNotEmpty(errors);
    }

    /**
     * 添加一个错误信息
     *
     * @param error 错误信息
     */
    public void addError(String error) {
        // The set is created lazily, so rows that never fail keep a null errors field.
        if (errors == null) {
            errors = new HashSet<>();
        }
        errors.add(error);
    }

    /**
     * 默认错误消息
     *
     * @return 默认错误消息
     */
    public String defaultFailMsg() {
        String errorMsg = StrUtil.join("；", errors);
        // For lineNum 3 and errors {"a","b"} this gives "第3行数据校验错误: a；b <br/>", in the set's
        // iteration order.
        return StrUtil.format("第{}行数据校验错误: {} <br/>", lineNum, errorMsg);
    }

    /**
     * 默认成功消息
     *
     * @return 默认成功消息
     */
    public String defaultSuccessMsg() {
        return StrUtil.format("第{}行、数据导入成功", lineNum);
    }

    /**
     * 校验分组
     *
     * @param groups 校验分组
     */
    public void validGroup(Class<?>... groups) {
        // Defaults to cover mode, so validation messages replace any errors already recorded.
        validGroup(true, groups);
    }

    /**
     * 校验分组
     *
     * @param cover  错误时覆盖已有错误
     * @param groups 校验分组
     */
    public void validGroup(boolean cover, Class<?>... groups) {
        Set<ConstraintViolation<Object>> violations = ValidatorUtils.validate(this, groups);
        // With no violations the existing errors stay as they are in both modes.
        if (!violations.isEmpty()) {
            // Collecting into a set merges identical messages from different fields into one
            // entry.
            Set<String> messageSet = violations.stream().map(ConstraintViolation::getMessage).collect(Collectors.toSet());
            if (cover) {
                // Replaces the whole set, so messages added earlier through addError are dropped.
                setErrors(messageSet);
            } else {
                if (errors == null) {
                    errors = new HashSet<>();
                }
                errors.addAll(messageSet);
            }
        }
    }

}
