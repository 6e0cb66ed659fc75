package top.caldevio.common.log.dao;

import com.baomidou.dynamic.datasource.annotation.DS;

import org.apache.ibatis.annotations.Mapper;

import top.caldevio.common.log.model.SysAuditLog;
import top.caldevio.common.mybatis.mapper.BinBaseMapper;

/**
 * Routes queries to the dynamic-datasource entry named logSource.
 */
@DS("logSource")
@Mapper
public interface SysAuditLogMapper extends BinBaseMapper<SysAuditLog> {
}
