/*
 * Keeps one process-wide map from class names to instances, so each named class is created once by
 * reflection and the same object is handed back on every later request.
 */
package com.gardatec.dex;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectCache {

	private static ObjectCache instance;

	private Map objects;

	private ObjectCache(Context context){
		objects = new ConcurrentHashMap();
	}

	/**
	 * The lock makes sure that concurrent first callers all get the same cache, while the context
	 * is only passed to the constructor.
	 */
	public static ObjectCache getInstance(Context context){
		synchronized (ObjectCache.class) {
			if(instance == null){
				instance = new ObjectCache(context);
			}
			return instance;
		}
	}

	private Object loadObject(String clsName) throws ClassNotFoundException, IllegalAccessException, InstantiationException{
		Object o = null;
		if(objects.containsKey(clsName)){
			o = objects.get(clsName);
		} else {
			Log.i("TenpayLoader","load new cls : " + clsName );
			// The class needs a public no-argument constructor, because newInstance reflects on it
			// and throws otherwise.
			o = Class.forName(clsName).newInstance();
			objects.put(clsName, o);
		}
		return o;
	}

	public static Object getObject(Context context , String clsName ) throws ClassNotFoundException, IllegalAccessException, InstantiationException{
		Log.i("TenpayLoader","get object : " + clsName );
		return getInstance(context).loadObject(clsName);
	}
}
