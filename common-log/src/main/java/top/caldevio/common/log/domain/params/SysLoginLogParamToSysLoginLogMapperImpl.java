/*
 * Copies login details from a SysLoginLogParam onto a SysLoginLog entity and is registered as a
 * Spring component. The single-argument convert hands a fresh entity to the two-argument convert,
 * which does all the copying.
 */
package top.caldevio.common.log.domain.params;

import org.springframework.stereotype.Component;

import top.caldevio.common.log.model.SysLoginLog;

@Component
public class SysLoginLogParamToSysLoginLogMapperImpl implements SysLoginLogParamToSysLoginLogMapper {

    /**
     * A null source gives null. Otherwise this builds a new entity field by field.
     */
    @Override
    public SysLoginLog convert(SysLoginLogParam source) {
        if (source == null) {
            return null;
        }
        return convert(source, new SysLoginLog());
    }

    @Override
    public SysLoginLog convert(SysLoginLogParam source, SysLoginLog target) {
        // With a null source, the given target comes back unchanged rather than null.
        if (source == null) {
            return target;
        }
        // Only the nine parameter fields are copied, nulls included, so id, loginLocation and
        // loginTime keep whatever the target held.
        target.setTenantId(source.getTenantId());
        target.setUserName(source.getUserName());
        target.setClientKey(source.getClientKey());
        target.setDeviceType(source.getDeviceType());
        target.setStatus(source.getStatus());
        target.setIpaddr(source.getIpaddr());
        target.setBrowser(source.getBrowser());
        target.setOs(source.getOs());
        target.setMsg(source.getMsg());
        return target;
    }
}
