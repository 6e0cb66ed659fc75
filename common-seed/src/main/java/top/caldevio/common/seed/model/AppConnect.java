/*
 * Entity that MyBatis-Plus maps to table tz_app_connect, holding a user's profile and keys on a
 * third-party platform; Lombok generates all getters and setters.
 */
package top.caldevio.common.seed.model;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Getter;
import lombok.Setter;

import top.caldevio.common.mybatis.bean.model.BaseModel;

/**
 * 微信用户
 */
@TableName("tz_app_connect")
@Getter
@Setter
public class AppConnect extends BaseModel {


    /**
     * Boxed Long, so it may be null.
     */
    private Long userId;
    /**
     * 第三方平台的appId
     */
    private String appId;
    private String nickName;
    private String imageUrl;
    private String sex;
    private String bizUserId;
    private String bizUnionId;
    private String sessionKey;
    private Long tenantId;
}
