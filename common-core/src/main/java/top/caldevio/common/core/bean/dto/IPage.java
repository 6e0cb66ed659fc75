/*
 * Empty generic marker interface that adds no members and only requires implementations to be
 * Serializable.
 */
package top.caldevio.common.core.bean.dto;

import java.io.Serializable;

public interface IPage<T> extends Serializable {}
