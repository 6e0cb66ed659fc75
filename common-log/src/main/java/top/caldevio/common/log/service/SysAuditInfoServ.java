package top.caldevio.common.log.service;

import com.baomidou.mybatisplus.extension.service.IService;

import top.caldevio.common.log.model.SysAuditInfo;

/**
 * <p>
 * 操作日志记录 服务类
 * </p>
 */
public interface SysAuditInfoServ extends IService<SysAuditInfo> {


}
