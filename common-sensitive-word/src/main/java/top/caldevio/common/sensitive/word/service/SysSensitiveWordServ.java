package top.caldevio.common.sensitive.word.service;

import com.alibaba.cola.dto.PageResponse;
import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import top.caldevio.common.sensitive.word.domain.SysSensitiveWord;
import top.caldevio.common.sensitive.word.domain.params.SysSensitiveWordListParam;
import top.caldevio.common.sensitive.word.domain.params.SysSensitiveWordParam;
import top.caldevio.common.sensitive.word.domain.vo.SysSensitiveWordVo;

/**
 * 敏感词 服务类
 */
public interface SysSensitiveWordServ extends IService<SysSensitiveWord> {

    /**
     * 分页查询敏感词
     *
     * @param param SysSensitiveWordListParam
     * @return PageResponse<SysSensitiveWordVo>
     */
    PageResponse<SysSensitiveWordVo> queryPageList(SysSensitiveWordListParam param);

    /**
     * 查询敏感词列表
     *
     * @param param SysSensitiveWordListParam
     * @return List<SysSensitiveWordVo>
     */
    List<SysSensitiveWordVo> queryList(SysSensitiveWordListParam param);

    /**
     * 敏感词匹配
     *
     * @param text 文本
     * @return 列表
     */
    List<String> matchSensitiveWord(String text);

    /**
     * 通过ID查询敏感词
     *
     * @param id ID
     * @return SysSensitiveWordVo
     */
    SysSensitiveWordVo queryById(Long id);

    /**
     * 新增敏感词
     *
     * @param param SysSensitiveWordParam
     * @return 新增结果
     */
    Boolean insertByParam(SysSensitiveWordParam param);

    /**
     * 修改敏感词
     *
     * @param param SysSensitiveWordParam
     * @return 修改结果
     */
    Boolean updateByParam(SysSensitiveWordParam param);

    /**
     * 批量删除敏感词
     *
     * @param ids 待删除的敏感词ID
     * @return 删除结果
     */
    Boolean removeByIds(List<Long> ids);

}
