package top.caldevio.common.core.bean.params;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 分页查询参数
 */
@Getter
@Setter
public class PageQueryParam implements Serializable {

    /**
     * 当前页码
     */
    private Integer pageNum = 1;

    /**
     * 每页条数
     */
    private Integer pageSize = 10;
}
