/*
 * Drives WeChat payment and contract signing, reaching WeChat only through reflection on class
 * names. toWeChat sends a payment bundle through a helper obtained in the constructor and
 * registers handler for the reply. Errors go through dispatchError, which may first roll back a
 * selected coupon. Signing runs showWechatSign, then prepareWechatSign and openWxWebview, and then
 * either a delayed follow-up runnable or finishSign. fromType and callType are shared state set by
 * toWeChat and prepareWechatSign. fromType 1 reports problems by toast, while other values clear
 * activities and send a result; callType 1 marks results with channel type -1.
 */
package unnamed;

import com.pay.http.APNetworkManager;

import com.dorrario.qres.MR;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.pay.ui.channel.APChannelActivity;

import java.lang.reflect.InvocationTargetException;

import app.pay.MemberInfo;

import org.json.JSONObject;

/**
 * 微信支付SDK封装类。
 * 通过反射调用微信SDK实现支付、签约、WebView打开等功能。
 */
public final class WechatPaySdk {
    /**
     * Helper instance created by the constructor's reflection. It is null when the class or its
     * methods could not be loaded, and isWechatInstalled then catches the resulting exception and
     * answers false.
     */
    Object wxApi;
    /**
     * 1 by default. 1 sends payment errors through the coupon-rollback check and signing problems
     * to toasts. 2 sends payment errors straight to an alert callback. Any value other than 1
     * makes the signing path clear activities and send a result.
     */
    int fromType;
    /**
     * 2 by default. Only 1 changes results, giving channel type -1 instead of 0.
     */
    int callType;
    TaskCallback callback;
    /**
     * Rebuilt on each toWeChat call and passed whole to the helper's sendReq.
     */
    Bundle payBundle;

    /**
     * Wraps a WechatPayResultHandler over this instance. toWeChat registers it with the helper as
     * an observer after each send.
     */
    public Handler handler;
    Context context;

    public WechatPaySdk(Context context) {
        this.fromType = 1;
        this.callType = 2;
        this.handler = new Handler(new WechatPayResultHandler(this));
        this.context = context;
        // A failure here is swallowed and wxApi stays null. toWeChat then stops at its install
        // check before any further reflective call on it.
        try {
            Class<?> wxClass = Class.forName("com.tencent.mobileqq.wxapi.WXPayHelper");
            this.wxApi = wxClass.getMethod("getInstance").invoke(null);
            wxClass.getMethod("registerApp").invoke(this.wxApi);
        } catch (Exception e) {
            // The wrapper hides the real cause thrown by getInstance or registerApp, so the target
            // exception is printed as well as the wrapper.
            if (e instanceof InvocationTargetException) {
                ((InvocationTargetException) e).getTargetException().printStackTrace();
            }
            e.printStackTrace();
        }
        PayBuyController.logInfo("APWechatPaySDK", "toWeChat public APWechatPaySDK");
    }

    public void toWeChat(String wxAppid, String partnerId, String prepayId, String nonce,
                         String timestamp, String packageName, String sign,
                         int fromType, TaskCallback callback) {
        // callType is reset to 2 here, so any sendResult after a payment uses channel type 0 until
        // prepareWechatSign sets it again.
        this.fromType = fromType;
        this.callType = 2;
        this.callback = callback;
        PayBuyController.logInfo("toWeChat", "appId=" + wxAppid);
        PayBuyController.logInfo("toWeChat", "bargainorId=" + partnerId);
        PayBuyController.logInfo("toWeChat", "prepayId=" + prepayId);
        PayBuyController.logInfo("toWeChat", "nonceStr=" + nonce);
        PayBuyController.logInfo("toWeChat", "timeStamp=" + timestamp);
        PayBuyController.logInfo("toWeChat", "packageValue=" + packageName);
        PayBuyController.logInfo("toWeChat", "sign=" + sign);
        // The app id is stored before the install check, so it is kept even when WeChat is
        // missing.
        ReportParams.getInstance().setItemId(wxAppid);
        if (!isWechatInstalled()) {
            dispatchError("抱歉，你未安装微信客户端", -1, 2);
            return;
        }
        // The app id is not put in the bundle; only the six values below are.
        this.payBundle = new Bundle();
        this.payBundle.putString("partnerid", partnerId);
        this.payBundle.putString("prepayid", prepayId);
        this.payBundle.putString("noncestr", nonce);
        this.payBundle.putString("timestamp", timestamp);
        this.payBundle.putString("package", packageName);
        this.payBundle.putString("sign", sign);
        PayBuyController.logInfo("APWechatPaySDK", " go to wechat");
        try {
            Class<?> wxClass = this.wxApi.getClass();
            // sendReq runs before addObserver. If sendReq throws, no observer is added and the
            // generic error is dispatched instead.
            wxClass.getMethod("sendReq", Bundle.class).invoke(this.wxApi, this.payBundle);
            wxClass.getMethod("addObserver", Handler.class).invoke(this.wxApi, this.handler);
        } catch (Exception e) {
            e.printStackTrace();
            dispatchError("支付出现异常，请稍后再试", -1, 2);
        }
    }

