/*
 * Bucket access policies keyed by string codes, with reverse lookup by code.
 */
package top.caldevio.common.oss.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 存储桶权限类型
 */
@Getter
@AllArgsConstructor
public enum AccessPolicyType {

    /**
     * 私有
     */
    PRIVATE("0"),

    /**
     * 公共读
     */
    PUBLIC("1"),

    /**
     * 自定义
     */
    CUSTOM("2");

    private final String type;

    /**
     * 按类型值查找，未知类型返回 null
     */
    public static AccessPolicyType getByType(String type) {
        for (AccessPolicyType value : values()) {
            // The comparison starts from the constant's code, so a null argument matches nothing:
            // getByType("1") returns PUBLIC, while null or "3" returns null.
            if (value.getType().equals(type)) {
                return value;
            }
        }
        return null;
    }
}
