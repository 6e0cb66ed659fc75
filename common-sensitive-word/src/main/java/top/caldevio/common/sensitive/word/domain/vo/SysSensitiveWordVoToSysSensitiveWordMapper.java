/*
 * MapStruct mapper declaration that turns a SysSensitiveWordVo back into a SysSensitiveWord, with
 * SysSensitiveWordToSysSensitiveWordVoMapper listed in uses.
 * SysSensitiveWordVoToSysSensitiveWordMapperImpl implements it as a Spring component.
 */
package top.caldevio.common.sensitive.word.domain.vo;

import io.github.linpeilie.AutoMapperConfig__1533;
import io.github.linpeilie.BaseMapper;

import org.mapstruct.Mapper;

import top.caldevio.common.sensitive.word.domain.SysSensitiveWord;
import top.caldevio.common.sensitive.word.domain.SysSensitiveWordToSysSensitiveWordVoMapper;

@Mapper(config = AutoMapperConfig__1533.class, uses = SysSensitiveWordToSysSensitiveWordVoMapper.class, imports = {})
public interface SysSensitiveWordVoToSysSensitiveWordMapper extends BaseMapper<SysSensitiveWordVo, SysSensitiveWord> {
}