    /**
     * Routes by fromType: 1 goes through checkRollback with a WechatAlertCallback, 2 runs an
     * AlertCallback at once, and any other value drops the error silently.
     */
    void dispatchError(String errorMessage, int errorCode, int scene) {
        if (this.fromType == 1) {
            checkRollback(new WechatAlertCallback(this, errorMessage, errorCode, scene));
        } else if (this.fromType == 2) {
            notifyResult(new AlertCallback(this, errorMessage, errorCode, scene));
        }
    }

    private void checkRollback(TaskCallback nextCallback) {
        // All four coupon checks must pass: a WeChat coupon is available, the selected coupon is
        // usable, it is eligible for the wechat channel code and its flag is 1. Otherwise the
        // callback runs at once with no arguments and no rollback.
        if (CouponManager.getInstance().isWeChatCouponAvailable()
                && CouponManager.getInstance().isSelectedCouponUsable()
                && CouponManager.getInstance().isCouponEligibleForChannelCode("wechat")
                && CouponManager.getInstance().getSelectedCouponFlag() == 1) {
            PayBuyController.logDebug("gotoSDKResult", "gotoSDKResult() rollback");
            runCouponRollback(nextCallback);
        } else {
            nextCallback.onEvent();
        }
    }

    /**
     * Runs the callback synchronously with no arguments.
     */
    private void notifyResult(TaskCallback callback) {
        callback.onEvent();
    }

    private void runCouponRollback(TaskCallback nextCallback) {
        // The wait dialog stays up while the rollback request is in flight. CouponRollbackCallback
        // receives the response and holds nextCallback. showRollbackFailDialog dismisses wait
        // dialogs when it runs.
        UiCommonMethod.showWaitDialog(this.context, "");
        PayBuyController.logInfo("APWechatPaySDK", "rollback couponsRollback");
        APNetworkManager.getInstance().couponsRollback(CouponManager.getInstance().selectedCouponCode, new CouponRollbackCallback(this, nextCallback));
        PayBuyController.logInfo("APWechatPaySDK", "rollback couponsRollback3");
    }

    /**
     * Dismisses any wait dialog, records the show event and opens a one-button dialog. Its text
     * comes from a string resource, and nextCallback is handed to RollBackFailCallback.
     */
    final void showRollbackFailDialog(TaskCallback nextCallback) {
        PayBuyController.logInfo("APWechatPaySDK", "rollBackFailDialog()");
        UiCommonMethod.dismissWaitDialogs();
        String message = this.context.getString(MR.string.i);
        // The instanceof branch only changes which line is logged.
        if (this.context instanceof APChannelActivity) {
            PayBuyController.logInfo("APWechatPaySDK", "context instanceof APChannelActivity true");
        } else {
            PayBuyController.logInfo("APWechatPaySDK", "context instanceof " + this.context.getClass().getName());
        }
        DataReportManager.getInstance().addRecord("sdk.couponrollbackfail.show", ReportParams.getInstance().getAmount());
        UiCommonMethod.showDialog2(this.context, message, "知道了", null, new RollBackFailCallback(this, nextCallback));
    }

