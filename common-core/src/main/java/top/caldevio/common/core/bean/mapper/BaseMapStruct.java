/*
 * Declares two-way conversion between a DTO type D and an entity type E, for single objects and
 * for lists.
 */
package top.caldevio.common.core.bean.mapper;

import java.util.List;

public interface BaseMapStruct<D, E> {

    //转为实体对象
    E toEntity(D dto);

    //转为Dto对象
    D toDto(E entity);

    //转为实体对象集合
    List<E> toEntity(List<D> dtoList);

    //转为Dto对象集合
    List<D> toDto(List<E> entityList);
}
