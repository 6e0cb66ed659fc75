/*
 * Spring bean implementing the mapper by copying a SysClient's nine fields one by one into a
 * SysClientVo; the one-argument convert builds a fresh target and delegates to the two-argument
 * form.
 */
package top.caldevio.common.seed.model;

import org.springframework.stereotype.Component;

import top.caldevio.common.seed.model.vo.SysClientVo;

@Component
public class SysClientToSysClientVoMapperImpl implements SysClientToSysClientVoMapper {

    @Override
    public SysClientVo convert(SysClient sysClient) {
        // A null source gives null here, whereas the two-argument form returns the passed target
        // unchanged.
        if (sysClient == null) {
            return null;
        }

        return convert(sysClient, new SysClientVo());
    }

    @Override
    public SysClientVo convert(SysClient sysClient, SysClientVo sysClientVo) {
        if (sysClient == null) {
            return sysClientVo;
        }

        // Values are assigned by reference with no conversion, and every listed field is
        // overwritten, nulls included, so a reused target loses its old values.
        sysClientVo.setId(sysClient.getId());
        sysClientVo.setClientId(sysClient.getClientId());
        sysClientVo.setClientKey(sysClient.getClientKey());
        sysClientVo.setClientSecret(sysClient.getClientSecret());
        sysClientVo.setGrantType(sysClient.getGrantType());
        sysClientVo.setDeviceType(sysClient.getDeviceType());
        sysClientVo.setActiveTimeout(sysClient.getActiveTimeout());
        sysClientVo.setTimeout(sysClient.getTimeout());
        sysClientVo.setStatus(sysClient.getStatus());

        return sysClientVo;
    }
}
