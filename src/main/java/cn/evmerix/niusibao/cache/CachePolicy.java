package cn.evmerix.niusibao.cache;

/** 缓存机制 */
public enum CachePolicy {
	/** 不读缓存 */
	POLICY_NOCACHE,
	/** 只读缓存 */
	POLICY_CACHE_ONLY,
	/** 读缓存，并且刷新网络 */
	POLICY_CACHE_AndRefresh,
	/** 读缓存，如果缓存数据可用， 直接查询 */
	POLICY_ON_NET_ERROR,
	/** 下载前后读取二次缓存 */
	POLICY_BEFORE_AND_AFTER_NET
}
