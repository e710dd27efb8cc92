/*
 * Base activity that sends CGI requests and receives their callbacks for its subclasses.
 * startRequest and requestWithLoading build a PayRequest, register this activity as its callback
 * and record it in callbacks, passing tokenId, sceneType, uin and requestExtra. The request
 * variants can show a shared loading dialog first. The success and failure callbacks dismiss that
 * dialog, success passes the JSON to handleResponse, and failure may reset stored session values.
 * onDestroy detaches every recorded request, clears pending handler work and drops the dialog.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.dorrario.qqproxy.UiHelper;
import com.dorrario.R;
import com.gardatec.sdk.callback.TaskExecutor;
import com.gardatec.sdk.goldmsg.QrCodeRefresher;
import com.gardatec.sdk.helper.ApiHelper;
import com.gardatec.sdk.helper.HttpRequest;
import com.gardatec.sdk.helper.PayRequest;
import com.gardatec.sdk.helper.ResponseCallback;
import com.gardatec.sdk.util.CorpUtils;
import com.gardatec.sdk.util.CommonUtil;
import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.Logger;
import com.gardatec.sdk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class NetBaseActivity extends TenpayUtilActivity implements ResponseCallback {
	/**
	 * Guarded by a lock on NetBaseActivity.class rather than on the instance, so dialog changes
	 * made by different instances exclude each other; volatile keeps reads outside the lock
	 * current.
	 */
	public volatile LoadingDialog progressDialog;
	protected Handler handler;
	/**
	 * Holds every HttpRequest this activity starts, so that onDestroy can detach them; entries are
	 * removed only there.
	 */
	protected List callbacks;

	public NetBaseActivity() {
        getClass().getSimpleName();
        handler = new Handler();
        callbacks = new ArrayList();
    }

    protected void onCreate(Bundle bundle)
    {
        Logger.info((new StringBuilder()).append("launch activity = ").append(this).toString());
        super.onCreate(bundle);
    }

    protected void onDestroy()
    {
        // Clearing each request's callback before emptying the list means requests still in flight
        // no longer point back at this destroyed activity.
        for(int i = 0; i < callbacks.size(); i++)
            ((HttpRequest)callbacks.get(i)).setResponseCallback(null);

        callbacks.clear();
        // A null token removes every pending runnable and message, including a finish posted by
        // the delayed finish below.
        handler.removeCallbacksAndMessages(null);
        synchronized(NetBaseActivity.class)
        {
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    protected void showProgress(int progressStyle)
    {
        // Returns early when there is no context or the activity is already finishing, so no
        // dialog is created for an activity on its way out.
        if(context == null || isFinishing()) {
        	return;
        }
        try {
            synchronized (NetBaseActivity.class) {
                boolean progressShown;
                // A dialog that is already visible is left alone, so repeated calls never stack
                // dialogs or restyle the one shown; a hidden one is reused with the new style.
                if(progressDialog == null || !progressDialog.isShowing()) {
                    progressShown = false;
                } else {
                	progressShown = true;
                }
                if(!progressShown)
                {
                    if(progressDialog == null)
                        progressDialog = new LoadingDialog(context, R.style.d);
                    progressDialog.setStyle(progressStyle);
                    // The user cannot cancel it; it stays until dismissProgress or onDestroy
                    // removes it.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        } catch(Exception e) {
        	e.printStackTrace();
        }
    }

	protected void dismissProgress() {
        if(context == null || isFinishing())
            return;
        synchronized(NetBaseActivity.class)
        {
            try
            {
                // The reference is dropped only when the dialog was showing, so a dialog that was
                // created but is hidden is kept for the next showProgress.
                if(progressDialog != null && progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
            catch(Exception exception) { exception.printStackTrace(); }
        }
    }

    public void request(String path, Map params)
    {
        requestWithProgress(path, params, true);
    }

    public void requestWithProgress(String path, Map params, boolean isShowProgress) {
        if(isShowProgress)
            showProgress(0);
        startRequest(path, params);
    }

    public void requestWithProgressStyle(String cgiPath, Map params, int progressStyle) {
        showProgress(progressStyle);
        startRequest(cgiPath, params);
    }

    // 带loading框的请求方法
    public void requestWithLoading(String path, Map params) {
        showProgress(0);
        HttpRequest httpRequest = new PayRequest();
        httpRequest.setResponseCallback(this);
        callbacks.add(httpRequest);
        // Same as startRequest, except that the flag after uin is false instead of true and the
        // request is not returned.
        httpRequest.send(context.getApplicationContext(), path, params, tokenId, Integer.toString(sceneType), uin, false,
                handler, requestExtra);
    }

    // 开始普通的请求
    public HttpRequest startRequest(String cgiPath, Map params) {
        HttpRequest httpRequest = new PayRequest();
        httpRequest.setResponseCallback(this);
        callbacks.add(httpRequest);
        httpRequest.send(context.getApplicationContext(), cgiPath, params, tokenId, Integer.toString(sceneType), uin,
                true, handler, requestExtra);
        return httpRequest;
    }

    public void onPartialResponse(String cgiPath, JSONObject jsonData, int cgiId) {
    }
    
    public void onRequestFailure(String cgiPath, JSONObject failJsonData) {
        if(context != null)
        {
            dismissProgress();
            // Only retcode "66210007" triggers the reset; any other failure, or a null body, just
            // closes the dialog.
            if(failJsonData != null && "66210007".equals(failJsonData.optString("retcode")))
            {
                // The preferences file is named per uin, so only this account's values are reset:
                // expiry 0, sequence 0, and a null skey, which removes that key. commit writes
                // synchronously.
                SharedPreferences sharedPreferences = getSharedPreferences((new StringBuilder()).append("qb_tenpay_hb_").append(uin).toString(), 0);
                android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("skey_expire_time", 0L);
                editor.putInt("trans_seq", 0);
                editor.putString("skey", null);
                editor.commit();
            }
        }
    }

    public void onPartialFailure(String cgiPath, JSONObject jsonData, int cgiId)
    {
    }

	// 分发CGI的错误提示消息
	protected void dispatchResponse(String cgiPath, JSONObject responseJSON) {
		ApiHelper.showErrorDialog(context, cgiPath, responseJSON, errorDisplayMode);
	}

	protected void showErrorDialog(JSONObject jsondata, DialogInterface.OnClickListener clickListener) {
		if(jsondata == null)
        {
            UiHelper.showConfirmDialog(context, 230, null, "", getString(R.string.cc), null, null, clickListener);
            return;
        }
        String msg = jsondata.optString("retmsg");
        String url = jsondata.optString("returl");
        String leftButton = jsondata.optString("lbutton");
        String rightButton = jsondata.optString("rbutton");
        // A link dialog needs all three of returl, lbutton and rbutton; if any of them is empty,
        // the message is shown with the single default button and no link listener.
        if(!CommonUtil.isEmpty(url) && !CommonUtil.isEmpty(leftButton) && !CommonUtil.isEmpty(rightButton))
        {
            LinkClickListener linkClickListener = new LinkClickListener(NetBaseActivity.this, url);
            UiHelper.showConfirmDialog(context, 230, null, msg, leftButton, rightButton, linkClickListener, clickListener);
            return;
        } else
        {
            UiHelper.showConfirmDialog(context, 230, null, msg, getString(R.string.cc), null, null, clickListener);
            return;
        }
    }

    /**
     * Config CGI responses are applied to local config. dorrario.cgi responses are handed to a pool
     * thread. Other paths are ignored.
     */
    protected void handleResponse(String url, JSONObject json)
    {
        if(Constants.CONFIG_CGI_PATH.equals(url))
            CorpUtils.applyConfig(context, json);
        else
        if("/cgi-bin/clientv1.0/dorrario.cgi?".equals(url))
            TaskExecutor.getInstance().execute(new JsonSubmitTask(this, json));
    }

    protected void checkCacheVersion()
    {
        
        Logger.debug((new StringBuilder()).append("checkCacheVersion mCacheVer=").append(cacheVer).toString());
        // An empty value for the "QPAY" key skips the whole check, so nothing is loaded or
        // requested.
        String newVerText = CorpUtils.readCacheValue(cacheVer, "QPAY");
        if(!TextUtils.isEmpty(newVerText))
        {
            // The value must be an integer string; anything else throws NumberFormatException out
            // of this method.
            int newVer = Integer.parseInt(newVerText);
            int localVer = CorpUtils.getLocalVersion(context);
            Logger.debug((new StringBuilder()).append("localVer=").append(localVer).append(" newVer = ").append(newVer).toString());
            boolean loadSuccess = false;
            // Local config is tried only when the server version is not newer. For example, newVer
            // 5 with localVer 5 loads locally and sends nothing if that works, while newVer 6 with
            // localVer 5 leaves loadSuccess false and fetches from the server.
            if(newVer <= localVer)
                loadSuccess = CorpUtils.loadConfig(context);
            Logger.debug((new StringBuilder()).append("loadConfigSuccess=").append(loadSuccess).toString());
            if(!loadSuccess)
            {
                java.util.Map params = new HashMap();
                params.put("skey", skey);
                params.put("skey_type", "0");
                params.put("uin", uin);
                params.put("trans_seq", (new StringBuilder()).append("").append(transSeq).toString());
                // The reply returns through onRequestSuccess to handleResponse, which applies it
                // with CorpUtils.applyConfig.
                startRequest(Constants.CONFIG_CGI_PATH, params);
            }
        }
    }

    public void onRequestSuccess(String cgiPath, JSONObject jsonData) {
        if(context != null) {
        	dismissProgress();
        	handleResponse(cgiPath, jsonData);
        	// After the response has been handled, paths listed in QrCodeRefresher.cgiPaths also
        	// trigger a QR code refresh with the current uin and skey.
        	if(QrCodeRefresher.cgiPaths.contains(cgiPath)) {
        		QrCodeRefresher.refreshQrCode(context, uin, skey, "2", null);
        	}
        }
    }

    public void onBackPressed()
    {
        Logger.info("back key pressed......");
        // Sends result code 0 with an empty bundle before the activity closes.
        sendResult(0, new Bundle());
        super.onBackPressed();
    }

    public void finish()
    {
        // On API 24 and later the finish is deferred by 80 ms. Without a handler, or on older
        // versions, it finishes at once.
        if(handler != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Calls the superclass finish directly, so the delayed run does not re-enter
                    // this override and post again.
                    NetBaseActivity.super.finish();
                }
            }, 80L);
        else
            super.finish();
    }
}
