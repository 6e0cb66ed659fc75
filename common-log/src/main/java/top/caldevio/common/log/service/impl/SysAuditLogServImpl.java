package top.caldevio.common.log.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import top.caldevio.common.log.dao.SysAuditLogMapper;
import top.caldevio.common.log.model.SysAuditLog;
import top.caldevio.common.log.service.SysAuditLogServ;

/**
 * <p>
 * 日志表 服务实现类
 * </p>
 *
 */
@Service
@DS("logSource")
public class SysAuditLogServImpl extends ServiceImpl<SysAuditLogMapper, SysAuditLog> implements SysAuditLogServ {

}
