/*
 * MapStruct mapper declaring the SysClient-to-SysClientVo conversion under the shared auto-mapper
 * configuration; BaseMapper supplies the convert methods.
 */
package top.caldevio.common.seed.model;

import io.github.linpeilie.AutoMapperConfig__1527;
import io.github.linpeilie.BaseMapper;

import org.mapstruct.Mapper;

import top.caldevio.common.seed.model.vo.SysClientVo;

@Mapper(config = AutoMapperConfig__1527.class, uses = {}, imports = {})
public interface SysClientToSysClientVoMapper extends BaseMapper<SysClient, SysClientVo> {
}
