/*
 * MyBatis mapper for SysAuditInfo on BinBaseMapper; unlike the other log mappers here, it has no
 * @DS routing.
 */
package top.caldevio.common.log.dao;

import org.apache.ibatis.annotations.Mapper;

import top.caldevio.common.log.model.SysAuditInfo;
import top.caldevio.common.mybatis.mapper.BinBaseMapper;

@Mapper
public interface SysAuditInfoMapper extends BinBaseMapper<SysAuditInfo> {
}
