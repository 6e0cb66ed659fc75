package top.caldevio.common.core.util;

import cn.hutool.extra.spring.SpringUtil;

import io.github.linpeilie.Converter;

import java.util.List;

/**
 * Mapstruct 工具类, 经由 MapStruct-Plus 的 Converter 转换
 */
public class MapstructUtils {

    /**
     * 将对象转换为目标类型, null 返回 null
     */
    public static <S, T> T convert(S source, Class<T> desc) {
        if (source == null || desc == null) {
            return null;
        }
        return SpringUtil.getBean(Converter.class).convert(source, desc);
    }

    /**
     * 将集合转换为目标类型的集合, null 返回 null
     */
    public static <S, T> List<T> convert(List<S> sourceList, Class<T> desc) {
        if (sourceList == null || desc == null) {
            return null;
        }
        return SpringUtil.getBean(Converter.class).convert(sourceList, desc);
    }
}
