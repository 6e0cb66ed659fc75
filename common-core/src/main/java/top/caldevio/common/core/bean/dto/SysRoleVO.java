/*
 * Serializable role information carried with the logged-in user in the session; it holds no fields
 * yet.
 */
package top.caldevio.common.core.bean.dto;

import java.io.Serial;
import java.io.Serializable;

/**
 * 角色信息, 随登录用户存入会话
 */
public class SysRoleVO implements Serializable {
    @Serial
    private static final long serialVersionUID = 1L;
}
