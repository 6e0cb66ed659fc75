/*
 * Copies the four fields of a SysSensitiveWordVo onto a SysSensitiveWord, field by field, into
 * either a new or a supplied entity.
 */
package top.caldevio.common.sensitive.word.domain.vo;

import org.springframework.stereotype.Component;

import top.caldevio.common.sensitive.word.domain.SysSensitiveWord;

@Component
public class SysSensitiveWordVoToSysSensitiveWordMapperImpl implements SysSensitiveWordVoToSysSensitiveWordMapper {

    /**
     * A null source gives null. Otherwise it returns a new entity with id, word, type and remark
     * copied.
     */
    @Override
    public SysSensitiveWord convert(SysSensitiveWordVo source) {
        if (source == null) {
            return null;
        }

        SysSensitiveWord sysSensitiveWord = new SysSensitiveWord();

        sysSensitiveWord.setId(source.getId());
        sysSensitiveWord.setSensitiveWord(source.getSensitiveWord());
        sysSensitiveWord.setSensitiveType(source.getSensitiveType());
        sysSensitiveWord.setRemark(source.getRemark());

        return sysSensitiveWord;
    }

    @Override
    public SysSensitiveWord convert(SysSensitiveWordVo source, SysSensitiveWord target) {
        // A null source returns target unchanged. A non-null source needs a non-null target, whose
        // four fields are all overwritten, nulls included.
        if (source == null) {
            return target;
        }

        target.setId(source.getId());
        target.setSensitiveWord(source.getSensitiveWord());
        target.setSensitiveType(source.getSensitiveType());
        target.setRemark(source.getRemark());

        return target;
    }
}