    /**
     * Asks for consent to auto-renewal signing. When member flag bit 1 is set, it skips the dialog
     * and goes straight to prepareWechatSign with the current fromType and callType.
     */
    final void showWechatSign(String wxAppid, String url) {
        PayBuyController.logInfo("showWechatSign", "appId=" + wxAppid);
        PayBuyController.logInfo("showWechatSign", "wxSignUrl=" + url);
        if ((MemberInfo.getInstance().getFlags() & 1) != 0) {
            PayBuyController.logInfo("showWechatSign", "autoJump");
            DataReportManager.getInstance().addRecordWithExtra("sdk.sign.auto", ReportParams.getInstance().getAmount(), null, null, null);
            prepareWechatSign(wxAppid, url, this.fromType, this.callType);
            return;
        }
        PayBuyController.logInfo("showWechatSign", "not autoJump");
        String title = "";
        String message = "是否同意自动续费";
        String cancel = "返回";
        String confirm = "是";
        // The texts start from defaults and are overridden key by key from prompt_tip. For
        // example, a prompt_tip holding only title T gives title T with the default message and
        // buttons.
        JSONObject extra = ReportParams.getInstance().getExtraJson();
        PayBuyController.logError("APWechatPaySDK", "signTipsObject = " + extra);
        if (extra != null && extra.has("prompt_tip")) {
            try {
                JSONObject tips = extra.getJSONObject("prompt_tip");
                if (tips != null) {
                    if (tips.has("title")) title = tips.getString("title");
                    if (tips.has("message")) message = tips.getString("message");
                    if (tips.has("cancel_btn")) cancel = tips.getString("cancel_btn");
                    if (tips.has("ok_btn")) confirm = tips.getString("ok_btn");
                }
            } catch (Exception e) {
                // If parsing throws midway, values already read are kept and only the confirm
                // label goes back to its default.
                e.printStackTrace();
                confirm = "是";
            }
        }
        DataReportManager.getInstance().addRecordWithExtra("sdk.sign.dialog.show",
                ReportParams.getInstance().getAmount(), null, null, null);
        DialogBuilder builder = new DialogBuilder(this.context);
        if (!TextUtils.isEmpty(title)) {
            builder.setMessage(title);
        }
        builder.setTitle(message);
        builder.setNegativeButton(cancel, new SignDialogCancelListener(this));
        builder.setPositiveButton(confirm, new SignDialogSureListener(this, wxAppid, url));
        CustomDialog dialog = builder.create();
        // A null dialog or a failing show ends signing with the same clearActivities and result 8
        // with sub-status -1 that finishSign sends.
        if (dialog == null) {
            UiCommonMethod.clearActivities();
            sendResult(8, -1);
        } else {
            dialog.setOnKeyListener(new SignDialogKeyListener(this));
            try {
                dialog.show();
            } catch (Exception e) {
                PayBuyController.logError("APWechatPaySDK", "showWechatSign crash");
                UiCommonMethod.clearActivities();
                sendResult(8, -1);
            }
        }
    }

    /**
     * Stores fromType and callType for openWxWebview and sendResult, checks install and version,
     * then opens the web view. When the follow-up is scheduled it must run on a thread with a
     * Looper, because it uses new Handler().
     */
    public void prepareWechatSign(String wxAppid, String url, int fromType, int callType) {
        this.fromType = fromType;
        this.callType = callType;
        PayBuyController.logInfo("prepareWechatSign", "start: fromType=" + fromType + " ,callType=" + callType);
        if (!isWechatInstalled()) {
            // Install and version failures stop here. fromType 1 only shows a toast. Any other
            // value clears activities and sends code -1, with channel type -1 for callType 1 and 0
            // otherwise.
            if (fromType == 1) {
                UiCommonMethod.showDefaultToast(this.context, "抱歉，你未安装微信客户端", "common_alert_icon", true);
            } else {
                UiCommonMethod.clearActivities();
                if (callType == 1) {
                    sendResultWithMsg(-1, -1, "抱歉，你未安装微信客户端");
                } else {
                    sendResultWithMsg(-1, 0, "抱歉，你未安装微信客户端");
                }
            }
        } else if (!isWechatVersionOk()) {
            PayBuyController.logInfo("prepareWechatSign", "checkWeChatVersion fail");
            if (fromType == 1) {
                UiCommonMethod.showDefaultToast(this.context, "当前微信不支持签约，请更新版本", null, true);
            } else {
                UiCommonMethod.clearActivities();
                if (callType == 1) {
                    sendResultWithMsg(-1, -1, "当前微信不支持签约，请更新版本");
                } else {
                    sendResultWithMsg(-1, 0, "当前微信不支持签约，请更新版本");
                }
            }
        } else {
            int result = openWxWebview(wxAppid, url);
            // A failure outside fromType 1 has already cleared activities and sent its result.
            if (result != 0 && fromType != 1) {
                return;
            }
            // openWxWebview gives 0 when the send succeeded. That waits 2000 ms before the
            // follow-up; a failure waits 100 ms.
            int delay = result == 0 ? 2000 : 100;
            // Flag bit 2 skips the follow-up and finishes right away. For example, flags 3 both
            // auto-jumps in showWechatSign and finishes here.
            int flags = MemberInfo.getInstance().getFlags();
            if ((flags & 2) != 0) {
                DataReportManager.getInstance().addRecordWithExtra("sdk.sign.finishDialog.noshow",
                        ReportParams.getInstance().getAmount(), null, null, null);
                finishSign();
            } else {
                // This handler is bound to the calling thread's Looper. The runnable holds this
                // instance together with the app id and url.
                Handler h = new Handler();
                h.postDelayed(new WechatSignRunnable(this, wxAppid, url), delay);
            }
        }
    }

