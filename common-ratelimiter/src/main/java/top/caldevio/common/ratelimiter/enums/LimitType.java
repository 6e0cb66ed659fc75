package top.caldevio.common.ratelimiter.enums;

/**
 * 限流类型枚举
 *
 */
public enum LimitType {

	/**
	 * 默认策略
	 */
	DEFAULT,

	/**
	 * 基于IP请求者地址的限流
	 */
	IP,

	/**
	 * 集群流量限流
	 */
	CLUSTER,
}
