package top.caldevio.common.log.model;

import io.github.linpeilie.AutoMapperConfig__1528;
import io.github.linpeilie.BaseMapper;

import org.mapstruct.Mapper;

import top.caldevio.common.log.domain.vo.SysLogVo;

/**
 * 系统日志 映射
 */
@Mapper(config = AutoMapperConfig__1528.class, uses = {}, imports = {})
public interface SysLogToSysLogVoMapper extends BaseMapper<SysLog, SysLogVo> {
}