    /**
     * Asks whether auto-renewal is now active, using confirm_tip overrides the same way
     * showWechatSign uses prompt_tip. The negative button goes to FinishDialogOkListener and the
     * positive one to ContinueSignListener. A null dialog ends signing just as finishSign does.
     */
    public void finishWechatSign(final String wxAppid, final String url) {
        String title = "";
        String message = "已开通自动续费？";
        String cancel = "是";
        String confirm = "否,去开通";
        JSONObject extra = ReportParams.getInstance().getExtraJson();
        if (extra != null && extra.has("confirm_tip")) {
            PayBuyController.logDebug("APWechatPaySDK", "finishedWechatSign json=" + extra);
            try {
                JSONObject tip = extra.getJSONObject("confirm_tip");
                if (tip != null) {
                    if (tip.has("title")) title = tip.getString("title");
                    if (tip.has("message")) message = tip.getString("message");
                    if (tip.has("cancel_btn")) cancel = tip.getString("cancel_btn");
                    if (tip.has("ok_btn")) confirm = tip.getString("ok_btn");
                }
            } catch (Exception e) {
                e.printStackTrace();
                confirm = "否,去开通";
            }
        }
        DataReportManager.getInstance().addRecordWithExtra("sdk.sign.finishDialog.show",
                ReportParams.getInstance().getAmount(), null, null, null);
        DialogBuilder builder = new DialogBuilder(this.context);
        if (!TextUtils.isEmpty(title)) {
            builder.setMessage(title);
        }
        builder.setTitle(message);
        builder.setNegativeButton(cancel, new FinishDialogOkListener(this));
        builder.setPositiveButton(confirm, new ContinueSignListener(this, wxAppid, url));
        CustomDialog dialog = builder.create();
        if (dialog == null) {
            UiCommonMethod.clearActivities();
            sendResult(8, -1);
        } else {
            dialog.setOnKeyListener(new FinishDialogKeyListener(this));
            // A show failure calls finishSign, which sends the same result as the null-dialog
            // branch.
            try {
                dialog.show();
            } catch (Exception e) {
                PayBuyController.logError("APWechatPaySDK", "finishedWechatSign crash");
                finishSign();
            }
        }
    }

    /**
     * Returns -1 when the version is too old, -2 when appid or url is empty, -3 when the send
     * throws, else 0. Each failure is also reported by toast or result per fromType and callType.
     */
    public int openWxWebview(String wxAppid, String url) {
        // Stays 0 unless the send below throws.
        int result = 0;
        PayBuyController.logDebug("toWechatSign", "wxAppid=" + wxAppid + "   url=" + url);
        if (!isWechatVersionOk()) {
            PayBuyController.logInfo("prepareWechatSign", "checkWeChatVersion fail");
            if (this.fromType == 1) {
                UiCommonMethod.showDefaultToast(this.context, "当前微信不支持签约，请更新版本", null, true);
            } else {
                UiCommonMethod.clearActivities();
                if (this.callType == 1) {
                    sendResultWithMsg(-1, -1, "当前微信不支持签约，请更新版本");
                } else {
                    sendResultWithMsg(-1, 0, "当前微信不支持签约，请更新版本");
                }
            }
            return -1;
        } else if (TextUtils.isEmpty(wxAppid) || TextUtils.isEmpty(url)) {
            PayBuyController.logInfo("prepareWechatSign", "isEmpty wxAppId or url = " + url);
            if (this.fromType == 1) {
                UiCommonMethod.showDefaultToast(this.context, "签约出现异常，请稍后再试", null, true);
            } else {
                UiCommonMethod.clearActivities();
                if (this.callType == 1) {
                    sendResultWithMsg(-1, -1, "签约出现异常，请稍后再试");
                } else {
                    sendResultWithMsg(-1, 0, "签约出现异常，请稍后再试");
                }
            }
            return -2;
        } else {
            try {
                // Every class is looked up by name. A missing WeChat open SDK throws
                // ClassNotFoundException here, which ends as -3 with the usual toast or result.
                Class<?> wxApiClass = Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI");
                Class<?> factoryClass = Class.forName("com.tencent.mm.opensdk.openapi.WXAPIFactory");
                Object api = factoryClass.getMethod("createWXAPI", Context.class, String.class, boolean.class)
                        .invoke(null, this.context, wxAppid, true);
                Class<?> reqClass = Class.forName("com.tencent.mm.opensdk.modelbiz.OpenWebview$Req");
                Class.forName("com.tencent.mm.opensdk.modelbiz.OpenWebview");
                Class<?> baseReqClass = Class.forName("com.tencent.mm.opensdk.modelbase.BaseReq");
                // Uses the first public constructor and calls it with no arguments. If that
                // constructor needs arguments, newInstance throws and the result is -3.
                Object req = reqClass.getConstructors()[0].newInstance();
                // url must be a field declared on the request class itself. A missing field throws
                // NoSuchFieldException, which also gives -3.
                req.getClass().getDeclaredField("url").set(req, url);
                // sendReq is looked up on the interface with the base request type and invoked on
                // the instance the factory returned.
                wxApiClass.getDeclaredMethod("sendReq", baseReqClass).invoke(api, req);
            } catch (Exception e) {
                PayBuyController.logInfo("prepareWechatSign", "crash = " + e.toString());
                e.printStackTrace();
                result = -3;
                if (this.fromType == 1) {
                    UiCommonMethod.showDefaultToast(this.context, "签约出现异常，请稍后再试", null, true);
                } else {
                    UiCommonMethod.clearActivities();
                    if (this.callType == 1) {
                        sendResultWithMsg(-1, -1, "签约出现异常，请稍后再试");
                    } else {
                        sendResultWithMsg(-1, 0, "签约出现异常，请稍后再试");
                    }
                }
            }
            return result;
        }
    }

