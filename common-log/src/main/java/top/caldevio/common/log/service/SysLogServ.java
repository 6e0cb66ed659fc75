/*
 * Declares operation-log queries on top of MyBatis-Plus IService; queryPageList returns raw SysLog
 * entities while queryList returns SysLogVo views.
 */
package top.caldevio.common.log.service;

import com.alibaba.cola.dto.PageResponse;
import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import top.caldevio.common.log.domain.params.SysLogListParam;
import top.caldevio.common.log.domain.vo.SysLogVo;
import top.caldevio.common.log.model.SysLog;

/**
 * <p>
 * 操作日志记录 服务类
 * </p>
 */
public interface SysLogServ extends IService<SysLog> {

    PageResponse<SysLog> queryPageList(SysLogListParam param);

    List<SysLogVo> queryList(SysLogListParam param);
}
