/*
 * Turns a getter method reference into a snake_case column name for descending sorts.
 */
package top.caldevio.common.mybatis.bean.param;

import com.baomidou.mybatisplus.core.toolkit.LambdaUtils;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;

import lombok.Getter;

import org.apache.ibatis.reflection.property.PropertyNamer;

/**
 * 降序排序参数, 列名取自 getter 的方法引用
 */
@Getter
public class DescSortParam<T> {

    /**
     * 排序列名
     */
    private final String column;

    public DescSortParam(SFunction<T, ?> getter) {
        // Example: SysLog::getCreateTime yields getCreateTime, then createTime, then create_time;
        // a name without a get, set or is prefix fails here.
        String property = PropertyNamer.methodToProperty(LambdaUtils.extract(getter).getImplMethodName());
        this.column = StringUtils.camelToUnderline(property);
    }
}
