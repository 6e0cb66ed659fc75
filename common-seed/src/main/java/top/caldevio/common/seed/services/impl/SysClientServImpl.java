/*
 * Looks up one client row by clientId through the MyBatis-Plus mapper and converts it to a
 * SysClientVo, returning null when no row matches, as the service interface states.
 */
package top.caldevio.common.seed.services.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

import top.caldevio.common.core.util.MapstructUtils;
import top.caldevio.common.seed.mapper.SysClientMapper;
import top.caldevio.common.seed.model.SysClient;
import top.caldevio.common.seed.model.vo.SysClientVo;
import top.caldevio.common.seed.services.SysClientServ;

/**
 * 客户端管理 服务实现; 客户端表在 master 数据源, 调用方在 logSource 上时亦然
 */
@Service
@RequiredArgsConstructor
@DS("master")
public class SysClientServImpl implements SysClientServ {

    private final SysClientMapper sysClientMapper;

    @Override
    public SysClientVo queryByClientId(String clientId) {
        // MyBatis-Plus selectOne fails when several rows share the clientId, so the lookup relies
        // on clientId being unique in the table.
        SysClient client = sysClientMapper.selectOne(Wrappers.<SysClient>lambdaQuery().eq(SysClient::getClientId, clientId));
        return MapstructUtils.convert(client, SysClientVo.class);
    }
}
