/*
 * Routes a login to the strategy bean for its grant type, and gives strategies a shared Sa-Token
 * login step. login resolves the bean through a static cache first and the Spring bean factory
 * second. saLogin issues the token and then fills its token session.
 */
package top.caldevio.common.seed.strategy;

import cn.dev33.satoken.session.SaSession;
import cn.dev33.satoken.stp.StpUtil;
import cn.dev33.satoken.stp.parameter.SaLoginParameter;
import cn.hutool.extra.spring.SpringUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import top.caldevio.common.core.exception.PlatformException;
import top.caldevio.common.satoken.model.LoginUser;
import top.caldevio.common.seed.model.vo.LoginVo;
import top.caldevio.common.seed.model.vo.SysClientVo;

public abstract class DefaultAuthStrategy implements AuthStrategyI {

    /**
     * 登录用户信息缓存key
     */
    public static final String LOGIN_USER_KEY = "loginUser";

    /**
     * 缓存用户编号key
     */
    public static final String USER_KEY = "userId";

    /**
     * 缓存用户名key
     */
    public static final String USER_NAME_KEY = "userName";

    /**
     * 缓存租户ID key
     */
    public static final String TENANT_KEY = "tenantId";

    /**
     * 缓存客户端Id key
     */
    public static final String CLIENT_KEY = "ClientID";

    /**
     * 授权策略集合
     */
    private static final Map<String, AuthStrategyI> AUTH_STRATEGY_CACHE_MAP = new ConcurrentHashMap<>();


    /**
     * For example, grant type "password" resolves to bean "passwordAuthStrategy". A null grant
     * type becomes "nullAuthStrategy" through string concatenation.
     */
    public static LoginVo login(String body, SysClientVo client, String grantType) {
        // 授权类型对应的bean名称
        String beanName = grantType + AuthStrategyI.BASE_NAME;
        if(AUTH_STRATEGY_CACHE_MAP.get(beanName) != null){
            return AUTH_STRATEGY_CACHE_MAP.get(beanName).login(body,client);
        }

        // An unknown grant type throws PlatformException before any lookup, so failed names are
        // never cached.
        if (!SpringUtil.getBeanFactory().containsBean(beanName)) {
            throw new PlatformException("授权类型不正确!");
        }
        AuthStrategyI instance = SpringUtil.getBean(beanName);
        AUTH_STRATEGY_CACHE_MAP.put(beanName,instance);
        return instance.login(body, client);
    }

    /**
     * The login id is "deviceType:userId". Device "pc" with user 1 gives "pc:1", so the same user
     * gets a distinct Sa-Token login per device type.
     */
    public static void saLogin(LoginUser loginUser, SysClientVo client){
        SaLoginParameter model = new SaLoginParameter();
        model.setTimeout(client.getTimeout())
            .setActiveTimeout(client.getActiveTimeout())
            .setExtra(TENANT_KEY, loginUser.getTenantId())
            .setExtra(USER_KEY, loginUser.getId())
            .setExtra(USER_NAME_KEY, loginUser.getUsername());
        // 生成token
        StpUtil.login(String.format("%s:%s", client.getDeviceType(), loginUser.getId()), model);
        // 更新session过期时间
        SaSession tokenSession = StpUtil.getTokenSession();
        // Sets the session timeout to the client's timeout, then stores the whole user for later
        // reads.
        tokenSession.updateTimeout(model.getTimeout());
        tokenSession.set(DefaultAuthStrategy.LOGIN_USER_KEY, loginUser);
        tokenSession.set(DefaultAuthStrategy.USER_KEY, loginUser.getId());
        // The tenant id goes into the session only when it is non-null, while the login extras
        // above always set it.
        if(loginUser.getTenantId()!=null){
            tokenSession.set(DefaultAuthStrategy.TENANT_KEY,loginUser.getTenantId());
        }
    }

}
