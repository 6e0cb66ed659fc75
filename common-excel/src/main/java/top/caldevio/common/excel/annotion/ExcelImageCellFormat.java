package top.caldevio.common.excel.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 图片格式化转换处理
 *
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ExcelImageCellFormat {

    /**
     * 单元格宽度
     *
     * @return int
     */
    int cellWidth() default 0;

    /**
     * 单元格高度
     *
     * @return int
     */
    int cellHeight() default 0;

    /**
     * 最后一行单元格相对索引（小于单元格高度），如单元格高度10 这里设置2，导出后图片在单元格后两个空格
     *
     * @return int
     */
    int relativeLastRowIndex() default 0;

    /**
     * 最后一列单元格相对索引（小于单元格宽度），如单元格宽度10 这里设置2，导出后图片在单元格内第8列
     *
     * @return int
     */
    int relativeLastColIndex() default 0;
}
