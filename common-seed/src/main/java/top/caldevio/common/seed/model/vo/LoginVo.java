package top.caldevio.common.seed.model.vo;

import lombok.Data;

/**
 * 登录返回对象
 */
@Data
public class LoginVo {

    /**
     * 授权令牌
     */
    private String accessToken;

    /**
     * 令牌有效期(秒)
     */
    private Long expireIn;
}
