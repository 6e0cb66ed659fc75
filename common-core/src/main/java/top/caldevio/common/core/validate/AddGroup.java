package top.caldevio.common.core.validate;

/**
 * 校验分组 新增
 */
public interface AddGroup {
}
