/*
 * Keeps sensitive-word rows in the database and the in-memory SensitiveWordBs matcher in step, and
 * answers list, page and match queries against them. Every write goes through addWord or
 * removeWord, which send a row's word to the matcher's deny list for the YesNoEnum.NO code or its
 * allow list for the YES code; rows with any other code change only the database. Each write
 * changes the matcher first and the database second, and nothing here undoes a matcher change when
 * the later database write returns false. List and page queries share buildQueryWrapper.
 */
package top.caldevio.common.sensitive.word.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.cola.dto.PageResponse;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.houbb.sensitive.word.bs.SensitiveWordBs;

import java.util.List;
import java.util.Objects;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

import top.caldevio.common.core.enums.DeletedStatus;
import top.caldevio.common.core.util.MapstructUtils;
import top.caldevio.common.mybatis.bean.model.BaseModel;
import top.caldevio.common.mybatis.bean.param.DescSortParam;
import top.caldevio.common.mybatis.util.QueryUtil;
import top.caldevio.common.sensitive.word.domain.SysSensitiveWord;
import top.caldevio.common.sensitive.word.domain.enums.YesNoEnum;
import top.caldevio.common.sensitive.word.domain.params.SysSensitiveWordListParam;
import top.caldevio.common.sensitive.word.domain.params.SysSensitiveWordParam;
import top.caldevio.common.sensitive.word.domain.vo.SysSensitiveWordVo;
import top.caldevio.common.sensitive.word.mapper.SysSensitiveWordMapper;
import top.caldevio.common.sensitive.word.service.SysSensitiveWordServ;

/**
 * 敏感词 服务实现类
 */

