package top.caldevio.common.seed.model.login;

import jakarta.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 第三方登录用户请求对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SocialLoginBody extends LoginBody {


    /**
     * 第三方登录平台
     */
    @NotBlank(message = "\u7b2c\u4e09\u65b9\u767b\u5f55\u5e73\u53f0[source]\u4e0d\u80fd\u4e3a\u7a7a")
    private String source;

    /**
     * 授权码
     */
    @NotBlank(message = "\u7b2c\u4e09\u65b9\u767b\u5f55\u5e73\u53f0[code]\u4e0d\u80fd\u4e3a\u7a7a")
    private String socialCode;

    /**
     * 唯一标识
     */
    @NotBlank(message = "\u7b2c\u4e09\u65b9\u767b\u5f55\u5e73\u53f0[socialState]\u4e0d\u80fd\u4e3a\u7a7a")
    private String socialState;

}
