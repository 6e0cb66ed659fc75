package top.caldevio.common.sensitive.word.mapper;

import org.apache.ibatis.annotations.Mapper;

import top.caldevio.common.mybatis.mapper.BinBaseMapper;
import top.caldevio.common.sensitive.word.domain.SysSensitiveWord;

/**
 * 敏感词 Mapper 接口
 */
@Mapper
public interface SysSensitiveWordMapper extends BinBaseMapper<SysSensitiveWord> {}
