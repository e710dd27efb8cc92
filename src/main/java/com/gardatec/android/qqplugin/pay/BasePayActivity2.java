/*
 * Base screen for pay requests. It sends requests built by ChannelChecker with the session fields
 * it inherits (sessionKey, channel, uin, callback), and keeps a loading dialog up while they run,
 * either non-cancelable or cancelable. Each answer passes through requestListener to onFailure or
 * onSuccess. Dismissing the dialog, showing error dialogs and the delayed finish are posted to the
 * handler made in onCreate. After onDestroy nulls that handler, those posts are skipped.
 * Subclasses such as NoPassVerifyActivity override onFailure and onSuccess and call super first,
 * so the dialog is hidden and configuration answers are saved before their own handling.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.dialog.MessageProgressDialog;
import com.gardatec.android.qqplugin.request.BaseRequest;
import com.gardatec.android.qqplugin.request.PayCallback;
import com.gardatec.android.qqplugin.request.PayRequestBuilderHolder;
import com.gardatec.android.qqplugin.request.SimplePayTask;
import com.gardatec.android.qqplugin.request.TokenRequestHolder;
import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.util.ConfigManager;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePayActivity2 extends BaseActivity2 implements PayCallback {
    /**
     * Bound to the thread that runs onCreate. dismissDialog, postCallback and finish post through
     * it, and each first checks it for null because onDestroy clears it.
     */
    protected Handler handler;
    /**
     * Holds the running subclass's simple name, so log lines name the concrete screen.
     */
    protected final String logTag = getClass().getSimpleName();

    /**
     * 正在加载框
     */
    public MessageProgressDialog loadingDialog;

    /**
     * Holds every request sent through this class, so onDestroy can take requestListener off each
     * one; entries are only removed there.
     */
    private List pendingRequests = new ArrayList();

    /**
     * The requests report a good answer through onSuccess and an error through onFailure; the pay
     * screens take them the other way round (onFailure applies an answer, onSuccess shows the
     * error), so the requests report here and each answer goes on to the screen's own method.
     */
    private final PayCallback requestListener = new PayCallback() {
        @Override
        public void onSuccess(String classname, int retCode, JSONObject retmsg) {
            BasePayActivity2.this.onFailure(classname, retCode, retmsg);
        }

        @Override
        public void onFailure(String classname, int retCode, JSONObject retmsg) {
            BasePayActivity2.this.onSuccess(classname, retCode, retmsg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(logTag, "................");
        handler = new Handler();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the reference is dropped, so it is not left
        // on the destroyed window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        // Each pending request gets a null listener in place of requestListener.
        for (int i = 0; i < pendingRequests.size(); i++) {
            BaseRequest request = (BaseRequest) pendingRequests.get(i);
            request.setListener(null);
        }
        pendingRequests.clear();
        super.onDestroy();
        // Queued dismissals, error dialogs and delayed finishes are dropped here, and the null
        // handler turns later posts into no-ops.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Shows the shared loading dialog, which the user cannot cancel. If the dialog is already
     * showing, the call returns and the old message stays. Once the screen is finishing, nothing
     * is shown. Errors from building or showing the dialog are only printed.
     */
    public final void showDialog(String message) {
        if (activity == null || isFinishing()) {
            return;
        }
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new MessageProgressDialog(activity,
                        R.style.qb_tenpay_dialog);
            }
            loadingDialog.setMessage(message);
            loadingDialog.setCancelable(false);


            loadingDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Dismissal runs later on the handler's thread, the one that ran onCreate; after onDestroy
     * nothing is posted.
     */
    void dismissDialog() {
        if (handler != null) {
            handler.post(new DismissDialogTask(this));
        }
    }

    /**
     * Works like sendRequest, except that the loading dialog shows only for a non-empty tip; a
     * null or empty tip sends without one.
     */
    public final void sendRequestWithTip(int cmdNo, JSONObject params,
                                         String cmdClass, String tip) {
        if (!TextUtils.isEmpty(tip)) {
            showDialog(tip);
        }
        BaseRequest request = ChannelChecker.createRequest(cmdClass);
        request.setListener(requestListener);
        pendingRequests.add(request);
        request.dispatch(activity.getApplicationContext(), cmdNo, params,
                sessionKey, Integer.toString(channel), uin, callback);
    }

    /**
     * Sends a SimplePayTask request addressed by a cgi path with map params, through prepare
     * rather than dispatch. The loading dialog shows first.
     */
    public final void sendRequestByCmd(String cgi, HashMap params) {
        showDialog(activity.getString(R.string.qb_tenpay_loading_text));
        BaseRequest request = ChannelChecker.createRequest(SimplePayTask.class.getName());
        request.setListener(requestListener);
        pendingRequests.add(request);
        request.prepare(activity.getApplicationContext(), cgi, params,
                sessionKey, Integer.toString(channel), uin, callback);
    }

    /**
     * 发起网络请求，并显示“正在加载”提示框。
     *
     * @param cmdNo 请求命令号
     * @param params 请求的参数
     * @param cmdClass 请求类的全类名
     */
    public final void sendRequest(int cmdNo, JSONObject params, String cmdClass) {
        showDialog(activity.getString(R.string.qb_tenpay_loading_text));
        BaseRequest request = ChannelChecker.createRequest(cmdClass);
        request.setListener(requestListener);
        pendingRequests.add(request);
        request.dispatch(activity.getApplicationContext(), cmdNo, params,
                sessionKey, Integer.toString(channel), uin, callback);
    }

    /**
     * 发起网络请求，不显示提示框。
     *
     * @param cmdNo 请求命令号
     * @param params 请求的参数
     * @param cmdClass 请求类的全类名
     */
    public final void sendRequestNoDialog(int cmdNo, JSONObject params,
                                          String cmdClass) {
        BaseRequest request = ChannelChecker.createRequest(cmdClass);
        request.setListener(requestListener);
        request.dispatch(activity.getApplicationContext(), cmdNo, params,
                sessionKey, Integer.toString(channel), uin, callback);
        pendingRequests.add(request);
    }

    /**
     * 发起网络请求，并显示一个可取消的“正在加载”提示框。
     *
     * @param cmdNo 请求命令号
     * @param params 请求的参数
     * @param cmdClass 请求类的全类名
     * @param tip 当请求等待时，显示的提示语。
     */
    public final void sendRequestWithCancelDialog(int cmdNo, JSONObject params,
                                                  String cmdClass, String tip) {
        BaseRequest request = ChannelChecker.createRequest(cmdClass);
        request.setListener(requestListener);
        // The dialog is set up only when none is showing, and only then is its cancel listener
        // tied to this request. If one is already up, its earlier listener stays, and cancelling
        // reaches the earlier request.
        try {
            if (activity != null && !isFinishing()
                    && (loadingDialog == null || !loadingDialog.isShowing())) {
                if (loadingDialog == null) {
                    loadingDialog = new MessageProgressDialog(activity,
                            R.style.qb_tenpay_dialog);
                }
                loadingDialog.setMessage(tip);
                loadingDialog.setCancelable(true);

                loadingDialog.show();
                loadingDialog.setOnCancelListener(new TaskCancelListener(
                        request));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The request is sent whether or not the dialog could be shown.
        pendingRequests.add(request);
        request.dispatch(activity.getApplicationContext(), cmdNo, params,
                sessionKey, Integer.toString(channel), uin, callback);
    }

    /**
     * 请求失败
     *
     * @param retmsg 访问服务器失败的描述。
     */
    @Override
    public void onFailure(String classname, int retCode, JSONObject retmsg) {
        // Reached for answers the requests report as good (requestListener swaps them). It hides
        // the loading dialog and lets dispatchCallback save configuration answers.
        dismissDialog();
        dispatchCallback(classname, retCode, retmsg);
    }

    /**
     * 请求成功。retcode为66210007时清除本地缓存的skey。
     *
     * @param retmsg 服务器返回的结果信息
     */
    @Override
    public void onSuccess(String classname, int retCode, JSONObject retmsg) {
        // Reached for error answers. The reset writes the same keys that
        // NoPassVerifyActivity.saveSkey writes: zero expiry, zero trans_seq and a null skey
        // (putString with null removes it). The next loadCachedSkey therefore finds nothing valid,
        // and the caller's skey is sent instead.
        dismissDialog();
        if (retmsg != null) {
            String retcode = retmsg.optString("retcode");
            if ("66210007".equals(retcode)) {
                SharedPreferences.Editor spereditor = getSharedPreferences("qb_tenpay_hb_" + uin, 0).edit();
                spereditor.putLong("skey_expire_time", 0);
                spereditor.putInt("trans_seq", 0);
                spereditor.putString("skey", null);
                spereditor.commit();
            }
        }
    }

    /**
     * 在主线程显示请求的错误信息
     */
    protected final void postCallback(String classname, int retCode,
                                      JSONObject retmsg) {
        // PostCallbackTask shows the error on the handler's thread with the screen's errorStyle.
        // The post is skipped after onDestroy.
        if (handler != null) {
            handler.post(new PostCallbackTask(this, classname, retCode, retmsg));
        }
    }

    /**
     * 显示服务器返回的结果信息
     *
     * @param retmsg 服务器返回的结果信息
     * @param listener 按钮回调
     */
    protected final void showResultDialog(JSONObject retmsg,
                                          DialogInterface.OnClickListener listener) {
        // With no answer, the dialog has empty text and only an OK button.
        if (retmsg == null) {
            QUIProxy.createCustomDialog(activity, 230, null, "", getString(R.string.qb_tenpay_dialog_ok),
                    null, null, listener);
        } else {
            String msg = retmsg.optString("retmsg");
            String url = retmsg.optString("returl");
            String firstBtnMsg = retmsg.optString("lbutton");
            String secondBtnMsg = retmsg.optString("rbutton");
            // The link button appears only when returl, lbutton and rbutton are all non-empty. For
            // example, a set returl with an empty rbutton gives retmsg with a single OK button.
            if (Utils.isEmpty(url)
                    || Utils.isEmpty(firstBtnMsg)
                    || Utils.isEmpty(secondBtnMsg)) {
                QUIProxy.createCustomDialog(activity, 230, null, msg, getString(R.string.qb_tenpay_dialog_ok), null, null,
                        listener);
            } else {
                // The first button opens returl through LinkClickListener; the second gets the
                // caller's listener.
                LinkClickListener linkClickListener = new LinkClickListener(this, url);
                QUIProxy.createCustomDialog(activity, 230, null, msg, firstBtnMsg, secondBtnMsg, linkClickListener,
                        listener);
            }
        }
    }

    /**
     * Shows a message with one OK button; the listener hears when the dialog goes away.
     */
    public final void showDismissDialog(Context context, String message,
                                        DialogInterface.OnDismissListener listener) {
        // OK is passed as the second button text with no click listener, so closing the dialog
        // only fires the dismiss listener set below.
        Dialog dialog = QUIProxy.createCustomDialog(context, 230, null, message, null,
                getString(R.string.qb_tenpay_dialog_ok), null, null);
        dialog.setOnDismissListener(listener);
    }

    /**
     * 根据请求类型对返回结果进行处理。
     *
     * @param classname 请求类的全类名
     * @param retmsg 服务器返回的结果信息
     */
    protected final void dispatchCallback(String classname, int retCode, JSONObject retmsg) {
        // classname must not be null. A TokenRequest answer with retCode 18 (the configuration
        // checkCacheVersion asks for) is saved right here. A PayRequestBuilder answer with retCode 6 (the user's data) is
        // saved on a TaskPool thread. Any other result is ignored.
        if (classname.equals(TokenRequestHolder.className) && retCode == 18) {
            ConfigManager.saveConfig(activity, retmsg);
        } else if (classname.equals(PayRequestBuilderHolder.className) && retCode == 6) {
            TaskPool.getInstance().execute(new SaveConfigTask(this, retmsg));
        }
    }

    /**
     * Empty hooks for subclasses; NoPassVerifyActivity overrides onRequestDone.
     */
    public void onRequestDone(String classname, int retCode, JSONObject retmsg,
                              int uiIndex) {
    }

    public void onCallback(int retCode, JSONObject retmsg) {
    }

    protected final void checkCacheVersion() {
        DebugLog.debug(logTag, "checkCacheVersion mCacheVer=" + cacheVersion);
        // An empty or missing QPAY version means nothing is loaded or sent. A non-numeric value
        // makes Integer.valueOf throw a NumberFormatException, which is not caught here.
        String uploadCache = ConfigManager.getVersion(cacheVersion, "QPAY");
        if (!TextUtils.isEmpty(uploadCache)) {

            int newLoadVer = Integer.valueOf(uploadCache);
            int localVer = ConfigManager.getLocalVersion(activity);
            boolean loadConfigSuccess = false;
            DebugLog.debug(logTag, "localVer=" + localVer + " newVer = "
                    + newLoadVer);
            // For example, server version 7 with local version 7 tries the saved config, while
            // server 8 with local 7 skips it. A failed load or a newer server version sends the
            // token request (cmd 18) without a dialog.
            if (newLoadVer <= localVer) {
                loadConfigSuccess = ConfigManager.loadConfig(activity);
            }
            DebugLog.debug(logTag, "loadConfigSuccess=" + loadConfigSuccess);
            if (!loadConfigSuccess) {
                JSONObject param = null;
                try {
                    param = new JSONObject();
                    param.put("skey", cftSkey);
                    param.putOpt("skey_type", "0");
                    param.put("uin", uin);
                    param.put("trans_seq", transSeq);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendRequestNoDialog(18, param,
                        TokenRequestHolder.className);
            }
        }
    }

    @Override
    public void finish() {
        // Android 7.0 及以上延迟80ms再真正结束
        if (handler != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            handler.postDelayed(new FinishRunnable(this), 80);
        }else {
            super.finish();
        }
    }

    /**
     * Lets FinishRunnable reach Activity.finish past the override. Calling finish() from the
     * runnable would post another delay each time on Android 7.0+, and the screen would never
     * close.
     */
    void superFinish(){
        super.finish();
    }
}
