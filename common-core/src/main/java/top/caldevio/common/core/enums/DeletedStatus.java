package top.caldevio.common.core.enums;

/**
 * 逻辑删除标识
 */
public interface DeletedStatus {
    /**
     * 未删除
     */
    int UN_DELETED = 0;

    /**
     * 已删除
     */
    int DELETED = 1;
}
