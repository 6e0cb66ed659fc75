package top.caldevio.common.core.enums;

/**
 * 数据权限相关
 */
public interface AccessType {
    /**
     * 全部组织，即不限制
     */
    int ALL_ORG = 0;

    /**
     * 自定组织，即设置数据权限的组织
     */
    int CUSTOM = 1;

    /**
     * 本组织和子组织
     */
    int ORG_AND_CHILD = 2;

    /**
     * 本组构
     */
    int ONLY_ORG = 3;

    /**
     * 仅用户
     */
    int ONLY_USER = 4;
}
