/*
 * Answers Sa-Token's permission and role queries from the LoginUser in the current token session,
 * copying its menu or role permission set into a new list, or returning an empty list when that
 * set is empty or null.
 */
package top.caldevio.common.satoken.service;

import cn.dev33.satoken.stp.StpInterface;
import cn.hutool.core.collection.CollUtil;

import java.util.ArrayList;
import java.util.List;

import top.caldevio.common.satoken.model.LoginUser;
import top.caldevio.common.satoken.util.SecurityUtils;

/**
 * @apiNote sa-token 权限接口实现
 */
public class SaPermissionImpl implements StpInterface {

    @Override
    public List<String> getPermissionList(Object loginId, String loginType) {
        // loginId and loginType are not used; the user comes from the current request's session,
        // and getCurrentUser throws PlatformException when none is stored.
        LoginUser currentUser = SecurityUtils.getCurrentUser();
        if (CollUtil.isNotEmpty(currentUser.getMenuPermission()))
            return new ArrayList<>(currentUser.getMenuPermission());
        return new ArrayList<>();
    }

    @Override
    public List<String> getRoleList(Object loginId, String loginType) {
        LoginUser currentUser = SecurityUtils.getCurrentUser();
        if (CollUtil.isNotEmpty(currentUser.getRolePermission()))
            return new ArrayList<>(currentUser.getRolePermission());
        return new ArrayList<>();
    }
}
