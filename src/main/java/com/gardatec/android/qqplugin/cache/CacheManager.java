package com.gardatec.android.qqplugin.cache;

import com.gardatec.android.qqplugin.util.DebugLog;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 缓存配置: 按字段名从 JSON 中反射赋值
 */
public class CacheManager {
	
	private static final String TAG = CacheManager.class.getSimpleName();
	private static volatile CacheManager instance = null;
	
	private CacheConfig config = null;
	
	private CacheManager() 
	{
		config = new CacheConfig();
	}
	
	public static CacheManager getInstance() {
    	if (instance == null) {
    		synchronized (CacheManager.class) {
    			if (instance == null) {
    				instance = new CacheManager();
    			}
			}
    	}
    	return instance;
    }
	
	public final void reset() 
	{
		config = new CacheConfig((byte) 0);
	}
	
	public static CacheConfig getConfig() 
	{
		return getInstance().config == null? new CacheConfig():getInstance().config;
	}

	
	public final void loadFromJson(JSONObject json) {
		DebugLog.info(TAG, "setCache = " + json);
		
		Field[] newFields = config.getClass().getDeclaredFields();
		
		for (int i = 0; i < newFields.length; ++i) {
			Field field = newFields[i];
			String name = field.getName();
			String simpleName = field.getType().getSimpleName();
			
			if(json.has(name))
			{
				try {
					DebugLog.info(TAG, "set " + name + " = "
							+ json.optString(name, ""));

					if (simpleName.equals("String")) {
						field.set(config, json.optString(name, ""));
					} else if (simpleName.equals("int")) {
						field.setInt(config, json.optInt(name, -1));
					} else if (simpleName.equals("long")) {
						field.setLong(config, json.optLong(name, -1));
					}

				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		}
	}


}
