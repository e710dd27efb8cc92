/*
 * Resolves the entry API for a subclass by asking it for a class name and taking that class's
 * shared instance from ObjectCache.
 */
package com.gardatec.dex;

import android.content.Context;
import android.text.TextUtils;

public abstract class ApiLoader {

	protected Api createApi(final Context context){
		String className = null;
		// An empty name is a programming error and fails at once, while a failed load below only
		// yields null.
		if (TextUtils.isEmpty(className = getApiName()))
			throw new RuntimeException("Error, you must specify the enter api full name!");
		Api api = null;
		try {
			api = (Api) ObjectCache.getObject(context, className);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return api;
	}
	/**
	 * 设置加载的某个enter中的api的类名
	 * @return Api类名
	 */
	protected abstract String getApiName();
}
