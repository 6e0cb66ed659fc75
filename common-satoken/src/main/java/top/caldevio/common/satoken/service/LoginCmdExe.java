/*
 * Logs a user into Sa-Token and seeds the new token session with the user object, user id and,
 * when present, tenant id, under keys that SecurityUtils reads back.
 */
package top.caldevio.common.satoken.service;

import cn.dev33.satoken.session.SaSession;
import cn.dev33.satoken.stp.StpUtil;
import cn.dev33.satoken.stp.parameter.SaLoginParameter;

import top.caldevio.common.satoken.enums.LoginType;
import top.caldevio.common.satoken.model.LoginUser;

/**
 * 登录命令执行器
 */
public class LoginCmdExe {

    public static final String LOGIN_USER_KEY = "loginUser";

    public static final String USER_KEY = "userId";

    public static final String TENANT_KEY = "tenantId";

    public static void saLogin(LoginUser loginUser,
                               LoginType loginType) {
        // PASSWORD and MINI_APP get a one-day timeout (86400 seconds); SMS and EMAIL keep the
        // parameter's default.
        SaLoginParameter model = new SaLoginParameter();
        if (loginType == LoginType.PASSWORD) {
            // Token保留一天
            model.setTimeout(86400L);
        } else if (loginType == LoginType.MINI_APP) {
            // Token保留一天
            model.setTimeout(86400L);
        }
        // 执行登录
        StpUtil.login(String.format("%s:%s", loginType.name(), loginUser.getId()), model);
        // 将必要的登录信息、数据存入Session
        SaSession tokenSession = StpUtil.getTokenSession();
        // The login id is the type name and user id joined by a colon, e.g. MINI_APP:7; the
        // session timeout is matched to the token's.
        tokenSession.updateTimeout(model.getTimeout());
        tokenSession.set(LOGIN_USER_KEY, loginUser);
        tokenSession.set(USER_KEY, loginUser.getId());
        // Stored only when non-null, so getTenantId returns null for a user without a tenant.
        if (loginUser.getTenantId() != null)
            tokenSession.set(TENANT_KEY, loginUser.getTenantId());
    }

}
