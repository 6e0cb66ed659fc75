package top.caldevio.common.seed.mapper;

import top.caldevio.common.mybatis.mapper.BinBaseMapper;
import top.caldevio.common.seed.model.SysClient;

/**
 * 客户端管理 数据层
 */
public interface SysClientMapper extends BinBaseMapper<SysClient> {
}
