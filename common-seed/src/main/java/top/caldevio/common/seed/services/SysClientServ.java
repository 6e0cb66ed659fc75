package top.caldevio.common.seed.services;

import top.caldevio.common.seed.model.vo.SysClientVo;

/**
 * 客户端管理 服务层
 */
public interface SysClientServ {

    /**
     * 按客户端id查询, 无此客户端时为 null
     */
    SysClientVo queryByClientId(String clientId);
}
