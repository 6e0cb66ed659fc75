/*
 * Validates objects, optionally per group, with one shared Bean Validation validator.
 */
package top.caldevio.common.core.util;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;

import java.util.Set;

/**
 * Bean Validation 校验工具
 */
public class ValidatorUtils {

    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    /**
     * 校验对象, 返回违反的约束
     */
    public static Set<ConstraintViolation<Object>> validate(Object object, Class<?>... groups) {
        // With no groups the Default group is checked; passing AddGroup.class checks only that
        // group's constraints. An empty set means the object is valid.
        return VALIDATOR.validate(object, groups);
    }
}
