package top.caldevio.common.core.enums;

/**
 * 客户端ID
 */
public interface ClientId {
    /**
     * 后台管理系统
     */
    String ADMIN = "admin";

    /**
     * 小程序商城
     */
    String MALL = "mall";

    /**
     * 微信小程序
     */
    String MINI_APP = "mini_app";

    /**
     * 工单小程序
     */
    String SHOP_MP = "weixin_mp"; //公众号登录

}
