/*
 * Base activity that sends pay requests and reacts to their answers on the main thread. Each send
 * variant follows the same steps: it builds a request from the action name, registers the activity
 * as the request's callback, and sends it with the shared account fields. It may then show the
 * single shared progress dialog, and it records the request in pendingRequests. onSuccess and
 * onError post the dialog dismissal to handler. onDestroy detaches pending requests and sets
 * handler to null, so later answers are dropped. checkCacheVersion and handleResponse work
 * together to keep the cmdType 18 config cached.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.control.CircleProgressDialog;
import com.gardatec.android.qqplugin.hongbao.ActionNames;
import com.gardatec.android.qqplugin.hongbao.PayRequest;
import com.gardatec.android.qqplugin.hongbao.ResultCallback;
import com.gardatec.android.qqplugin.util.PayResultSaver;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.StatusCodes;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTenpayActivity extends BasePayActivity implements ResultCallback {

    /**
     * Shows the shared dialog as non-cancelable and creates it on first use. If the dialog is
     * already showing, its message is left unchanged. Nothing happens without a context or while
     * finishing, and any exception is printed and swallowed.
     */
    public final void showProgress(String message) {
    	try {
    		if (context != null && !isFinishing()) {
        		if (progressDialog == null || !progressDialog.isShowing()) {
        			if (progressDialog == null) {
        				progressDialog = new CircleProgressDialog(context, ResourceIds.getStyleId(StatusCodes.code30));
        			}
        			progressDialog.setMessage(message);
        			progressDialog.setCancelable(false);
        			progressDialog.show();
	            }
        	}
    	} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Dismisses only when the dialog is showing, so repeated calls, or calls before any dialog
     * exists, do nothing.
     */
    public final void hideProgress() {
    	if (progressDialog != null && progressDialog.isShowing()) {
    		progressDialog.dismiss();
    	}
    }
    
    /**
     * Works like showProgress, but the dialog can be cancelled. Cancelling runs
     * CancelCallbackListener, which cancels callback and then calls onRequestCancelled.
     */
    public final void showCancelableProgress(String message, PayRequest callback) {
    	try {
    		if (context != null && !isFinishing()) {
        		if (progressDialog == null || !progressDialog.isShowing()) {
        			if (progressDialog == null) {
        				progressDialog = new CircleProgressDialog(context, ResourceIds.getStyleId(StatusCodes.code30));
        			}
        			progressDialog.setMessage(message);
        			progressDialog.setCancelable(true);
        			progressDialog.show();
        			// Setting the listener replaces the one from any earlier call on the same
        			// shared dialog.
        			progressDialog.setOnCancelListener(new CancelCallbackListener(this, callback));
	            }
        	}
    	} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Hook run after a cancelable progress dialog is cancelled and its request has been cancelled;
     * it is empty by default.
     */
    protected void onRequestCancelled() {
    	
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Created on the thread running onCreate. onSuccess, onError and postRequest post to it,
    	// and they skip everything once onDestroy has set it to null.
    	handler = new Handler();
    }
    
    @Override
	protected void onDestroy() {
		// Passes null to setCallback on every request sent since creation, then clears the list;
		// requests are removed only here.
		for (int i = 0; i < pendingRequests.size(); i++) {
			PayRequest callback = (PayRequest) pendingRequests.get(i);
			callback.setCallback(null);
		}
		pendingRequests.clear();
		super.onDestroy();
		// Drops posted dismiss, reset and request runnables. Setting handler to null afterwards
		// makes onSuccess, onError and postRequest ignore later calls.
		handler.removeCallbacksAndMessages(null);
		handler = null;
    	hideProgress();
    	progressDialog = null;
	}

	public final void sendRequestWithMessage(int cmdType, JSONObject input, String action, String message) {
    	PayRequest callback = DialogFactory.createRequest(action);
    	callback.setCallback(this);
        callback.send(context.getApplicationContext(), cmdType, input, appId, Integer.toString(version), uin, resultReceiver);
        // The request is sent first, and non-cancelable progress appears only for a non-empty
        // message; with null or "" this behaves like sendRequest.
        if (!TextUtils.isEmpty(message)) {
        	showProgress(message);
        }
        pendingRequests.add(callback);
    }
    
    public final void sendRequestWithProgress(int cmdType, JSONObject input, String action) {
    	PayRequest callback = DialogFactory.createRequest(action);
    	callback.setCallback(this);
        callback.send(context.getApplicationContext(), cmdType, input, appId, Integer.toString(version), uin, resultReceiver);
        // The progress text is always the same fixed string resource.
        showProgress(context.getString(ResourceIds.getStringId(StringRes.code251)));
        pendingRequests.add(callback);
    }
    
    public final void sendRequest(int cmdType, JSONObject input, String action) {
    	PayRequest callback = DialogFactory.createRequest(action);
    	callback.setCallback(this);
        callback.send(context.getApplicationContext(), cmdType, input, appId, Integer.toString(version), uin, resultReceiver);
        pendingRequests.add(callback);
    }
    
    public final void sendRequestWithDialogMessage(int cmdType, JSONObject input, String action, String message) {
    	PayRequest callback = DialogFactory.createRequest(action);
    	callback.setCallback(this);
        callback.send(context.getApplicationContext(), cmdType, input, appId, Integer.toString(version), uin, resultReceiver);
        // If the dialog is already showing, no new cancel listener is set, so cancelling still
        // targets the earlier request.
        showCancelableProgress(message, callback);
        pendingRequests.add(callback);
    }
    
    @Override
    public void onSuccess(String action, int cmdType, JSONObject resObj) {
    	if (handler != null) {
    		// The dismissal is posted, but handleResponse runs right away on the calling thread.
    		// Once handler is null after onDestroy, neither happens.
    		handler.post(new DismissProgressRunnable(this));
	        handleResponse(action, cmdType, resObj);
    	}
    }

    @Override
    public void onError(String action, int cmdType, JSONObject resObj) {
    	if (handler != null) {
    		// The runnable hides progress and, for one retcode, clears cached skey data; no other
    		// error handling happens here.
    		handler.post(new ExpiredSkeyResetRunnable(this, resObj));
    	}
    }
    
    public void onResult(String action, int cmdType, JSONObject respObj) {
    	
    }

    /**
     * Called with a failed answer once its error dialog has closed (RequestSender). It is empty by
     * default.
     */
    public void onRetCodeError(String action, int cmdType, JSONObject resObj) {

    }
    
    protected final void postRequest(String action, int cmdType, JSONObject input) {
    	if (handler != null) {
    		// Dropped when handler is null.
    		handler.post(new RequestRunnable(this, action, cmdType, input));
    	}
    }
    
    protected final void showResultDialog(JSONObject resObj, DialogInterface.OnClickListener onClickListener) {
    	if (resObj == null) {
    		DialogFactory.createMessageDialog(context, null, "", 
    			ResourceIds.getStringId(StringRes.code184), 0, null, onClickListener).show();
    		return;
    	}
    	String retMsg = resObj.optString("retmsg");
    	String returl = resObj.optString("returl");
    	String lbutton = resObj.optString("lbutton");
    	String rbutton = resObj.optString("rbutton");
    	if (Utils.isEmpty(returl) || Utils.isEmpty(lbutton) || Utils.isEmpty(rbutton)) {
    		DialogFactory.createMessageDialog(context, null, retMsg, 
					ResourceIds.getStringId(StringRes.code184), 0, null, onClickListener).show();
    		return;
    	}
		
		if (returl.startsWith("tenpaysdk")) {
			BindCardVerifyClickListener verifyListener = new BindCardVerifyClickListener(this, returl); 
			DialogFactory.createChoiceDialog(context, retMsg, lbutton, rbutton, verifyListener, onClickListener).show();
		} else {
			DialogFactory.createChoiceDialog(context, retMsg, lbutton, rbutton, new UrlClickListener(this, onClickListener, returl), onClickListener).show();
		}
    }

    /**
     * Shows message in a one-button dialog; the button runs listener.
     */
    public final void showMessage(Context context, String message, DialogInterface.OnClickListener listener) {
    	DialogFactory.createMessageDialog(context, null, message,
    			ResourceIds.getStringId(StringRes.code184), 0, null, listener).show();
    }

    protected final void handleResponse(String action, int cmdType, JSONObject resObj) {
    	// Only a QUERY_CONFIG answer with cmdType 18, the pair that checkCacheVersion sends, is
    	// saved as config; other answers are ignored here.
    	if (action.equals(ActionNames.QUERY_CONFIG) && cmdType == 18) {
    		PayResultSaver.saveConfig(context, resObj);
    	}
    }
    
    /**
     * Compares the QPAY version read from cacheVer with the local config version. If the cached
     * version is not newer, it loads the saved config. If the cached version is newer or loading
     * fails, it requests the config. For example, cached 5 and local 3 skips loading and sends;
     * cached 3 and local 5 sends only if loading returns false. An empty version string does
     * nothing.
     */
    protected final void checkCacheVersion() {
    	Object[] array = new Object[1];
		array[0] = "checkCacheVersion mCacheVer=" + cacheVer;
		String strVersion = PayResultSaver.getVersion(cacheVer, "QPAY");
		if (!TextUtils.isEmpty(strVersion)) {
			int cacheVersion = Integer.valueOf(strVersion);
			int localVersion = PayResultSaver.getLocalVersion(context);
			array = new Object[1];
			array[0] =  "localVer=" + localVersion;
			array = new Object[1];
			array[0] = "newVer=" + cacheVersion;
			boolean loadConfigSuccess = false;
			if (cacheVersion <= localVersion) {
			    loadConfigSuccess = PayResultSaver.loadConfig(context);
			}
			array = new Object[1];
			array[0] = "loadConfigSuccess=" + loadConfigSuccess;
			if (!loadConfigSuccess) {
			    JSONObject json = null;
                try {
                    json = new JSONObject();
                    json.put("skey", skey);
                    json.putOpt("skey_type", "0");
                    json.put("uin", uin);
                    json.put("trans_seq", transSeq);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
    			// Sent without progress. The answer reaches handleResponse through onSuccess,
    			// which saves it.
    			sendRequest(18, json, ActionNames.QUERY_CONFIG);
			}
		}
    }
    
    protected Handler handler;
    /**
     * Created lazily and reused by both progress methods, so each activity has one dialog.
     */
    private CircleProgressDialog progressDialog;
    /**
     * Raw list holding PayRequest objects; it is cleared only in onDestroy.
     */
    private List pendingRequests = new ArrayList();
}
