/*
 * Turns each LoginLogEvent into a stored login record and also answers queries over those records.
 * The listener reads the User-Agent, the client IP and the ClientID header from the event's
 * request, and resolves the client through SysClientServ. It then writes a bracketed summary line
 * to the application log, fills a SysLoginLogParam and hands it to insertByParam for conversion
 * and saving. Paged and plain listing share buildQueryWrapper, and every read converts entities to
 * SysLoginLogVo. The class-level @DS selects the logSource data source.
 */
package top.caldevio.common.log.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.useragent.UserAgent;
import cn.hutool.http.useragent.UserAgentUtil;

import com.alibaba.cola.dto.PageResponse;
import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import jakarta.servlet.http.HttpServletRequest;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.context.event.EventListener;
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Service;

import top.caldevio.common.core.util.MapstructUtils;
import top.caldevio.common.core.util.ServletUtils;
import top.caldevio.common.log.dao.SysLoginLogMapper;
import top.caldevio.common.log.domain.params.SysLoginLogListParam;
import top.caldevio.common.log.domain.params.SysLoginLogParam;
import top.caldevio.common.log.domain.vo.SysLoginLogVo;
import top.caldevio.common.log.event.LoginLogEvent;
import top.caldevio.common.log.model.SysLoginLog;
import top.caldevio.common.log.service.SysLoginLogServ;
import top.caldevio.common.mybatis.bean.model.IdModel;
import top.caldevio.common.mybatis.util.QueryUtil;
import top.caldevio.common.seed.model.vo.SysClientVo;
import top.caldevio.common.seed.services.SysClientServ;

/**
 * <p>
 * 系统访问记录 服务实现类
 * </p>
 *
 */
@Slf4j
@Service
@RequiredArgsConstructor
@DS("logSource")
public class SysLoginLogServImpl extends ServiceImpl<SysLoginLogMapper, SysLoginLog> implements SysLoginLogServ {

    private final SysLoginLogMapper sysLoginLogMapper;

    /**
     * Used only to turn the ClientID request header into a client, whose key and device type are
     * copied into the record.
     */
    private final SysClientServ clientServ;

    /**
     * Runs for each LoginLogEvent on the publisher's thread, while the event's request is still
     * being handled, so its headers and client IP can be read.
     */
    @EventListener
    public void recordLoginLog(LoginLogEvent loginLogEvent) {
        //获取登录客户端
        HttpServletRequest request = loginLogEvent.getRequest();
        UserAgent userAgent = UserAgentUtil.parse(request.getHeader(HttpHeaders.USER_AGENT));
        // The IP is read once and reused for both the log line and the stored ipaddr.
        final String ip = ServletUtils.getClientIP(request);
        // A blank or missing ClientID header skips the lookup, so client stays null.
        String clientId = request.getHeader("ClientID");
        SysClientVo client = null;
        if (StrUtil.isNotBlank(clientId)) {
            client = clientServ.queryByClientId(clientId);
        }
        //打印信息到日志
        StringBuilder s = new StringBuilder();
        s.append(getBlock(ip));
        s.append(getBlock(loginLogEvent.getUsername()));
        s.append(getBlock(loginLogEvent.getStatus()));
        // The joined text serves as the SLF4J format in the next call, so any {} placeholders
        // inside the event message are filled from the event's args.
        s.append(getBlock(loginLogEvent.getMessage()));
        // 打印信息到日志
        log.info(s.toString(), loginLogEvent.getArgs());
        // 获取客户端操作系统 (no User-Agent header parses to null and leaves both unset)
        String os = userAgent == null ? null : userAgent.getOs().getName();
        // 获取客户端浏览器
        String browser = userAgent == null ? null : userAgent.getBrowser().getName();
        //封装对象
        SysLoginLogParam loginLogParam = new SysLoginLogParam();
        loginLogParam.setTenantId(loginLogEvent.getTenantId());
        loginLogParam.setUserName(loginLogEvent.getUsername());
        // Without a resolved client, clientKey and deviceType stay unset in the stored row.
        if (ObjectUtil.isNotNull(client)) {
            loginLogParam.setClientKey(client.getClientKey());
            loginLogParam.setDeviceType(client.getDeviceType());
        }
        loginLogParam.setIpaddr(ip);
        loginLogParam.setBrowser(browser);
        loginLogParam.setOs(os);
        loginLogParam.setMsg(loginLogEvent.getMessage());
        // 日志状态
        if (StrUtil.equalsAny(loginLogEvent.getStatus(), "Success", "Logout", "Register")) {
            // Success, Logout and Register map to 1, and Error maps to 0. Any other status, or
            // null, leaves the param's status null.
            loginLogParam.setStatus(1);
        } else if ("Error".equals(loginLogEvent.getStatus())) {
            loginLogParam.setStatus(0);
        }
        // The Boolean result of the insert is not checked here.
        insertByParam(loginLogParam);
    }

