package top.caldevio.common.log.dao;

import com.baomidou.dynamic.datasource.annotation.DS;

import org.apache.ibatis.annotations.Mapper;

import top.caldevio.common.log.model.SysLoginLog;
import top.caldevio.common.mybatis.mapper.BinBaseMapper;

/**
 * <p>
 * 系统登录日志表 Mapper 接口
 * </p>
 *
 */
@DS("logSource")
@Mapper
public interface SysLoginLogMapper extends BinBaseMapper<SysLoginLog> {

}
