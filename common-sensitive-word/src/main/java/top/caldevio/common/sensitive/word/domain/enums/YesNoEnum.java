/*
 * Two yes/no constants, each pairing a stored code, "1" or "0", with its display text.
 */
package top.caldevio.common.sensitive.word.domain.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum YesNoEnum {

    YES("1", "是"),

    NO("0", "否");

    /**
     * 代码
     */
    private String code;

    /**
     * 描述
     */
    private String desc;
}