    /**
     * Shared end of signing: it clears activities and then sends status 8 with sub-status -1.
     */
    final void finishSign() {
        UiCommonMethod.clearActivities();
        sendResult(8, -1);
    }

    /**
     * Any reflection failure, including a null wxApi or a non-Boolean return, leaves the answer
     * false.
     */
    private boolean isWechatInstalled() {
        boolean installed = false;
        try {
            installed = (Boolean) this.wxApi.getClass().getMethod("isWXinstalled").invoke(this.wxApi);
            PayBuyController.logInfo("APWechatPaySDK", "checkWeChatInstalled " + installed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return installed;
    }

    private boolean isWechatVersionOk() {
        String version = BuildFlags.getPackageVersion(this.context, "com.tencent.mm");
        // Compares the version numerically, component by component, against 6.2; for example
        // 7.0.1 passes. A null or empty version fails.
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        String[] parts = version.split("\\.");
        long major = versionPart(parts, 0);
        return major > 6 || (major == 6 && versionPart(parts, 1) >= 2);
    }

    /**
     * Reads the leading decimal digits of one component and stops at the first non-digit. A
     * missing component, or one without leading digits, gives 0. For example, for parts 7 and 0b,
     * index 0 gives 7 and index 1 gives 0. A version of just 6 fails the check above because its
     * minor part is 0.
     */
    private static long versionPart(String[] parts, int index) {
        long value = 0;
        if (index >= parts.length) {
            return value;
        }
        for (char c : parts[index].toCharArray()) {
            if (c < '0' || c > '9') {
                break;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /**
     * Builds a response with code 0 and the given status and sub-status. Channel type is -1 when
     * callType is 1, and 0 otherwise.
     */
    protected void sendResult(int status, int subStatus) {
        PayResponse response = new PayResponse();
        response.code = 0;
        // A missing or non-numeric extra info makes valueOf throw. The exception is ignored, and
        // extraInfo keeps whatever value PayResponse starts with.
        try {
            response.extraInfo = Integer.valueOf(ReportParams.getInstance().getExtraInfo());
        } catch (Exception ignored) {
        }
        if (this.callType == 1) {
            response.channelType = -1;
        } else {
            response.channelType = 0;
        }
        response.subStatus = subStatus;
        response.status = status;
        BalanceRequester.request(response);
    }

    /**
     * Status is always 8, while code and channel type come from the caller. A null or empty
     * message leaves the response's message untouched.
     */
    protected void sendResultWithMsg(int code, int channelType, String message) {
        PayResponse response = new PayResponse();
        response.code = code;
        response.channelType = channelType;
        response.status = 8;
        if (!TextUtils.isEmpty(message)) {
            response.message = message;
        }
        BalanceRequester.request(response);
    }
}
