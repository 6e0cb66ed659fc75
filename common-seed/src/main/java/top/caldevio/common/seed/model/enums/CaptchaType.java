/*
 * Chooses how captcha codes are made: arithmetic expressions via Hutool's MathGenerator, or random
 * characters via RandomGenerator.
 */
package top.caldevio.common.seed.model.enums;

import cn.hutool.captcha.generator.CodeGenerator;
import cn.hutool.captcha.generator.MathGenerator;
import cn.hutool.captcha.generator.RandomGenerator;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * @desc 验证码计算类型
 */
@Getter
@AllArgsConstructor
public enum CaptchaType {

    /**
     * 算数验证码
     */
    MATH(MathGenerator.class),

    /**
     * 随机字符
     */
    CHAR(RandomGenerator.class);

    /**
     * Held as a class, so a generator has to be instantiated before use.
     */
    private final Class<? extends CodeGenerator> clazz;
}
