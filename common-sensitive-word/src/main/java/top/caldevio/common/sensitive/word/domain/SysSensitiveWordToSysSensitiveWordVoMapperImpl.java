/*
 * Hand-written field-by-field implementation of the entity-to-VO mapper, registered as a Spring
 * component. Only id, sensitiveWord, sensitiveType and remark are copied. Any other inherited
 * entity fields never reach the VO.
 */
package top.caldevio.common.sensitive.word.domain;

import org.springframework.stereotype.Component;

import top.caldevio.common.sensitive.word.domain.vo.SysSensitiveWordVo;

@Component
public class SysSensitiveWordToSysSensitiveWordVoMapperImpl implements SysSensitiveWordToSysSensitiveWordVoMapper {

    /**
     * Creates a new VO; a null entity yields null rather than an empty VO.
     */
    @Override
    public SysSensitiveWordVo convert(SysSensitiveWord sysSensitiveWord) {
        if (sysSensitiveWord == null) {
            return null;
        }

        SysSensitiveWordVo sysSensitiveWordVo = new SysSensitiveWordVo();

        sysSensitiveWordVo.setId(sysSensitiveWord.getId());
        sysSensitiveWordVo.setSensitiveWord(sysSensitiveWord.getSensitiveWord());
        sysSensitiveWordVo.setSensitiveType(sysSensitiveWord.getSensitiveType());
        sysSensitiveWordVo.setRemark(sysSensitiveWord.getRemark());

        return sysSensitiveWordVo;
    }

    /**
     * Fills the caller's VO and returns that same instance. A null entity leaves the target
     * untouched and returns it, while a non-null entity overwrites all four fields, even with
     * nulls.
     */
    @Override
    public SysSensitiveWordVo convert(SysSensitiveWord sysSensitiveWord, SysSensitiveWordVo sysSensitiveWordVo) {
        if (sysSensitiveWord == null) {
            return sysSensitiveWordVo;
        }

        sysSensitiveWordVo.setId(sysSensitiveWord.getId());
        sysSensitiveWordVo.setSensitiveWord(sysSensitiveWord.getSensitiveWord());
        sysSensitiveWordVo.setSensitiveType(sysSensitiveWord.getSensitiveType());
        sysSensitiveWordVo.setRemark(sysSensitiveWord.getRemark());

        return sysSensitiveWordVo;
    }
}
