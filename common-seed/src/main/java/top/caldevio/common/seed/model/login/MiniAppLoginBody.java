package top.caldevio.common.seed.model.login;

import jakarta.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 微信小程序登录
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MiniAppLoginBody extends LoginBody {

    /**
     * 微信小程序appid组件选填
     */
    private String appid;

    /**
     * 微信小程序code
     */
    @NotBlank(message = "\u5c0f\u7a0b\u5e8fcode\u4e0d\u80fd\u4e3a\u7a7a")
    private String miniCode;
}
