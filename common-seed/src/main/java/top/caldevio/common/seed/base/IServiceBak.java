/*
 * Generic service contract for entity type T: paged queries, optionally converting rows or using a
 * custom SQL id into a class, listing, fetching, saving, deleting, batch writes, audit stamping
 * and new-id checks.
 */
package top.caldevio.common.seed.base;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import top.caldevio.common.core.bean.dto.DetailDTO;
import top.caldevio.common.core.bean.dto.PageDTO;
import top.caldevio.common.core.bean.params.PageQueryParam;
import top.caldevio.common.mybatis.bean.model.BaseModel;

public interface IServiceBak<T> {

    PageDTO<T> findListPage(PageQueryParam queryParam);

    <U> PageDTO findListPage(PageQueryParam queryParam, Function<List<T>, List<U>> convertList);

    <U> PageDTO<U> findCustomListPage(PageQueryParam queryParam, String sqlId, Class<U> clazz);

    List<T> listAll();

    /**
     * 获取详情
     *
     * @param id 主键
     * @return DetailDTO
     */
    DetailDTO<T> getOne(Long id);

    T saveOne(T entity);

    T saveOneDirect(T entity);

    /**
     * 删除
     *
     * @param id 主键
     */
    Long deleteOne(Long id);

    /**
     * 获取
     *
     * @param id 主键
     * @return entity
     */
    T getById(Long id);

    /**
     * 保存
     *
     * @param list list
     */
    Boolean saveAll(List<T> list);

    int insertBatchDirect(List<T> list);

    int updateBatchDirect(List<T> list);

    List<T> listByIds(Collection<? extends Serializable> ids);

    <K extends BaseModel> K setBaseInfo(K k);

    boolean isNew(Long id);

}
