/*
 * Builds MyBatis-Plus Page objects from request paging parameters and maps finished pages to a
 * COLA PageResponse.
 */
package top.caldevio.common.mybatis.util;

import com.alibaba.cola.dto.PageResponse;
import com.baomidou.mybatisplus.core.metadata.OrderItem;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import top.caldevio.common.core.bean.params.PageQueryParam;
import top.caldevio.common.mybatis.bean.param.DescSortParam;

/**
 * 分页查询工具
 */
public class QueryUtil {

    /**
     * 按页码和条数构建分页
     */
    public static <T> Page<T> getPage(PageQueryParam param) {
        // If the client sends no values, PageQueryParam yields page 1 with 10 rows.
        return new Page<>(param.getPageNum(), param.getPageSize());
    }

    /**
     * 构建分页并按指定列降序
     */
    public static <T> Page<T> getPage(PageQueryParam param, DescSortParam<?> sortParam) {
        Page<T> page = getPage(param);
        page.addOrder(OrderItem.desc(sortParam.getColumn()));
        return page;
    }

    /**
     * 分页结果转为 COLA 的 PageResponse
     */
    public static <T> PageResponse<T> getPageResponse(Page<?> page, List<T> records) {
        // Records are passed separately so that converted objects can be returned. For example,
        // current 2, size 10 and total 35 give pageIndex 2, pageSize 10 and totalCount 35.
        return PageResponse.of(records, (int) page.getTotal(), (int) page.getSize(), (int) page.getCurrent());
    }
}
