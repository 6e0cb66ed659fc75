/*
 * Recursive tree node: parentId points to the parent, and children holds nested nodes of the same
 * type.
 */
package top.caldevio.common.core.bean.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 树节点
 */
@Getter
@Setter
public class TreeDTO implements Serializable {

    private Long id;

    private Long parentId;

    private String label;

    private List<TreeDTO> children;
}
