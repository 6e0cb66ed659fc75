package top.caldevio.common.core.enums;

/**
 * 开关状态
 */
public interface NormalStatus {

    /**
     * 未开始
     */
    int NOT_STARTED_STATUS = 2;

    /**
     * 启用
     */
    int OPEN_STATUS = 1;

    /**
     * 停用
     */

    int CLOSE_STATUS = 0;

}
