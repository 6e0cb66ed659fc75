/*
 * Static helpers that read the current login state from the Sa-Token token session: the LoginUser,
 * user id and tenant id that LoginCmdExe stores under the same keys. getFromSession is the shared
 * reader and turns a missing session or a SaTokenException into null, so the id getters return
 * null when nobody is logged in, while getCurrentUser throws instead. The admin checks build on
 * these: super admin compares the user id with a system constant, tenant admin looks for the role
 * admin.
 */
package top.caldevio.common.satoken.util;

import cn.dev33.satoken.exception.SaTokenException;
import cn.dev33.satoken.session.SaSession;
import cn.dev33.satoken.stp.StpUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.convert.Convert;
import cn.hutool.core.util.ObjectUtil;

import java.util.Set;

import lombok.experimental.UtilityClass;

import top.caldevio.common.core.constant.SystemConstants;
import top.caldevio.common.core.enums.ResultCode;
import top.caldevio.common.core.exception.PlatformException;
import top.caldevio.common.satoken.model.LoginUser;

/**
 * 权限相关上下文
 */
@UtilityClass
public final class SecurityUtils {

    public static final String LOGIN_USER_KEY = "loginUser";

    public static final String USER_KEY = "userId";

    public static final String TENANT_KEY = "tenantId";

    /**
     * 获取用户, 泛型方式
     *
     * @return 用户对象
     */
    @SuppressWarnings("unchecked")
    public static <T extends LoginUser> T getCurrentUser() {
        // 从SaSession中获取用户信息
        Object principal = getFromSession(LOGIN_USER_KEY);
        // A missing value and a String value both count as no user and raise an UNAUTHORIZED
        // PlatformException.
        if (principal == null || principal instanceof String)
            throw new PlatformException(ResultCode.UNAUTHORIZED.getCode(), "无法获取系统用户信息");
        return (T) principal;
    }

    /**
     * 获取用户，别名方法 {@link SecurityUtils#getCurrentUser()}
     *
     * @param tClass 指定的用户服务端Pojo类
     * @param <T>    用户服务端Pojo类-类型推断
     * @return 用户对象
     */
    public static <T extends LoginUser> T getCurrentUser(Class<T> tClass) {
        // tClass is not used; it only lets the caller fix T.
        return getCurrentUser();
    }


    /**
     * 根据指定的 Token 获取用户信息
     *
     * @param token 指定的 Token
     * @param <T>   用户类
     * @return 用户信息
     */
    @SuppressWarnings("unchecked")
    public static <T extends LoginUser> T getCurrentUser(String token) {
        SaSession session = StpUtil.getTokenSessionByToken(token);
        // Works on the given token, not the current request; returns null when that token has no
        // session or no stored user.
        if (ObjectUtil.isNull(session)) return null;
        return (T) session.get(LOGIN_USER_KEY);
    }

    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    public static Long getCurrentUserId() {
        // Convert.toLong turns the null from getFromSession into null, so with no login the result
        // is null rather than an exception.
        return Convert.toLong(getFromSession(USER_KEY));
    }

    /**
     * 获取租户ID
     *
     * @return 租户ID
     */
    public static Long getTenantId() {
        // 判断是否登录
        if (!SecurityUtils.isLogin()) return null;

        // Also null when the login stored no tenant id.
        return Convert.toLong(getFromSession(TENANT_KEY));
    }

    /**
     * 从Session中获取属性对象
     *
     * @return 属性值
     */
    public static Object getFromSession(String key) {
        SaSession session = null;
        try {
            // 判断是否登录
            session = StpUtil.getTokenSession();
            if (ObjectUtil.isNull(session)) return null;
            // 从SaSession中获取属性
            return session.get(key);
        } catch (SaTokenException ignored) {
            return null;
        }
    }

    /**
     * 当前会话是否已经登录
     * @return 是否登录
     */
    public static boolean isLogin() {
        // Any exception from checkLogin, not only NotLoginException, counts as not logged in.
        try {
            StpUtil.checkLogin();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * 是否是超级租户管理员
     *
     * @param userId 用户ID
     * @return 是否是超级租户管理员
     */
    public static boolean isSuperAdmin(Long userId) {
        // A null userId yields false, as equals returns false for a null argument.
        return SystemConstants.SUPER_ADMIN_ID.equals(userId);
    }

    /**
     * 是否是超级租户管理员
     *
     * @return 是否是超级租户管理员
     */
    public static boolean isSuperAdmin() {
        return isSuperAdmin(getCurrentUserId());
    }

    /**
     * 是否是租户管理员
     *
     * @param rolePermission 角色权限
     * @return 是否是租户管理员
     */
    public static boolean isTenantAdmin(Set<String> rolePermission) {
        if (CollUtil.isEmpty(rolePermission)) return false;
        // Exact, case-sensitive match on the role key admin.
        return rolePermission.contains("admin");
    }

    /**
     * 是否是租户管理员
     *
     * @return 是否是租户管理员
     */
    public static boolean isTenantAdmin() {
        // getCurrentUser throws when no user is stored, so without a login this raises
        // PlatformException instead of returning false.
        LoginUser loginUser = getCurrentUser();
        if (loginUser == null) return false;
        return isTenantAdmin(loginUser.getRolePermission());
    }

}
