/*
 * Declares the conversion from entity SysSensitiveWord to SysSensitiveWordVo through BaseMapper,
 * using the shared mapper config; its concrete implementation is the Spring component class below.
 */
package top.caldevio.common.sensitive.word.domain;

import io.github.linpeilie.AutoMapperConfig__1533;
import io.github.linpeilie.BaseMapper;

import org.mapstruct.Mapper;

import top.caldevio.common.sensitive.word.domain.params.SysSensitiveWordParamToSysSensitiveWordMapper;
import top.caldevio.common.sensitive.word.domain.vo.SysSensitiveWordVo;
import top.caldevio.common.sensitive.word.domain.vo.SysSensitiveWordVoToSysSensitiveWordMapper;

/**
 * uses lists the reverse-direction mappers (VO to entity, param to entity), so that their
 * conversions are available to this mapper.
 */
@Mapper(config = AutoMapperConfig__1533.class,
        uses = {SysSensitiveWordVoToSysSensitiveWordMapper.class, SysSensitiveWordParamToSysSensitiveWordMapper.class},
        imports = {})
public interface SysSensitiveWordToSysSensitiveWordVoMapper extends BaseMapper<SysSensitiveWord, SysSensitiveWordVo> {
}
