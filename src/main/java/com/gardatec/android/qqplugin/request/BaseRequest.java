/*
 * Base for the request classes here: a subclass's dispatch builds a task, keeps it in the task
 * field and hands it off, while getUrlHead supplies the scheme and host each URL builder starts
 * from. The listener set here is read by the tasks when they send.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.DebugLog;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRequest {
	private static final String TAG = BaseRequest.class.getSimpleName();
	/**
	 * Last task made by dispatch; execute() cancels it, and the next dispatch replaces it.
	 */
	protected RequestThread task;
	protected PayCallback listener;
	
	/**
	 * Dispatches a request of the given type.
	 */
	public abstract void dispatch(Context context, int type, JSONObject jsonParams, String dtFlag, String dependMsg, 
				String source, ResultReceiver receiver);
	
	/**
	 * Does nothing by default; subclasses may override it.
	 */
	public void prepare(Context context, String tag, Map reportMap, String packageName, String dependMsg, String source, ResultReceiver receiver){
		
	}
	
	/**
	 * Cancels the current task, if there is one.
	 */
	public final void execute() {
		if (task != null) {
			task.cancel();
		}
	}
	
	public final void setListener(PayCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * Returns the URL head for the given type (0 to 3); service 2 selects the C domain.
	 */
	public static String getUrlHead(final int currentUri, final int service) {
		// With the debug flag on, the domain is dropped so the host constants below are used
		// instead.
		String isLanName = service == 2 ? ApiConstants.cookieDomainC : ApiConstants.cookieDomainB;
		if(ApiConstants.isDebugEnabled){
			isLanName = null;
		}
		String head = isLanName;
		// With no domain, the type picks a host constant directly; a type outside 0 to 3 leaves
		// head as the null or empty domain.
		if (TextUtils.isEmpty(isLanName)) {
			if(currentUri == 0){
				head = ApiConstants.secureHost;
			}else if(currentUri == 1){
				head = ApiConstants.host;
			}else if(currentUri == 2){
				head = ApiConstants.fallbackHost;
			}else if(currentUri == 3){
				head = ApiConstants.secureFallbackHost;
			}
		} else {
			if(currentUri == 0 || currentUri == 3){
				head = "https://" + isLanName;
			}else if(currentUri == 1 || currentUri == 2){
				head = "http://" + isLanName;
			}
		}
		
		DebugLog.debug(TAG, "getUrlHead head="+head+" type = "+currentUri);
		return head;
	}
}
