/*
 * Boolean constants that state whether a tree node is a leaf.
 */
package top.caldevio.common.core.enums;

/**
 * 树节点叶子标识
 */
public interface LeafType {
    boolean IS_LEAF = true;

    boolean NOT_LEAF = false;
}