@Service
@RequiredArgsConstructor
public class SysSensitiveWordServImpl extends ServiceImpl<SysSensitiveWordMapper, SysSensitiveWord>
        implements SysSensitiveWordServ {

    private final SysSensitiveWordMapper sysSensitiveWordMapper;
    /**
     * Shared matcher: matchSensitiveWord reads it while insert, update and delete mutate it, so
     * its lists follow changes made through this service.
     */
    private final SensitiveWordBs        sensitiveWordBs;

    /**
     * 分页查询敏感词
     *
     * @param param SysSensitiveWordListParam
     * @return PageResponse<SysSensitiveWordVo>
     */
    @Override
    public PageResponse<SysSensitiveWordVo> queryPageList(SysSensitiveWordListParam param) {
        // Results are sorted by id descending; page number and size come from param through
        // QueryUtil.
        Page<SysSensitiveWord> page = QueryUtil.getPage(param, new DescSortParam<>(SysSensitiveWord::getId));
        LambdaQueryWrapper<SysSensitiveWord> lambdaQuery = buildQueryWrapper(param);
        // selectPage fills page in place with records and total, which is why its return value is
        // not kept.
        sysSensitiveWordMapper.selectPage(page, lambdaQuery);
        return QueryUtil.getPageResponse(page, MapstructUtils.convert(page.getRecords(), SysSensitiveWordVo.class));
    }

    /**
     * 查询敏感词列表
     *
     * @param param SysSensitiveWordListParam
     * @return List<SysSensitiveWordVo>
     */
    @Override
    public List<SysSensitiveWordVo> queryList(SysSensitiveWordListParam param) {
        LambdaQueryWrapper<SysSensitiveWord> lambdaQuery = buildQueryWrapper(param);
        return MapstructUtils.convert(sysSensitiveWordMapper.selectList(lambdaQuery), SysSensitiveWordVo.class);
    }

    /**
    * 构建查询条件
    *
    * @param param 参数
    * @return LambdaQueryWrapper<SysSensitiveWord>
    */
    private LambdaQueryWrapper<SysSensitiveWord> buildQueryWrapper(SysSensitiveWordListParam param) {
        LambdaQueryWrapper<SysSensitiveWord> lambdaQuery = Wrappers.lambdaQuery();
        // Each filter is added only when its value is non-blank, so a null or blank field means no
        // restriction; matching is exact equality, not a partial match.
        lambdaQuery.eq(StrUtil.isNotBlank(param.getSensitiveWord()), SysSensitiveWord::getSensitiveWord, param.getSensitiveWord());
        lambdaQuery.eq(StrUtil.isNotBlank(param.getSensitiveType()), SysSensitiveWord::getSensitiveType, param.getSensitiveType());
        lambdaQuery.eq(StrUtil.isNotBlank(param.getRemark()), SysSensitiveWord::getRemark, param.getRemark());
        // Always added, so soft-deleted rows stay out of list and page results even when every
        // other filter is blank.
        lambdaQuery.eq(BaseModel::getDeleted, DeletedStatus.UN_DELETED);
        return lambdaQuery;
    }

    /**
     * 敏感词匹配
     *
     * @param text 文本
     * @return 列表
     */
    @Override
    public List<String> matchSensitiveWord(String text) {
        // Answers from the matcher's current allow and deny lists only; the database is not read
        // here.
        return sensitiveWordBs.findAll(text);
    }


    /**
     * 通过ID查询敏感词
     *
     * @param id ID
     * @return SysSensitiveWordVo
     */
    @Override
    public SysSensitiveWordVo queryById(Long id) {
        SysSensitiveWord sysSensitiveWord = sysSensitiveWordMapper.selectById(id);
        return MapstructUtils.convert(sysSensitiveWord, SysSensitiveWordVo.class);
    }

    /**
     * 新增敏感词
     *
     * @param param SysSensitiveWordParam
     * @return 新增结果
     */
    @Override
    public Boolean insertByParam(SysSensitiveWordParam param) {
        SysSensitiveWord sysSensitiveWord = MapstructUtils.convert(param, SysSensitiveWord.class);
        // A null conversion result stops here, before anything is added to the matcher or saved.
        if (Objects.isNull(sysSensitiveWord)) {
            return Boolean.FALSE;
        }
        addWord(sysSensitiveWord);
        return save(sysSensitiveWord);
    }

    /**
     * 新增敏感词
     *
     * @param sysSensitiveWord SysSensitiveWord
     */
    private void addWord(SysSensitiveWord sysSensitiveWord) {
        // The type code picks the list: NO adds to the deny list, YES to the allow list, and any
        // other code or null changes neither.
        if (YesNoEnum.NO.getCode().equals(sysSensitiveWord.getSensitiveType())) {
            sensitiveWordBs.addWord(sysSensitiveWord.getSensitiveWord());
        } else if (YesNoEnum.YES.getCode().equals(sysSensitiveWord.getSensitiveType())) {
            sensitiveWordBs.addWordAllow(sysSensitiveWord.getSensitiveWord());
        }
    }

    /**
     * 修改敏感词
     *
     * @param param SysSensitiveWordParam
     * @return 修改结果
     */
    @Override
    public Boolean updateByParam(SysSensitiveWordParam param) {
        SysSensitiveWord sysSensitiveWord = MapstructUtils.convert(param, SysSensitiveWord.class);
        if (Objects.isNull(sysSensitiveWord)) {
            return Boolean.FALSE;
        }
        // The stored row is read first because param may carry a new word or type, and the matcher
        // must drop the old word under its old type.
        SysSensitiveWord old = sysSensitiveWordMapper.selectById(param.getId());
        if (Objects.isNull(old)) {
            return Boolean.FALSE;
        }
        // Remove must come before add: with old and new both deny word "abc", removing then adding
        // leaves "abc" in the deny list, while the reverse order would drop it.
        removeWord(old);
        addWord(sysSensitiveWord);
        return updateById(sysSensitiveWord);
    }

    /**
     * 通用校验
     *
     * @param entity SysSensitiveWord
     */
    private void validEntityBeforeSave(SysSensitiveWord entity) {
    }

    /**
     * 批量删除敏感词
     *
     * @param ids 待删除的敏感词ID
     * @return 删除结果
     */
    @Override
    public Boolean removeByIds(List<Long> ids) {
        // Rows are loaded before deletion because the matcher needs each word and type; ids with
        // no row add nothing to this loop but are still passed to removeBatchByIds.
        List<SysSensitiveWord> sysSensitiveWords = sysSensitiveWordMapper.selectByIds(ids);
        for (SysSensitiveWord sysSensitiveWord : sysSensitiveWords) {
            removeWord(sysSensitiveWord);
        }
        return removeBatchByIds(ids);
    }

    /**
     * 移除敏感词
     *
     * @param sysSensitiveWord SysSensitiveWord
     */
    private void removeWord(SysSensitiveWord sysSensitiveWord) {
        // Mirrors addWord, so the same type code decides which list loses the word; other codes
        // leave the matcher untouched.
        if (YesNoEnum.NO.getCode().equals(sysSensitiveWord.getSensitiveType())) {
            sensitiveWordBs.removeWord(sysSensitiveWord.getSensitiveWord());
        } else if (YesNoEnum.YES.getCode().equals(sysSensitiveWord.getSensitiveType())) {
            sensitiveWordBs.removeWordAllow(sysSensitiveWord.getSensitiveWord());
        }
    }
}
