package top.caldevio.common.log.dao;

import com.baomidou.dynamic.datasource.annotation.DS;

import org.apache.ibatis.annotations.Mapper;

import top.caldevio.common.log.model.SysAuditLog;
import top.caldevio.common.mybatis.mapper.BinBaseMapper;

/**
 * Routes queries to the data source named logSource, defined in LogDataSourceConfig.
 */
@DS("logSource")
@Mapper
public interface SysAuditLogMapper extends BinBaseMapper<SysAuditLog> {
}
