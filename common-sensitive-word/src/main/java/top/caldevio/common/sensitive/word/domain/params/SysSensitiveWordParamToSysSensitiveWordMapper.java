/*
 * MapStruct mapper declaration that turns a SysSensitiveWordParam into a SysSensitiveWord under
 * AutoMapperConfig__1533. SysSensitiveWordParamToSysSensitiveWordMapperImpl implements it as a
 * Spring component.
 */
package top.caldevio.common.sensitive.word.domain.params;

import io.github.linpeilie.AutoMapperConfig__1533;
import io.github.linpeilie.BaseMapper;

import org.mapstruct.Mapper;

import top.caldevio.common.sensitive.word.domain.SysSensitiveWord;

@Mapper(config = AutoMapperConfig__1533.class, uses = {}, imports = {})
public interface SysSensitiveWordParamToSysSensitiveWordMapper extends BaseMapper<SysSensitiveWordParam, SysSensitiveWord> {
}
