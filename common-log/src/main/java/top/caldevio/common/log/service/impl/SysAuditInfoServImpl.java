package top.caldevio.common.log.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

import top.caldevio.common.log.dao.SysAuditInfoMapper;
import top.caldevio.common.log.model.SysAuditInfo;
import top.caldevio.common.log.service.SysAuditInfoServ;

/**
 * <p>
 * 操作日志记录 服务实现类
 * </p>
 *
 */
@Service
@RequiredArgsConstructor
@DS("logSource")
public class SysAuditInfoServImpl extends ServiceImpl<SysAuditInfoMapper, SysAuditInfo> implements SysAuditInfoServ {


}
