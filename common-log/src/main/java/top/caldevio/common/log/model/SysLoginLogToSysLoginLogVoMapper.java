package top.caldevio.common.log.model;

import io.github.linpeilie.AutoMapperConfig__1528;
import io.github.linpeilie.BaseMapper;

import org.mapstruct.Mapper;

import top.caldevio.common.log.domain.params.SysLoginLogParamToSysLoginLogMapper;
import top.caldevio.common.log.domain.vo.SysLoginLogVo;
import top.caldevio.common.log.domain.vo.SysLoginLogVoToSysLoginLogMapper;

/**
 * 登录日志 映射
 */
@Mapper(config = AutoMapperConfig__1528.class, uses = {SysLoginLogParamToSysLoginLogMapper.class, SysLoginLogVoToSysLoginLogMapper.class}, imports = {})
public interface SysLoginLogToSysLoginLogVoMapper extends BaseMapper<SysLoginLog, SysLoginLogVo> {
}
