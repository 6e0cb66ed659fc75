/*
 * Supplies the sensitive-word engine with both word lists from table sys_sensitive_word. Both
 * methods run the same query, keeping rows whose deleted flag is UN_DELETED, and differ only in
 * the sensitiveType code they match: YES for allowed words and NO for denied ones. Each call goes
 * to the database, with no caching here; the stored word text is returned as-is, including
 * duplicates.
 */
package top.caldevio.common.sensitive.word.config;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.github.houbb.sensitive.word.api.IWordAllow;
import com.github.houbb.sensitive.word.api.IWordDeny;

import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import top.caldevio.common.core.enums.DeletedStatus;
import top.caldevio.common.mybatis.bean.model.BaseModel;
import top.caldevio.common.sensitive.word.domain.SysSensitiveWord;
import top.caldevio.common.sensitive.word.domain.enums.YesNoEnum;
import top.caldevio.common.sensitive.word.mapper.SysSensitiveWordMapper;

/**
 * 敏感词定制
 */
@RequiredArgsConstructor
public class SensitiveWordCustomizer implements IWordAllow, IWordDeny {

    /**
     * Used for both queries; supplied by the constructor Lombok generates for this final field.
     */
    private final SysSensitiveWordMapper sysSensitiveWordMapper;

    /**
     * Rows with sensitiveType equal to YesNoEnum.YES's code become exceptions the engine should
     * not flag; an empty table gives an empty list.
     */
    @Override
    public List<String> allow() {
        return sysSensitiveWordMapper.selectList(
                        new LambdaQueryWrapper<SysSensitiveWord>(SysSensitiveWord.class)
                                .eq(BaseModel::getDeleted, DeletedStatus.UN_DELETED)
                                .eq(SysSensitiveWord::getSensitiveType, YesNoEnum.YES.getCode()))
                .stream()
                .map(SysSensitiveWord::getSensitiveWord)
                .collect(Collectors.toList());
    }

    /**
     * Rows with sensitiveType equal to YesNoEnum.NO's code are the denied words; the configuration
     * chains them after the library defaults.
     */
    @Override
    public List<String> deny() {
        return sysSensitiveWordMapper.selectList(
                        new LambdaQueryWrapper<SysSensitiveWord>(SysSensitiveWord.class)
                                .eq(BaseModel::getDeleted, DeletedStatus.UN_DELETED)
                                .eq(SysSensitiveWord::getSensitiveType, YesNoEnum.NO.getCode()))
                .stream()
                .map(SysSensitiveWord::getSensitiveWord)
                .collect(Collectors.toList());
    }
}
