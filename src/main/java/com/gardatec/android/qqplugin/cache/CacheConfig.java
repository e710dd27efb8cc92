package com.gardatec.android.qqplugin.cache;

final public class CacheConfig {

	// 字段名即 JSON 键名, 由 CacheManager 反射赋值
	public String a;

	public String pskeyScene;

	public CacheConfig() {
	}

	public CacheConfig(byte flag) {
	}
	
}