    /**
     * Null becomes an empty pair of brackets; anything else is wrapped via toString, so Error
     * gives [Error].
     */
    private String getBlock(Object msg) {
        if (msg == null) {
            msg = "";
        }
        return "[" + msg.toString() + "]";
    }


    @Override
    public PageResponse<SysLoginLogVo> queryPageList(SysLoginLogListParam param) {
        // 分页查询
        Page<SysLoginLog> page = QueryUtil.getPage(param);
        LambdaQueryWrapper<SysLoginLog> lambdaQuery = buildQueryWrapper(param);
        sysLoginLogMapper.selectPage(page, lambdaQuery);
        // Records are converted after the query, so the page keeps its entity list while the
        // response carries VO copies alongside it.
        return QueryUtil.getPageResponse(page, MapstructUtils.convert(page.getRecords(), SysLoginLogVo.class));
    }

    @Override
    public List<SysLoginLogVo> queryList(SysLoginLogListParam param) {
        LambdaQueryWrapper<SysLoginLog> lambdaQuery = buildQueryWrapper(param);
        return MapstructUtils.convert(sysLoginLogMapper.selectList(lambdaQuery), SysLoginLogVo.class);
    }

    private LambdaQueryWrapper<SysLoginLog> buildQueryWrapper(SysLoginLogListParam param) {
        // The time range comes from the untyped params map rather than from typed fields.
        Map<String, Object> params = param.getParams();
        LambdaQueryWrapper<SysLoginLog> lambdaQuery = Wrappers.lambdaQuery();
        // Results run in descending id order.
        lambdaQuery.orderByDesc(IdModel::getId);
        // userName matches anywhere in the name, since MyBatis-Plus wraps like values as %value%.
        // ipaddr must match exactly.
        lambdaQuery.like(StrUtil.isNotBlank(param.getUserName()), SysLoginLog::getUserName, param.getUserName());
        lambdaQuery.eq(param.getStatus() != null, SysLoginLog::getStatus, param.getStatus());
        lambdaQuery.eq(StrUtil.isNotBlank(param.getIpaddr()), SysLoginLog::getIpaddr, param.getIpaddr());
        // The between filter is inclusive and applies only when both ends are present; begin alone
        // or end alone adds no time condition.
        lambdaQuery.between(params.get("beginTime") != null && params.get("endTime") != null,
            SysLoginLog::getLoginTime, params.get("beginTime"), params.get("endTime"));
        return lambdaQuery;
    }

    @Override
    public SysLoginLogVo queryById(Long infoId) {
        SysLoginLog sysLoginLog = sysLoginLogMapper.selectById(infoId);
        return MapstructUtils.convert(sysLoginLog, SysLoginLogVo.class);
    }

    @Override
    public Boolean insertByParam(SysLoginLogParam param) {
        SysLoginLog sysLoginLog = MapstructUtils.convert(param, SysLoginLog.class);
        // The login time is stamped at save time, not when the event was raised.
        sysLoginLog.setLoginTime(LocalDateTime.now());
        // MyBatis-Plus save reports true when the insert affects at least one row.
        return this.save(sysLoginLog);
    }

}
