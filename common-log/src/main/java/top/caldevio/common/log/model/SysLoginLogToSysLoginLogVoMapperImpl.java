/*
 * Copies a SysLoginLog entity into a SysLoginLogVo view object and is registered as a Spring
 * component. The single-argument convert returns null for null and otherwise fills a new view
 * object through the two-argument convert.
 */
package top.caldevio.common.log.model;

import org.springframework.stereotype.Component;

import top.caldevio.common.log.domain.vo.SysLoginLogVo;

@Component
public class SysLoginLogToSysLoginLogVoMapperImpl implements SysLoginLogToSysLoginLogVoMapper {

    @Override
    public SysLoginLogVo convert(SysLoginLog source) {
        if (source == null) {
            return null;
        }
        return convert(source, new SysLoginLogVo());
    }

    @Override
    public SysLoginLogVo convert(SysLoginLog source, SysLoginLogVo target) {
        // A null source returns the caller's target untouched, so passing your own object never
        // yields null.
        if (source == null) {
            return target;
        }
        // All twelve fields are copied one to one with no conversion, and source nulls overwrite
        // target values.
        target.setId(source.getId());
        target.setTenantId(source.getTenantId());
        target.setUserName(source.getUserName());
        target.setClientKey(source.getClientKey());
        target.setDeviceType(source.getDeviceType());
        target.setStatus(source.getStatus());
        target.setIpaddr(source.getIpaddr());
        target.setLoginLocation(source.getLoginLocation());
        target.setBrowser(source.getBrowser());
        target.setOs(source.getOs());
        target.setMsg(source.getMsg());
        target.setLoginTime(source.getLoginTime());
        return target;
    }
}
