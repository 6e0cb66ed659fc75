/*
 * Serializable snapshot of the logged-in user that LoginCmdExe stores in the token session and
 * SecurityUtils reads back; its permission sets feed SaPermissionImpl.
 */
package top.caldevio.common.satoken.model;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

import top.caldevio.common.core.bean.dto.SysRoleVO;

@Getter
@Setter
@SuppressWarnings("ALL")
public class LoginUser implements Serializable {
    /**
     * A fixed id keeps stored sessions deserializable while the fields stay compatible.
     */
    @Serial
    private static final long serialVersionUID = -602959927634161838L;

    private Long id;
    private String name;
    private String username;
    private Long tenantId;
    private Long deptId;
    private String deptCategory;
    private String deptName;
    private Set<String> menuPermission;
    private Set<String> rolePermission;
    private List<SysRoleVO> roleVOS;
    private String homePath;

}
