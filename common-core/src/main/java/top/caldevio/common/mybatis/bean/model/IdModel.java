package top.caldevio.common.mybatis.bean.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 主键基类
 */
@Getter
@Setter
public class IdModel implements Serializable {

    /**
     * 主键
     */
    private Long id;
}
