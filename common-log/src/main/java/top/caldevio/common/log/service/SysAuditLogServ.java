package top.caldevio.common.log.service;

import com.baomidou.mybatisplus.extension.service.IService;

import top.caldevio.common.log.model.SysAuditLog;

/**
 * <p>
 * 日志表 服务类
 * </p>
 *
 */
public interface SysAuditLogServ extends IService<SysAuditLog> {

}
