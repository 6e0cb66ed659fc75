/*
 * Copies each SysLog field onto a SysLogVo, as the Spring bean for the SysLogToSysLogVoMapper
 * contract. One overload builds a new view object. The other overwrites a target supplied by the
 * caller and returns it.
 */
package top.caldevio.common.log.model;

import org.springframework.stereotype.Component;

import top.caldevio.common.log.domain.vo.SysLogVo;

@Component
public class SysLogToSysLogVoMapperImpl implements SysLogToSysLogVoMapper {

    @Override
    public SysLogVo convert(SysLog source) {
        // A null source yields null rather than an empty view object.
        if (source == null) {
            return null;
        } else {
            SysLogVo sysLogVo = new SysLogVo();
            sysLogVo.setId(source.getId());
            sysLogVo.setTitle(source.getTitle());
            sysLogVo.setOperName(source.getOperName());
            sysLogVo.setBusinessType(source.getBusinessType());
            sysLogVo.setMethod(source.getMethod());
            sysLogVo.setParams(source.getParams());
            // costTime is narrowed with intValue. The null check avoids an exception, and a null
            // value leaves the new object's field unset.
            if (source.getCostTime() != null) {
                sysLogVo.setCostTime(source.getCostTime().intValue());
            }

            sysLogVo.setIp(source.getIp());
            sysLogVo.setResult(source.getResult());
            sysLogVo.setStatus(source.getStatus());
            sysLogVo.setErrorMsg(source.getErrorMsg());
            return sysLogVo;
        }
    }

    @Override
    public SysLogVo convert(final SysLog source, final SysLogVo target) {
        // With a null source the target is returned untouched.
        if (source == null) {
            return target;
        } else {
            target.setId(source.getId());
            target.setTitle(source.getTitle());
            target.setOperName(source.getOperName());
            target.setBusinessType(source.getBusinessType());
            target.setMethod(source.getMethod());
            target.setParams(source.getParams());
            // Unlike the single-argument overload, this one writes a null costTime explicitly, so
            // a reused target does not keep an earlier value.
            if (source.getCostTime() != null) {
                target.setCostTime(source.getCostTime().intValue());
            } else {
                target.setCostTime(null);
            }

            target.setIp(source.getIp());
            target.setResult(source.getResult());
            target.setStatus(source.getStatus());
            target.setErrorMsg(source.getErrorMsg());
            return target;
        }
    }
}
