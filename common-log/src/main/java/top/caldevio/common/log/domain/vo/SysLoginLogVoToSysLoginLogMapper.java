package top.caldevio.common.log.domain.vo;

import io.github.linpeilie.AutoMapperConfig__1528;
import io.github.linpeilie.BaseMapper;

import org.mapstruct.Mapper;

import top.caldevio.common.log.model.SysLoginLog;
import top.caldevio.common.log.model.SysLoginLogToSysLoginLogVoMapper;

/**
 * <p>
 * 系统登录登出日志表 转换器
 * </p>
 *
 */
@Mapper(config = AutoMapperConfig__1528.class, uses = SysLoginLogToSysLoginLogVoMapper.class, imports = {})
public interface SysLoginLogVoToSysLoginLogMapper extends BaseMapper<SysLoginLogVo, SysLoginLog> {

}
