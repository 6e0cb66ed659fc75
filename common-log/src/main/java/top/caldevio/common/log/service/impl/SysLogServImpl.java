/*
 * Lists operation-log rows from the logSource data source, either as one page of SysLog entities
 * or as a full list converted to SysLogVo. Both paths share buildQueryWrapper, which turns each
 * filled-in field of SysLogListParam into one SQL condition and skips the empty ones.
 */
package top.caldevio.common.log.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.cola.dto.PageResponse;
import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

import top.caldevio.common.core.util.MapstructUtils;
import top.caldevio.common.log.dao.SysLogMapper;
import top.caldevio.common.log.domain.params.SysLogListParam;
import top.caldevio.common.log.domain.vo.SysLogVo;
import top.caldevio.common.log.model.SysLog;
import top.caldevio.common.log.service.SysLogServ;
import top.caldevio.common.mybatis.bean.model.BaseModel;
import top.caldevio.common.mybatis.bean.param.DescSortParam;
import top.caldevio.common.mybatis.util.QueryUtil;

/**
 * <p>
 * 操作日志记录 服务实现类
 * </p>
 */
@Service
@RequiredArgsConstructor
@DS("logSource")
public class SysLogServImpl extends ServiceImpl<SysLogMapper, SysLog> implements SysLogServ {

    private final SysLogMapper sysLogMapper;

    @Override
    public PageResponse<SysLog> queryPageList(SysLogListParam param) {
        // QueryUtil is given the paging fields of param plus a DescSortParam on BaseModel's id.
        Page<SysLog> page = QueryUtil.getPage(param, new DescSortParam<>(BaseModel::getId));
        LambdaQueryWrapper<SysLog> lambdaQuery = buildQueryWrapper(param);
        // selectPage fills page in place with its records and total, so its return value is not
        // needed.
        sysLogMapper.selectPage(page, lambdaQuery);
        // Unlike queryList, the page carries SysLog entities with no VO conversion.
        return QueryUtil.getPageResponse(page, page.getRecords());
    }

    @Override
    public List<SysLogVo> queryList(SysLogListParam param) {
        LambdaQueryWrapper<SysLog> lambdaQuery = buildQueryWrapper(param);
        return MapstructUtils.convert(sysLogMapper.selectList(lambdaQuery), SysLogVo.class);
    }

    private LambdaQueryWrapper<SysLog> buildQueryWrapper(SysLogListParam param) {
        LambdaQueryWrapper<SysLog> lambdaQuery = Wrappers.lambdaQuery();
        lambdaQuery.orderByAsc(BaseModel::getId);
        // Both time bounds are inclusive and independent: with only beginTime set, the query gets
        // createTime >= beginTime and no upper limit. The strings are passed to SQL as they are.
        lambdaQuery.ge(StrUtil.isNotEmpty(param.getBeginTime()), BaseModel::getCreateTime, param.getBeginTime());
        lambdaQuery.le(StrUtil.isNotEmpty(param.getEndTime()), BaseModel::getCreateTime, param.getEndTime());
        // title and operName are contains matches and are skipped when blank, while ip below must
        // match exactly.
        lambdaQuery.like(StrUtil.isNotBlank(param.getTitle()), SysLog::getTitle, param.getTitle());
        lambdaQuery.like(StrUtil.isNotBlank(param.getOperName()), SysLog::getOperName, param.getOperName());
        // Numeric filters apply only when non-null, so a value of zero still filters.
        lambdaQuery.eq(param.getBusinessType() != null, SysLog::getBusinessType, param.getBusinessType());
        lambdaQuery.eq(StrUtil.isNotBlank(param.getIp()), SysLog::getIp, param.getIp());
        lambdaQuery.eq(param.getStatus() != null, SysLog::getStatus, param.getStatus());
        return lambdaQuery;
    }
}
