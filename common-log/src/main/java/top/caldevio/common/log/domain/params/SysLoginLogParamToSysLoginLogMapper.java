package top.caldevio.common.log.domain.params;

import io.github.linpeilie.AutoMapperConfig__1528;
import io.github.linpeilie.BaseMapper;

import org.mapstruct.Mapper;

import top.caldevio.common.log.model.SysLoginLog;

/**
 * <p>
 * 系统登录登出日志表 转换器
 * </p>
 *
 */
@Mapper(config = AutoMapperConfig__1528.class, uses = {}, imports = {})
public interface SysLoginLogParamToSysLoginLogMapper extends BaseMapper<SysLoginLogParam, SysLoginLog> {

}
