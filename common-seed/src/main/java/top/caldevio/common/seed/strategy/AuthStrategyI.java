/*
 * Contract for grant-type login strategies, each looked up as a bean named grant type plus
 * BASE_NAME.
 */
package top.caldevio.common.seed.strategy;

import top.caldevio.common.seed.model.vo.LoginVo;
import top.caldevio.common.seed.model.vo.SysClientVo;

public interface AuthStrategyI {

    /**
     * bean名称的前缀
     */
    String BASE_NAME = "AuthStrategy";

    /**
     * 登录授权
     */
    LoginVo login(String body, SysClientVo client);
}
