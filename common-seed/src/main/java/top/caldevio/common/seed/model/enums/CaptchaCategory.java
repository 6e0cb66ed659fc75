/*
 * Ties each captcha style (line, circle or shear interference) to the Hutool AbstractCaptcha
 * subclass that draws it; Lombok adds the constructor and getter.
 */
package top.caldevio.common.seed.model.enums;

import cn.hutool.captcha.AbstractCaptcha;
import cn.hutool.captcha.CircleCaptcha;
import cn.hutool.captcha.LineCaptcha;
import cn.hutool.captcha.ShearCaptcha;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * @desc 验证码类型
 */
@Getter
@AllArgsConstructor
public enum CaptchaCategory {

    /**
     * 验证码-线段干扰的验证码
     */
    LINE (LineCaptcha.class),

    /**
     * 验证码-圆圈干扰验证码
     */
    CIRCLE (CircleCaptcha.class),

    /**
     * 验证码-扭曲干扰验证码
     */
    SHEAR (ShearCaptcha.class);

    /**
     * Holds a class, not an instance, so each caller must build its own captcha from it.
     */
    private final Class<? extends AbstractCaptcha> clazz;

}
