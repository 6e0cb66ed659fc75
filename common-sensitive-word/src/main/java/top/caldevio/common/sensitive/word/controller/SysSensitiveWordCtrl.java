/*
 * HTTP endpoints under /sensitiveWord for managing stored sensitive words and for matching text
 * against them. Each endpoint only delegates to SysSensitiveWordServ and wraps the result in a
 * COLA response type, except export, which returns a plain list for the @ExcelExport handling.
 * Every endpoint except match requires its own app:sensitiveWord permission through Sa-Token.
 * Class-level @Validated makes the constraints on path variables, such as @Min and @NotEmpty, take
 * effect.
 */
package top.caldevio.common.sensitive.word.controller;

import cn.dev33.satoken.annotation.SaCheckPermission;
import cn.dev33.satoken.annotation.SaIgnore;

import com.alibaba.cola.dto.MultiResponse;
import com.alibaba.cola.dto.PageResponse;
import com.alibaba.cola.dto.Response;
import com.alibaba.cola.dto.SingleResponse;

import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotEmpty;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import top.caldevio.common.core.validate.AddGroup;
import top.caldevio.common.core.validate.EditGroup;
import top.caldevio.common.excel.annotion.ExcelExport;
import top.caldevio.common.sensitive.word.domain.params.SysSensitiveWordListParam;
import top.caldevio.common.sensitive.word.domain.params.SysSensitiveWordMatchParam;
import top.caldevio.common.sensitive.word.domain.params.SysSensitiveWordParam;
import top.caldevio.common.sensitive.word.domain.vo.SysSensitiveWordVo;
import top.caldevio.common.sensitive.word.service.SysSensitiveWordServ;

/**
 * 敏感词管理
 */
@Validated
@RestController
@RequestMapping("/sensitiveWord")
@RequiredArgsConstructor
public class SysSensitiveWordCtrl {

    /**
     * Injected through the Lombok-generated constructor; the auto-configuration also builds this
     * controller by passing the service directly.
     */
    private final SysSensitiveWordServ sysSensitiveWordServ;

    /**
     * 查询列表(分页)
     */
    @SaCheckPermission("app:sensitiveWord:list")
    @GetMapping("/page")
    public PageResponse<SysSensitiveWordVo> pageList(SysSensitiveWordListParam param) {
        // Paging and filter fields are bound from query parameters into the param object, and the
        // service returns the ready PageResponse.
        return sysSensitiveWordServ.queryPageList(param);
    }

    /**
     * 匹配文本中的敏感词
     */
    @SaIgnore
    @PostMapping("/match")
    public MultiResponse<String> match(@Validated @RequestBody SysSensitiveWordMatchParam param) {
        // Marked @SaIgnore, so no login or permission is checked. It returns the sensitive words
        // found in the text.
        return MultiResponse.of(sysSensitiveWordServ.matchSensitiveWord(param.getText()));
    }

    /**
     * 导出列表
     */
    @ExcelExport
    @SaCheckPermission("app:sensitiveWord:export")
    @PostMapping("/export")
    public List<SysSensitiveWordVo> export(SysSensitiveWordListParam param) {
        // This uses the unpaged query, which already returns VOs, so every row matching the filter
        // is exported.
        return sysSensitiveWordServ.queryList(param);
    }

    /**
     * 获取详细信息
     */
    @SaCheckPermission("app:sensitiveWord:query")
    @GetMapping("/{id}")
    public SingleResponse<SysSensitiveWordVo> getDetail(@Min(1) @PathVariable Long id) {
        // @Min(1) rejects ids below 1, such as 0 or negative values, before the service is called;
        // the service's result is wrapped as-is.
        return SingleResponse.of(sysSensitiveWordServ.queryById(id));
    }

    /**
     * 添加敏感词
     */
    @SaCheckPermission("app:sensitiveWord:add")
    @PostMapping
    public Response add(@Validated(AddGroup.class) @RequestBody SysSensitiveWordParam param) {
        // The AddGroup validation group applies here, so the constraints checked differ from
        // edit's EditGroup on the same param class.
        sysSensitiveWordServ.insertByParam(param);
        return Response.buildSuccess();
    }

    /**
     * 修改敏感词
     */
    @SaCheckPermission("app:sensitiveWord:edit")
    @PutMapping
    public Response edit(@Validated(EditGroup.class) @RequestBody SysSensitiveWordParam param) {
        // Validated with EditGroup, which is where constraints specific to updates (such as
        // requiring the key) would apply.
        sysSensitiveWordServ.updateByParam(param);
        return Response.buildSuccess();
    }

    /**
     * 删除敏感词
     */
    @SaCheckPermission("app:sensitiveWord:remove")
    @DeleteMapping("/{ids}")
    public Response remove(@NotEmpty(message = "主键不能为空") @PathVariable Long[] ids) {
        // The path holds comma-separated ids; for example, /sensitiveWord/3,5 binds ids to {3, 5},
        // and List.of turns that into [3, 5]. @NotEmpty rejects an empty array.
        sysSensitiveWordServ.removeByIds(List.of(ids));
        return Response.buildSuccess();
    }
}
