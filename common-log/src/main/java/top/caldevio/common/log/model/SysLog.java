package top.caldevio.common.log.model;

import com.baomidou.mybatisplus.annotation.TableName;

import io.github.linpeilie.annotations.AutoMapper;

import lombok.Getter;
import lombok.Setter;

import top.caldevio.common.log.domain.vo.SysLogVo;
import top.caldevio.common.mybatis.bean.model.BaseModel;

/**
 * 系统操作日志
 */
@Getter
@Setter
@TableName("sys_log")
@AutoMapper(target = SysLogVo.class, reverseConvertGenerate = false)
public class SysLog extends BaseModel {

    /**
     * 日志标题
     */
    private String title;

    /**
     * 操作人
     */
    private String operName;

    /**
     * 业务类型
     */
    private Integer businessType;

    /**
     * 方法名
     */
    private String method;

    /**
     * 请求参数
     */
    private String params;

    /**
     * 耗时(毫秒)
     */
    private Long costTime;

    /**
     * 客户端IP
     */
    private String ip;

    /**
     * 返回结果
     */
    private String result;

    /**
     * 状态 1成功 0失败
     */
    private Integer status;

    /**
     * 错误信息
     */
    private String errorMsg;
}
