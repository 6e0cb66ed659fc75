/*
 * MapStruct mapper from SysDictData to SysDictData, taking its settings from the shared config and
 * declaring no methods of its own beyond BaseMapper's.
 */
package top.caldevio.common.dict.model;

import io.github.linpeilie.AutoMapperConfig__1191;
import io.github.linpeilie.BaseMapper;

import org.mapstruct.Mapper;

@Mapper(config = AutoMapperConfig__1191.class, uses = {}, imports = {})
public interface SysDictDataToSysDictDataMapper extends BaseMapper<SysDictData, SysDictData> {
	
	
}
