/*
 * Carries list-query filters for sensitive words (word, type and remark) beside the fields
 * inherited from PageQueryParam. The params map starts empty, not null, so callers can add entries
 * without a null check.
 */
package top.caldevio.common.sensitive.word.domain.params;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import top.caldevio.common.core.bean.params.PageQueryParam;

@Getter
@Setter
public class SysSensitiveWordListParam extends PageQueryParam {

    /**
     * 敏感词
     */
    private String sensitiveWord;

    /**
     * 类型
     */
    private String sensitiveType;

    /**
     * 备注
     */
    private String remark;

    /**
     * 请求参数
     */
    private Map<String, Object> params = new HashMap<>();
}
