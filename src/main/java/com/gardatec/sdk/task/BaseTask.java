/*
 * Base for network tasks: a subclass supplies the URL, execute sends params to it through a
 * PayRequest, and the outcome comes back to this object and is passed on to the optional callback.
 */
package com.gardatec.sdk.task;

import android.content.Context;
import android.text.TextUtils;

import com.gardatec.sdk.cgi.PayRequest;
import com.gardatec.sdk.net.CgiListener;
import com.gardatec.sdk.util.SdkLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTask implements CgiListener {
	
	protected Context context;
	protected Map params;
	protected CgiListener callback;	
	protected long timeout;
	
	/**
	 * A null or empty URL makes execute report failure instead of sending.
	 */
	protected abstract String getUrl();
	
	public BaseTask(Context context, long timeout) {		
		this.params = null;
		this.context = context;
		this.timeout = timeout;
	}
	
	public BaseTask(Context context, Map params, long timeout) {		
		this.params = params;
		this.context = context;
		this.timeout = timeout;
	}
	
	public BaseTask(Context context, Map params, CgiListener callback, long timeout) {		
		this.params = params;
		this.context = context;
		this.callback = callback;
		this.timeout = timeout;
	}
	
	/**
	 * params must be non-null here, since its uin entry is read before sending; only the
	 * constructors taking a Map set it.
	 */
	public void execute() {
		SdkLog.logInfo("execute()");
		
		PayRequest request = new PayRequest();
		// Registers this task as listener, so responses pass through onSuccess and onFailure
		// below.
		request.setListener(this);
		
		String bargainor = (String)params.get("uin");		
		String urlwithSID = getUrl();
		
		// an empty url is reported to the callback and no request is sent
		if (TextUtils.isEmpty(urlwithSID)) {
			JSONObject param = new JSONObject();
			try {				
				param.put("result", true);
				onFailure(urlwithSID, param);
			} catch (JSONException e) {
				// Failure is still reported if the put fails, with param as it stands.
				e.printStackTrace();
				onFailure(urlwithSID, param);
			}
			return;
		}
		
		request.sendRequestDefaultHandler(context, urlwithSID, params, null, null, bargainor, true, timeout);
	}
	
	@Override
	public void onSuccess(String url, JSONObject retObj) {
		// callback is set only by the four-argument constructor; without it, results are dropped.
		if (callback != null)
			callback.onSuccess(url, retObj);
	}

	@Override
	public void onFailure(String url, JSONObject errObj) {
		if (callback != null)
			callback.onFailure(url, errObj);
	}
}
