package top.caldevio.common.log.service;

import com.alibaba.cola.dto.PageResponse;
import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import top.caldevio.common.log.domain.params.SysLoginLogListParam;
import top.caldevio.common.log.domain.params.SysLoginLogParam;
import top.caldevio.common.log.domain.vo.SysLoginLogVo;
import top.caldevio.common.log.model.SysLoginLog;

/**
 * <p>
 * 系统访问记录 服务类
 * </p>
 *
 */
public interface SysLoginLogServ extends IService<SysLoginLog> {

    /**
     * 分页查询列表
     */
    PageResponse<SysLoginLogVo> queryPageList(SysLoginLogListParam param);

    /**
     * 查询列表
     */
    List<SysLoginLogVo> queryList(SysLoginLogListParam param);

    /**
     * 根据ID查询
     */
    SysLoginLogVo queryById(Long infoId);

    /**
     * 添加信息
     */
    Boolean insertByParam(SysLoginLogParam param);
}
