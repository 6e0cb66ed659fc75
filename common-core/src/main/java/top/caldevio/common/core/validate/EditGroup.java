package top.caldevio.common.core.validate;

/**
 * 校验分组 修改
 */
public interface EditGroup {
}
