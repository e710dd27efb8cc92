/*
 * Implements IApiInterface as the entry point the host calls into. Each method records the current
 * uin through HostApiState and then does one of two things: it starts a plugin screen by class
 * name with an Intent full of extras, or it builds a parameter map and posts it through a
 * PayRequest whose callback answers on the caller's ResultReceiver. Failures are mostly reported
 * as result code -101 with a bundle from ErrorBundles. gotoPay, requestData and both gotoView
 * overloads first call manageReportParams, which sets the static mSeqno that later requests,
 * report items and screens in this class read. Several requests swap the caller's skey for a
 * cached one from per-uin preferences while that cache has not expired.
 */
package com.gardatec.enter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.dorrario.qqproxy.QFuncProxy;
import com.dorrario.qqproxy.SchemeProxy;
import com.dorrario.qqproxy.UiHelper;
import com.dorrario.R;
import com.tencent.mobileqq.activity.dorrario.TransactionActivity;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.pluginsdk.PluginService;
import com.gardatec.dex.IApiInterface;
import com.gardatec.ndk.CertUtil;
import com.gardatec.ndk.DesDecUtil;
import com.gardatec.sdk.activity.HostApiState;
import com.gardatec.sdk.activity.QrcodeHbActivity;
import com.gardatec.sdk.goldmsg.CommonLogic;
import com.gardatec.sdk.goldmsg.GoldMsgPayHandler;
import com.gardatec.sdk.goldmsg.PayHandlerBase;
import com.gardatec.sdk.goldmsg.QrcodeFetcher;
import com.gardatec.sdk.goldmsg.WearAuthCache;
import com.gardatec.sdk.helper.ApiHelper;
import com.gardatec.sdk.helper.HttpRequest;
import com.gardatec.sdk.helper.PayRequest;
import com.gardatec.sdk.support.ParamCache;
import com.gardatec.sdk.support.ErrorBundles;
import com.gardatec.sdk.support.SilentGrabber;
import com.gardatec.sdk.callback.TaskExecutor;
import com.gardatec.android.qqplugin.util.LocalBroadcaster;
import com.gardatec.sdk.util.PrefFlags;
import com.gardatec.sdk.util.CommonUtil;
import com.gardatec.sdk.util.Constants;
import com.gardatec.android.qqplugin.util.IpcBridge;
import com.gardatec.sdk.util.CorpUtils;
import com.gardatec.sdk.util.Logger;
import com.gardatec.sdk.view.LoadingDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance can serve many calls. loadingDialog and basePluginActivity are instance fields used
 * only by queryRealData, while the two seqno fields are static and so shared by every instance.
 * Callbacks created here receive this instance.
 */
public class ApiInterface implements IApiInterface {

    /**
     * Used only by queryRealData. Other methods build a local dialog per request and hand it to
     * their callback.
     */
    LoadingDialog loadingDialog = null;
    /**
     * Set by queryRealData from its cast context and kept after the call. It becomes the owner of
     * a newly built loadingDialog.
     */
    BasePluginActivity basePluginActivity = null;

    /**
     * Report sequence number for the current call. It is passed with requests, report items and
     * launched screens. Because it is static, each call to manageReportParams replaces the value
     * that every instance reads afterwards.
     */
    public static long mSeqno;

    /**
     * True when mSeqno came from QFuncProxy.startReport rather than from the caller. Screens
     * receive it as is_seqno_created_by_sdk.
     */
    public static boolean mIsSeqnoCreatedBySdk;

    /** goldmsg_bind_from_where: the bind-card screen is opened by the gold message pay. */
    private static final int GOLDMSG_BIND_FROM = 1;
    
    /**
     * Hands the links JSON to a PreNetLinkTask on the shared TaskExecutor, so the work runs there
     * and this method returns at once. resultReceiver is not passed on, so no result is sent from
     * here.
     */
    @Override
    public void preNetLink(Context context, JSONObject links, ResultReceiver resultReceiver) {
        Logger.i("in preNetLink json = " + links);
        TaskExecutor.getInstance().execute(new PreNetLinkTask(this, links,context));
    }

    /**
     * Stores uin as the current one, then asks ApiHelper to run the main preconnect URL and then
     * the sub URL in the background.
     */
    @Override
    public void preConnect(Context context, String uin) {
        HostApiState.setCurrentUin(context, uin);
        Logger.i("preConnect is in");
        ApiHelper.runInBackground(context, Constants.PRECONNECT_MAIN_URL);
        ApiHelper.runInBackground(context, Constants.PRECONNECT_SUB_URL);
    }

    /**
     * The non-forced form of freshQrcode: a fetch happens only when QrcodeFetcher.shouldFetch
     * allows it for this uin.
     */
    @Override
    public void pregetQrcode(Context context, Map params, ResultReceiver resultReceiver) {
        Logger.i("pre get qrcode");
        freshQrcode(context, params, false, resultReceiver);
    }

    /**
     * QrcodeFetcher decides from the uin in params and the force flag whether to fetch. When it
     * declines, nothing is sent to resultReceiver.
     */
    @Override
    public void freshQrcode(Context context, Map params, boolean force, ResultReceiver resultReceiver) {
        Logger.i("pre get qrcode");
        QrcodeFetcher qrcodeFetcher = new QrcodeFetcher(context);
        // params must hold uin as a String, because the value is cast before the check.
        if (qrcodeFetcher.shouldFetch((String) params.get("uin"), force)) {
            qrcodeFetcher.fetch(params, resultReceiver);
        }
    }

    /**
     * Starts the pay flow screen for a token. Bundle values are copied into an Intent under the
     * names those screens read, and the caller's ResultReceiver travels inside it so the screen
     * can report the outcome.
     */
    @Override
    public void gotoPay(Context context, Bundle bundle, ResultReceiver resultReceiver) {
        String uin = bundle.getString("uin");
        HostApiState.setCurrentUin(context, uin);
        Logger.i("gotoPay..." + bundle);
        // Runs before any report item, so the gotoPay.start and PayErr items below carry this
        // call's seqno.
        manageReportParams(bundle, null, "gotoPay");
        String skey = bundle.getString("skey");
        String skeyType = bundle.getString("skey_type");
        String tokenId = bundle.getString("token_id");
        String nickName = bundle.getString("nick_name");
        int comeFrom = bundle.getInt("come_from");
        String appInfo = bundle.getString("app_info");
        String subscribeInfo = bundle.getString("subscribe_info");
        // token_id and uin are the only keys checked. If either is empty the call ends with -101
        // and no screen starts.
        if (TextUtils.isEmpty(tokenId) || TextUtils.isEmpty(uin)) {
            if (resultReceiver != null) {
                resultReceiver.send(-101, ErrorBundles.createErrorBundle("params error, token_id is " + tokenId  + " | uin is " + uin));
            }
            return;
        }
        try {
            boolean toConfirmScreen;
            // setCache pushes extra_data into ParamCache before the screen starts, so the screen
            // can read it from there.
            setCache(uin, bundle);
            String extraData = bundle.getString("extra_data");
            Logger.i("gotoPay extra_data=" + extraData);
            QFuncProxy.addReportItem(mSeqno, null, "gotoPay.start",
                    "uin=" + uin + "&token_id="+ tokenId, 0, null);
            Intent intent = new Intent();
            intent.putExtra("qq_skey", skey);
            intent.putExtra("qq_skey_type", skeyType);
            intent.putExtra("token_id", tokenId);
            intent.putExtra("uin", uin);
            intent.putExtra("nick_name", nickName);
            intent.putExtra("come_from", comeFrom);
            intent.putExtra("app_info", appInfo);
            intent.putExtra("subscribe_info", subscribeInfo);
            intent.putExtra("extra_data", extraData);
            intent.putExtra("receiver", resultReceiver);
            intent.putExtra("seqno", mSeqno);
            intent.putExtra("is_seqno_created_by_sdk", mIsSeqnoCreatedBySdk);
            intent.putExtra("back_button_text", bundle.getString("back_button_text"));
            // sdk_channel travels as a String: an int 5 becomes "5", and a missing key becomes
            // "0".
            intent.putExtra("sdk_channel", "" + bundle.getInt("sdk_channel"));
            intent.putExtra("sdk_data", bundle.getString("sdk_data"));
            // These defaults give absent keys a value: iPayFrom becomes -1 and
            // subscribe_default_option becomes 1.
            intent.putExtra("iPayFrom", bundle.getInt("iPayFrom", -1));
            intent.putExtra("subscribe_default_option", bundle.getInt("subscribe_default_option", 1));
            boolean z;
            intent.putExtra("h5_success", bundle.getBoolean("h5_success", false));
            z = bundle.getBoolean("isOpenWebank", false);
            intent.putExtra("isOpenWebank", z);
            z = bundle.getBoolean("is_midas");
            Logger.i("is_midas" + z);
            // midas_paytype maps to pay_by. Values 0 and 2 give 0, values 1 and 3 give 1 plus
            // bind_serial taken from bank_id, and 4 gives 2. Any other value sets no pay_by at
            // all.
            if (z) {
                intent.putExtra("is_midas", true);
                int midasPayType = bundle.getInt("midas_paytype");
                Logger.i("is_midas" + midasPayType);
                intent.putExtra("midas_paytype", midasPayType);
                if (midasPayType == 0) {
                    intent.putExtra("pay_by", 0);
                } else if (midasPayType == 1) {
                    intent.putExtra("pay_by", 1);
                    intent.putExtra("bind_serial", bundle.getString("bank_id"));
                } else if (midasPayType == 2) {
                    intent.putExtra("pay_by", 0);
                } else if (midasPayType == 3) {
                    intent.putExtra("pay_by", 1);
                    intent.putExtra("bind_serial", bundle.getString("bank_id"));
                } else if (midasPayType == 4) {
                    intent.putExtra("pay_by", 2);
                }
            }
            intent.putExtra("appid", bundle.getString("appid"));
            intent.putExtra("guid", bundle.getByteArray("guid"));
            // prossesId is simply the launch time in milliseconds.
            intent.putExtra("prossesId", System.currentTimeMillis());
            // come_from 3 or 4 opens ConfirmTransactionActivity. Every other value, including a
            // missing key (read as 0), opens PayActivity.
            if (comeFrom == 4 || comeFrom == 3) {
                toConfirmScreen = true;
            }else{
                toConfirmScreen = false;
            }
            intent.setClassName(context,toConfirmScreen ? "com.gardatec.android.qqplugin.activity.ConfirmTransactionActivity" : "com.gardatec.android.qqplugin.activity.PayActivity");
            context.startActivity(intent);

        } catch (Throwable th) {
            Logger.e(th.getMessage());
            QFuncProxy.addReportItem(mSeqno, null, "PayErr.gotoPay",
                    "uin=" + uin + "&token_id="+ tokenId, -1, th.getMessage());
            if (resultReceiver != null) {
                resultReceiver.send(-101, ErrorBundles.createErrorBundle(th.getMessage()));
            }
        }
    }

    /**
     * Chooses the report seqno in priority order. A positive seqno string in params wins over the
     * bundle's long. When neither gives a positive value, a new report is started under "sdk."
     * plus methodName. Example: bundle seqno 0 and params seqno "42" give 42, not created by the
     * SDK. Both absent gives the startReport value with mIsSeqnoCreatedBySdk set to true.
     */
    public void manageReportParams(Bundle bundle, Map params, String methodName) {
        // Reset first so a value left from an earlier call never carries into this one.
        mSeqno = 0;
        mIsSeqnoCreatedBySdk = false;
        if (bundle != null) {
            mSeqno = bundle.getLong("seqno");
        }
        if(params !=null){
            String seqno = (String) params.get("seqno");
            if(!TextUtils.isEmpty(seqno)){
                try {
                    mSeqno = Long.parseLong(seqno);
                    mIsSeqnoCreatedBySdk = false;
                }catch(NumberFormatException e){
                    e.printStackTrace();
                }
            }
        }
        // Zero or a negative number counts as no seqno, so a caller passing -1 also gets a newly
        // started report.
        if (mSeqno <= 0) {
            mSeqno = QFuncProxy.startReport(null, "sdk."+ methodName, "invoke", null, 0, null);
            mIsSeqnoCreatedBySdk = true;
        }
    }
    
    /**
     * Runs the CommonLogic that HostApiState.getLogicMode returns for tag, passing on the
     * credentials, params and resultReceiver.
     */
    @Override
    public void requestData(Context context, String tag, String uin, String skey, String skeyType, Map params, ResultReceiver resultReceiver) {
        HostApiState.setCurrentUin(context,uin);
        Logger.i("requestData...");
        // requestData reads seqno only from the params map, since no bundle is passed.
        manageReportParams(null, params, "requestData");
        try {
            setCache(uin,params);
            // context, tag and uin are required. params, skey and skeyType are not checked here.
            if (context != null && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(uin)) {
                QFuncProxy.addReportItem(mSeqno, null, "requestData.start","uin=" + uin, 0, null);
                // Constants.walletDomain is static. It is loaded from the qb_tenpay_addr
                // preferences only while still empty, and later calls reuse it.
                if (TextUtils.isEmpty(Constants.walletDomain)) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("qb_tenpay_addr", Context.MODE_PRIVATE);
                    if (sharedPreferences != null) {
                        Constants.walletDomain = sharedPreferences.getString("wallet_domain", null);
                    }
                }
                
                CommonLogic commonLogicMode = HostApiState.getLogicMode(tag);
                // A tag with no registered logic yields -101 when a receiver exists, and otherwise
                // returns without a word.
                if (commonLogicMode == null) {
                    if (resultReceiver != null) {
                        resultReceiver.send(-101, ErrorBundles.createErrorBundle("requestData fail! logicMode is null"));
                        return;
                    }
                    return;
                }
                commonLogicMode.launch(context, uin, skey, skeyType, params, resultReceiver);
            } else if (resultReceiver != null) {
                resultReceiver.send(-101, ErrorBundles.createErrorBundle("requestData fail! context is "+ context + " | tag is " + tag + " | uin is "+uin));
            }
        } catch (Throwable th) {
            Logger.e(th.getMessage());
            QFuncProxy.addReportItem(mSeqno, null, "PayErr.requestData",
                    "uin=" + uin + "&tag="+ tag, -1, th.getMessage());
            if (resultReceiver != null) {
                resultReceiver.send(-101, ErrorBundles.createErrorBundle(th.getMessage()));
            }
        }
    }

    /**
     * Builds the share request from fields of the extra_data JSON and posts it to CGI_HB_SHARE.
     * ReceiverCallback relays the answer to resultReceiver. Keys missing from the JSON are sent as
     * empty strings, because optString returns "" for them. With no extra_data at all, only uin,
     * skey, skey_type and trans_seq are sent.
     */
    private void requestHbShare(Context context, String tag, String uin, String skey, String skeyType, Bundle params, ResultReceiver resultReceiver) {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("uin", uin);
            String extraData = params.getString("extra_data");
            if (extraData != null) {
                JSONObject extra = new JSONObject(extraData);
                hashMap.put("listid", extra.optString("listid"));
                hashMap.put("send_uin", extra.optString("send_uin"));
                hashMap.put("hb_type", extra.optString("hb_type"));
                hashMap.put("recv_type", extra.optString("recv_type"));
                hashMap.put("recv_uin", extra.optString("recv_uin"));
                hashMap.put("group_id", extra.optString("group_id"));
                hashMap.put("from_memo", extra.optString("from_memo"));
                hashMap.put("appid", extra.optString("appid"));
                String spData = extra.optString("sp_data");
                // sp_data is URL-decoded only when present; for example "a%3D1" is sent as "a=1".
                if (!CommonUtil.isEmpty(spData)) {
                    hashMap.put("sp_data", Uri.decode(spData));
                }
            }
            // Math.abs followed by % 16 keeps trans_seq in 0..15: nextInt -37 gives 37 % 16 = 5.
            // Integer.MIN_VALUE stays negative under Math.abs, but it is a multiple of 16, so it
            // yields 0.
            int abs = Math.abs(new Random().nextInt()) % 16;
            hashMap.put("skey", skey);
            hashMap.put("skey_type", skeyType);
            hashMap.put("trans_seq", abs + "");
        } catch (Exception e) {
            Logger.e(e.getMessage());
            if (resultReceiver != null) {
                resultReceiver.send(-101, ErrorBundles.createErrorBundle(e.getMessage()));
            }
            return;
        }
        HttpRequest payRequest = new PayRequest();
        payRequest.setCallback(new ReceiverCallback(this, resultReceiver, context, uin));
        payRequest.request(context, Constants.CGI_HB_SHARE, hashMap, "", "0", uin, true, mSeqno);
    }

    /**
     * Posts query_real_data=1 for the uin to the dorrario cgi. It shows a non-cancelable loading
     * dialog when context is a live BasePluginActivity, and leaves the answer to
     * QueryStateResultCallback. The request may carry the cached skey, while the callback receives
     * the caller's original skey and skey type.
     */
    private void queryRealData(Context context, String uin, String nickName, String skey, String skeyType, Bundle params, ResultReceiver resultReceiver) {
        Map hashMap = new HashMap();
        // The preferences named qb_tenpay_hb_ plus uin hold the cached skey, its expiry in epoch
        // milliseconds and its trans_seq. A missing expiry reads as 0, which is always in the
        // past, so the caller's skey is used.
        SharedPreferences sharedPreferences = context.getSharedPreferences("qb_tenpay_hb_" + uin, 0);
        long j = sharedPreferences.getLong("skey_expire_time", 0);
        int transSeq = Math.abs(new Random().nextInt()) % 16;
        String requestSkey;
        String requestSkeyType;
        // while the cached skey is still valid, use it and its trans_seq instead of the caller's skey
        if (j >= System.currentTimeMillis()) {
            transSeq = sharedPreferences.getInt("trans_seq", 0);
            String string = sharedPreferences.getString("skey", "");
            // DesDecUtil is given uin plus ApiHelper.getKeySuffix together with the stored string.
            // Its a() result becomes the skey sent, with skey type "0".
            DesDecUtil desDecUtil = new DesDecUtil(context);
            desDecUtil.a(uin + ApiHelper.getKeySuffix(context), string);
            requestSkey = desDecUtil.a();
            requestSkeyType = "0";
        } else {
            requestSkey = skey;
            requestSkeyType = skeyType;
        }
        hashMap.put("skey", requestSkey);
        hashMap.put("skey_type", requestSkeyType);
        hashMap.put("uin", uin);
        hashMap.put("trans_seq", transSeq + "");
        hashMap.put("query_real_data", "1");

        try {
            // The cast throws for any other context type. The catch below then skips the dialog,
            // and the request is still sent.
            basePluginActivity = (BasePluginActivity)context;
            if (!basePluginActivity.isFinishing()) {
                // The dialog is kept in a field and reused while calls come from the same activity.
                if (loadingDialog == null || loadingDialog.getOwnerActivity() != context) {
                    loadingDialog = new LoadingDialog(context, R.style.DorrarioLoadingDialog);
                    loadingDialog.setOwnerActivity(basePluginActivity);
                }
                // Not cancelable, so a back press cannot dismiss it while the request is pending.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpRequest payRequest = new PayRequest();
        payRequest.setCallback(new QueryStateResultCallback(this, resultReceiver, uin, context, uin, nickName, skey, skeyType));
        payRequest.request(context, "/cgi-bin/clientv1.0/dorrario.cgi?", hashMap, "", "0", uin, true, mSeqno);
    }

    /**
     * Dispatches on tag. Some tags post a request through a helper method, some answer directly,
     * and the rest start a screen through one Intent that carries uin, credentials, receiver and
     * seqno. extra_data is parsed once into extra, and a few branches parse it again to read a
     * single key.
     */
    @Override
    public void gotoView(Context context, String tag, String uin, String nickName, String skey, String skeyType, Bundle params, ResultReceiver resultReceiver) {

        HostApiState.setCurrentUin(context,uin);

        // seqno comes from the params bundle here, so it must run before the first report item
        // below.
        manageReportParams(params, null, "gotoView");
        try {
            String extraData = null;

            JSONObject extra = null;

            // extra stays null when extra_data is missing, empty or not valid JSON. Tags that
            // need it then do nothing and send no result.
            if (params != null) {
                if (params.getString("extra_data") != null) {
                    try {
                        extraData = params.getString("extra_data");
                        if (!CommonUtil.isEmpty(extraData)) {
                            extra = new JSONObject(extraData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            Logger.d("gotoView tag = " + tag);
            // setCache runs before the argument check, so extra_data reaches ParamCache even when
            // the call then fails.
            setCache(uin, params);
            Logger.d("gotoView extra_data = " + extraData);
            // uin is not checked here. The request helpers, such as sendHb and sendConfirm, check
            // it themselves.
            if (context == null || TextUtils.isEmpty(tag) || params == null) {
                if (resultReceiver != null) {
                    resultReceiver.send(-101, ErrorBundles.createErrorBundle("gotoView fail! context is " + context + " | params is " + params + " | uin is " + uin));
                }
                return;
            }

            QFuncProxy.addReportItem(mSeqno, null, "gotoView.start", "uin=" + uin, 0, null);
            if ("verifyqrcode".equals(tag)) {
                if (extra != null) {
                    sendVerifyQrcode(context, uin, extra.optString("auth_code"), skey, skeyType, resultReceiver);
                }
            } else if ("transferPush".equals(tag)) {
                if (extra != null) {
                    String targetUin = extra.optString("TargetUin");
                    sendTransPush(context, uin, extra.optString("PayeeNick"), targetUin, extra.optString("pay_status"), extra.optInt("ComeFrom"), skey, skeyType, resultReceiver);
                }
            } else if ("pushMsg".equals(tag)) {
                // The receiver gets 0 before the broadcast, so success is already reported if
                // building or sending the broadcast then throws.
                try {
                    if (resultReceiver != null) {
                        resultReceiver.send(0, new Bundle());
                    }

                    // Listeners registered with LocalBroadcaster for ACTION_PUSH_MSG receive the
                    // raw extra_data string.
                    Intent intent = new Intent(Constants.ACTION_PUSH_MSG);
                    intent.putExtra("extra_data", params.getString("extra_data"));
                    Logger.i("In TenpayInterface pushMsg, extra data is: " + params.getString("extra_data"));
                    LocalBroadcaster.getInstance(context).sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("sendHb".equals(tag)) {
                if (extra != null) {
                    String totalAmount = extra.optString("total_amount");
                    String totalNum = extra.optString("total_num");
                    String busType = extra.optString("bus_type");
                    String wishing = extra.optString("wishing");
                    int type = extra.optInt("type");
                    String recvUin = extra.optString("recv_uin");
                    String recvType = extra.optString("recv_type");
                    String name = extra.optString("name");
                    String sessionToken = extra.optString("session_token");
                    String channel = extra.optString("channel");
                    String naFromH5Data = extra.optString("na_from_h5_data");
                    String groupId = extra.optString("groupid");
                    String themeType = extra.optString("theme_type");
                    String feedsName = extra.optString("feeds_name");
                    String feedsSid = extra.optString("feeds_sid");
                    HashMap hashMap = new HashMap();
                    // Optional hb fields from extra go into hashMap, which sendHb copies into its
                    // request. The sendQZoneHb path does not receive it.
                    putHbExtraParams(hashMap, extra);
                    // Channels "128", "256", "512" and "32768" go to sendQZoneHb. Any other
                    // string, including an empty one, goes to sendHb.
                    if ("128".equals(channel) || "256".equals(channel) || "512".equals(channel) || "32768".equals(channel)) {
                        sendQZoneHb(context, uin, name, channel, wishing, totalNum, busType, totalAmount, skey, skeyType, recvUin, feedsName, feedsSid, resultReceiver);
                    } else {
                        sendHb(context, uin, name, totalAmount, totalNum, busType, wishing, recvUin, recvType, sessionToken, channel, naFromH5Data, skey, skeyType, type, groupId, themeType, hashMap, resultReceiver);
                    }
                }
            } else if ("sendHbCallback".equals(tag)) {
                if (extra != null) {
                    String spData = extra.optString("sp_data");
                    sendConfirm(context, uin, extra.optString("channel"), spData, skey, skeyType, resultReceiver);
                }
            } else if ("qpay_hb_share".equals(tag)) {
                // params is passed whole, because requestHbShare reads extra_data itself.
                requestHbShare(context, tag, uin, skey, skeyType, params, resultReceiver);
            } else if ("idCardVerify".equals(tag)) {
                // idCardVerify does not use extra, so it runs even when extra_data is missing.
                queryRealData(context, uin, nickName, skey, skeyType, params, resultReceiver);
            } else if ("deleteCardConform".equals(tag)) {
                if (extra != null) {
                    showUnbindRemind(context, uin, skey, skeyType, extra, resultReceiver);
                }
            } else {
                // Every screen in the branches below gets these shared extras, and tag-specific
                // ones are added per branch.
                Intent intent = new Intent();
                // FLAG_ACTIVITY_NEW_TASK is set for every screen here except password management
                // and binding a new card.
                if (!("pswManage".equals(tag) || "bindNewCard".equals(tag))) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("uin", uin);
                intent.putExtra("nick_name", nickName);
                intent.putExtra("receiver", resultReceiver);
                intent.putExtra("seqno", mSeqno);
                intent.putExtra("is_seqno_created_by_sdk", mIsSeqnoCreatedBySdk);
                // wallet_bind is 1 for every screen started from this shared intent.
                intent.putExtra("wallet_bind", 1);
                intent.putExtra("qq_skey", skey);
                intent.putExtra("qq_skey_type", skeyType);
                intent.putExtra("prossesId", System.currentTimeMillis());
                intent.putExtra("extra_data", params.getString("extra_data"));
                intent.putExtra("appid", params.getString("appid"));
                intent.putExtra("guid", params.getByteArray("guid"));
                intent.putExtra("come_from", params.getInt("come_from"));
                intent.putExtra("app_info", params.getString("app_info"));
                if ("payByFriendConfirm".equals(tag)) {
                    intent.putExtra("from_out", true);
                    intent.setClassName(context, "com.gardatec.android.qqplugin.pay.FriendPayActivity");
                    context.startActivity(intent);
                } else if ("balance".equals(tag)) {
                    // Inside a plugin activity the wallet scheme is opened; otherwise the balance
                    // screen starts directly. In both cases 0 is sent at once, without waiting for
                    // the page.
                    if (context instanceof BasePluginActivity) {
                        SchemeProxy.openScheme((BasePluginActivity)context, "mqqapi://wallet/open?viewtype=0&version=1&src_type=web&view=1");
                    } else {
                        // The host's own screen or the wallet service: the balance page, as the older entry opens it.
                        intent.putExtra("from_out", true);
                        intent.setClassName(context, "com.gardatec.android.qqplugin.activity.MyBalanceActivity");
                        context.startActivity(intent);
                    }
                    resultReceiver.send(0, null);
                } else if ("redgiftRecord".equals(tag)) {
                    String tabExtraData = params.getString("extra_data");
                    // tab_index is forwarded only when extra_data holds a non-empty one. Bad JSON
                    // just drops it, and the screen still starts.
                    if (!TextUtils.isEmpty(tabExtraData)) {
                        try {
                            String tabIndex = new JSONObject(tabExtraData).optString("tab_index");
                            if (!TextUtils.isEmpty(tabIndex)) {
                                intent.putExtra("tab_index", tabIndex);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    intent.putExtra("from_out", true);
                    intent.setClassName(context, "com.gardatec.android.qqplugin.activity.HbListActivity");
                    context.startActivity(intent);
                } else if ("payCode".equals(tag)) {

                    // payCode and transferqrcode open the same screen. transferqrcode adds
                    // view_state 1, and both copy entry from extra_data when it parses.
                    intent.setClassName(context, "com.gardatec.android.qqplugin.activity.QrcodePayActivity");
                    extraData = params.getString("extra_data");
                    if (extraData != null) {
                        try {
                            intent.putExtra("entry", new JSONObject(extraData).optString("entry"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    context.startActivity(intent);
                } else if ("transferqrcode".equals(tag)) {

                    intent.setClassName(context, "com.gardatec.android.qqplugin.activity.QrcodePayActivity");
                    intent.putExtra("view_state", 1);
                    extraData = params.getString("extra_data");
                    if (extraData != null) {
                        try {
                            intent.putExtra("entry", new JSONObject(extraData).optString("entry"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    context.startActivity(intent);
                } else if ("pswManage".equals(tag)) {
                    intent.setClassName(context, "com.gardatec.android.qqplugin.activity.PsdMgrActivity");
                    context.startActivity(intent);
                } else if ("modifyPsw".equals(tag)) {

                    intent.setClassName(context, "com.gardatec.android.qqplugin.activity.ChangePassActivity");
                    intent.putExtra("fromH5", true);
                    context.startActivity(intent);

                } else if ("bindNewCard".equals(tag)) {
                    intent.setClassName(context, "com.gardatec.android.qqplugin.activity.BindBankActivity");
                    // bargainor_id is read straight from params, not from extra_data.
                    intent.putExtra("bargainor_id", params.getString("bargainor_id"));

                    extraData = params.getString("extra_data");
                    if (extraData != null) {
                        try {
                            intent.putExtra("prefillUserInfo", new JSONObject(extraData).optString("prefillUserInfo"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    context.startActivity(intent);

                } else if ("bindCardVerify".equals(tag)) {
                    intent.setClassName(context, "com.gardatec.android.qqplugin.activity.BindBankActivity");
                    intent.putExtra("IsShiMing", true);
                    extraData = params.getString("extra_data");
                    if (extraData != null) {
                        try {
                            // Only the string "1" sets IsIdVerifyValid. Any other value, or bad
                            // JSON, leaves the extra absent.
                            if ("1".equals(new JSONObject(extraData).optString("showIDCardVerify"))) {
                                intent.putExtra("IsIdVerifyValid", true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    context.startActivity(intent);

                } else if ("qpayCert".equals(tag) && extra != null) {
                    Bundle result;
                    int ifType = extra.optInt("if_type");
                    String certId = extra.optString("cert_id");
                    // if_type 1 opens CertActivity. if_type 2 calls CertUtil with cert_id, then
                    // CertUtil.a(context, uin), then replies 0. if_type 3 replies with
                    // isCertExist, calling CertUtil.a(context, uin) only when b(cert_id) is false.
                    // Any other value sends no reply.
                    switch (ifType) {
                        case 1:
                            intent.setClassName(context, "com.gardatec.sdk.activity.CertActivity");
                            context.startActivity(intent);
                            break;
                        case 2:
                            CertUtil.a(context).c(certId);
                            CertUtil.a(context, uin);
                            if (resultReceiver != null) {
                                resultReceiver.send(0, new Bundle());
                            }
                            break;
                        case 3:
                            boolean certExists = CertUtil.a(context).b(certId);
                            if (!certExists) {
                                CertUtil.a(context, uin);
                            }
                            result = new Bundle();
                            try {
                                JSONObject retData = new JSONObject();
                                // Example reply for if_type 3 when b returns true: retdata is
                                // {"isCertExist":1}.
                                retData.put("isCertExist", certExists ? 1 : 0);
                                result.putString("retdata", retData.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            resultReceiver.send(0, result);
                            break;
                        default:
                            break;
                    }
                } else if ("checkPsw".equals(tag)) {
                    intent.setClassName(context, "com.gardatec.android.qqplugin.activity.PassVerifyActivity");
                    context.startActivity(intent);
                } else if ("findPsw".equals(tag)) {
                    intent.setClassName(context, "com.gardatec.android.qqplugin.activity.ResetPassBridgeActivity");
                    intent.putExtra("forget_pass", true);
                    intent.putExtra("h5_find_pwd", true);
                    context.startActivity(intent);
                } else if ("touchPayManage".equals(tag)) {
                    intent.setClassName(context, "com.gardatec.android.qqplugin.activity.FingerPaySettingActivity");
                    context.startActivity(intent);
                } else {
                    // come_from 1 sets isH5Withdraw true for both withdraw and deposit. Any other
                    // value, including a missing key, gives false.
                    int comeFrom = params.getInt("come_from");
                    if ("withdraw".equals(tag)) {
                        intent.setClassName(context, "com.gardatec.android.qqplugin.activity.WithdrawActivity");
                        intent.putExtra("isH5Withdraw", 1 == comeFrom);
                        context.startActivity(intent);
                    } else if ("deposit".equals(tag)) {
                        intent.setClassName(context, "com.gardatec.android.qqplugin.activity.DepositStartActivity");
                        intent.putExtra("isH5Withdraw", 1 == comeFrom);
                        context.startActivity(intent);
                    } else if ("transferInfor".equals(tag)) {
                        if (extra != null) {
                            // trans_seq is fixed at "0" here. JSON keys are read with their exact
                            // spelling in the data, such as Amout and ComeFrom.
                            HashMap transParams = new HashMap();
                            transParams.put("trans_seq", "0");
                            transParams.put("uin", uin);
                            transParams.put("payee_uin", extra.optString("PayeeUin"));
                            transParams.put("payee_nick", extra.optString("PayeeNick"));
                            transParams.put("total_fee", extra.optString("Amout"));
                            transParams.put("memo", extra.optString("Memo"));
                            transParams.put("source", extra.optString("source"));
                            transParams.put("group_type", extra.optString("group_type"));
                            transParams.put("group_uin", extra.optString("group_uin"));
                            transParams.put("na_from_h5_data", extra.optString("na_from_h5_data"));
                            // app_info is filled from the appid key of params, not from app_info.
                            transParams.put("app_info", params.getString("appid"));
                            transParams.put("come_from", "" + extra.optInt("ComeFrom"));
                            transParams.put("histrans_sign", extra.optString("HistransSign"));
                            transParams.put("skey_type", skeyType);
                            transParams.put("skey", skey);
                            getTransInfo(context, transParams, extra, intent, resultReceiver);
                        }
                    } else if ("graphb".equals(tag)) {
                        // extraData was read above, so an empty extra_data is reported before any
                        // other graphb check.
                        if (TextUtils.isEmpty(extraData)) {
                            resultReceiver.send(-101, ErrorBundles.createErrorBundle("extra_data error! extra_data is empty!"));
                        } else if (extra != null) {
                            int channel = extra.optInt("channel");
                            // silence_grap 1 grabs through SilentGrabber with no screen; any other
                            // value starts a grab screen.
                            if (1 == extra.optInt("silence_grap")) {
                                new SilentGrabber(resultReceiver, uin, channel).grab(context, uin, skey, skeyType, params, mSeqno);
                            } else {
                                intent.putExtra("hb_sender_uin", params.getString("senderuin"));
                                // Every extra key is copied as a String extra. The int channel put
                                // right after replaces the copied channel string.
                                Iterator keys = extra.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next().toString();
                                    intent.putExtra(key, extra.get(key).toString());
                                }
                                intent.putExtra("senderuin", params.getString("senderuin"));
                                intent.putExtra("channel", channel);
                                // Screen choice, with later steps overriding earlier ones:
                                // GrapHbActivity by default, GrapSpecifyHBActivity for channel
                                // 1024, then detailinfo's channel, and finally a top-level channel
                                // of 2.
                                intent.setClassName(context, "com.gardatec.android.qqplugin.activity.GrapHbActivity");
                                Logger.e("**channel from AIO is " + channel);
                                if (channel == 1024) {
                                    intent.setClassName(context, "com.gardatec.sdk.activity.GrapSpecifyHBActivity");
                                }
                                JSONObject detailInfo = extra.optJSONObject("detailinfo");
                                Logger.e("detail info received is " + detailInfo);
                                if (detailInfo != null) {
                                    intent.putExtra("detailinfo", detailInfo.toString());
                                    int detailChannel = detailInfo.optInt("channel", 0);
                                    // && binds tighter than ||. Detail channel 4 matches, and so
                                    // does 12 (bit 4 set and above 8), but 5 and 6 do not.
                                    if (detailChannel == 4 || (detailChannel & 4) > 0 && detailChannel > 8) {
                                        intent.setClassName(context, "com.gardatec.android.qqplugin.activity.GrapMchHbActivity");
                                        intent.putExtra("channel", detailChannel);
                                    }
                                    if (detailChannel == 2) {
                                        intent.setClassName(context, "com.gardatec.android.qqplugin.activity.GrapHbActivity");
                                        intent.putExtra("channel", detailChannel);
                                    }
                                }
                                // This runs last, so a top-level channel of 2 always opens
                                // GrapHbActivity, whatever detailinfo chose.
                                if (channel == 2) {
                                    intent.setClassName(context, "com.gardatec.android.qqplugin.activity.GrapHbActivity");
                                }
                                context.startActivity(intent);
                            }
                        }
                    } else if ("redgiftDetail".equals(tag)) {
                        intent.setClassName(context, "com.gardatec.android.qqplugin.activity.HbDetailActivity");

                        // Missing extra_data still opens the detail screen, only without the
                        // listid and other extras.
                        extraData = params.getString("extra_data");

                        if (extraData != null) {
                            try {
                                JSONObject detail = new JSONObject(extraData);
                                Logger.d("呼起红包详情传的extra_data为：" + extraData);
                                intent.putExtra("listid", detail.optString("listid"));
                                intent.putExtra("groupid", detail.optString("groupid"));
                                intent.putExtra("grouptype", detail.optInt("grouptype", -1));
                                intent.putExtra("name", detail.optString("name"));
                                intent.putExtra("answer", detail.optString("answer"));
                                intent.putExtra("authkey", detail.optString("authkey"));
                                intent.putExtra("from_out", true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        context.startActivity(intent);
                    } else if ("showWearPayAuthor".equals(tag)) {
                        intent.setClassName(context, "com.gardatec.android.qqplugin.activity.WearVerifyActivity");
                        // The JSON comes from WearAuthCache under the seqno that
                        // manageReportParams chose for this call.
                        intent.putExtra("json", WearAuthCache.get(mSeqno).json);
                        context.startActivity(intent);
                    } else if ("rewardTransferInput".equals(tag)) {
                        intent.setClassName(context, "com.gardatec.android.qqplugin.activity.TransferOrderActivity");
                        intent.putExtra("viewTag", "rewardTransferInput");
                        context.startActivity(intent);
                    } else if ("hbPackConfirm".equals(tag)) {
                        intent.setClassName(context, "com.gardatec.sdk.activity.HbConfirmActivity");

                        extraData = params.getString("extra_data");

                        if (extraData != null) {
                            try {
                                // getString, unlike optString, throws when push_data is missing.
                                // The catch then starts the screen without it.
                                intent.putExtra("push_data", new JSONObject(extraData).getString("push_data"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        context.startActivity(intent);
                    } else if ("qrcodeHb".equals(tag)) {
                        // While a QrcodeHbActivity is showing, this request is ignored and no
                        // result is sent.
                        if (!QrcodeHbActivity.isShowing) {
                            intent.setClass(context, QrcodeHbActivity.class);

                            extraData = params.getString("extra_data");

                            if (extraData != null) {
                                try {
                                    JSONObject qrExtra = new JSONObject(extraData);
                                    intent.putExtra("qrToken", qrExtra.optString("qrToken"));
                                    intent.putExtra("qrData", qrExtra.optString("qrData"));
                                    intent.putExtra("comeFrom", qrExtra.optInt("comeFrom"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            context.startActivity(intent);
                        }
                    } else if ("qrcodeHbCallback".equals(tag)) {
                        if (extra != null) {
                            String spData = extra.optString("sp_data");
                            sendQrcodeHbCallback(context, uin, extra.optString("channel"), spData, skey, skeyType, resultReceiver);
                        }
                    } else if ("openEmbelUrl".equals(tag)) {
                        try {
                            // The url from extra_data is handled like any link by parseLinkUrl,
                            // with this call's credentials and receiver.
                            parseLinkUrl(context,new JSONObject(params.getString("extra_data")).optString("url"),uin,skey,skeyType, resultReceiver);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if ("goldmsg_open".equals(tag)) {
                        if(extra != null){
                            String returl = extra.optString("returl");
                            String skipConfirm = extra.optString("skip_confirm");
                            String goldSkey = extra.optString("skey");
                            String goldSkeyType = extra.optString("skey_type");
                            // When extra has an empty skey, the call's own skey and skey type are
                            // used together, so the two always come from the same source.
                            if (CommonUtil.isEmpty(goldSkey)) {
                                goldSkeyType = skeyType;
                                goldSkey = skey;
                            }
                            // No returl opens the no-password flow. With a returl, the bind-card
                            // screen opens with that url's query_type and scene query values and
                            // the GOLDMSG_BIND_FROM marker.
                            if (CommonUtil.isEmpty(returl)) {
                                GoldMsgPayHandler.openNoPassActivity(intent, context, uin, goldSkey, goldSkeyType, resultReceiver, skipConfirm);
                            } else {
                                Uri data = Uri.parse(returl);
                                if (data != null) {
                                    String queryParameter = data.getQueryParameter("query_type");
                                    String scene = data.getQueryParameter("scene");
                                    intent.setClassName(context, "com.gardatec.android.qqplugin.activity.BindBankActivity");
                                    intent.putExtra("goldmsg_bind_from_where", GOLDMSG_BIND_FROM);
                                    intent.putExtra("receiver", resultReceiver);
                                    intent.putExtra("scene", scene);
                                    intent.putExtra("query_type", queryParameter);
                                    context.startActivity(intent);
                                }
                            }
                        }
                    } else if ("goldmsg_close".equals(tag)) {
                        // extra may be null here; then the call's own credentials are used.
                        String goldSkey = null;
                        String goldSkeyType = null;
                        if (extra != null) {
                            goldSkey = extra.optString("skey");
                            goldSkeyType = extra.optString("skey_type");
                        }
                        if (CommonUtil.isEmpty(goldSkey)) {
                            goldSkeyType = skeyType;
                            goldSkey = skey;
                        }
                        // The whole params bundle goes to submitNoPass, along with the chosen
                        // credentials and mSeqno.
                        new GoldMsgPayHandler().submitNoPass(context, params, uin, goldSkey, goldSkeyType, resultReceiver, mSeqno);
                    } else if ("goldmsg_is_nopass".equals(tag)) {
                        PayHandlerBase.queryOpenState(context,uin,resultReceiver);
                    } else {
                        // Any tag not matched above ends here with -101.
                        resultReceiver.send(-101, ErrorBundles.createErrorBundle("tag error! tag is " + tag));
                    }
                }
            }
        }catch(Throwable th){
            // Anything thrown in the dispatch, including a failed startActivity, is reported as
            // PayErr.gotoView with uin and tag, then sent as -101.
            Logger.e(th.getMessage());
            QFuncProxy.addReportItem(mSeqno, null, "PayErr.gotoView",
                    "uin=" + uin + "&tag="+ tag, -1, th.getMessage());
            if (resultReceiver != null) {
                resultReceiver.send(-101, ErrorBundles.createErrorBundle(th.getMessage()));
            }
        }
    }

    /**
     * Copies optional hb keys from extra into map through CommonUtil.putParam. Keys absent from
     * extra reach putParam as empty strings, because optString returns "".
     */
    private void putHbExtraParams(Map map, JSONObject extra) {
        String skinId = extra.optString("skin_id");
        String hbFrom = extra.optString("hb_from");
        String feedsId = extra.optString("feedsid");
        String hbFromType = extra.optString("hb_from_type");
        String grabUinList = extra.optString("grab_uin_list");
        String feedsIdAgain = extra.optString("feedsid");

        String poi = extra.optString("poi");
        String resourceType = extra.optString("resource_type");

        CommonUtil.putParam(map, "grab_uin_list", grabUinList);
        CommonUtil.putParam(map, "feedsid", feedsIdAgain);
        CommonUtil.putParam(map, "poi", poi);
        CommonUtil.putParam(map, "resource_type", resourceType);
        CommonUtil.putParam(map, "skin_id", skinId);
        CommonUtil.putParam(map, "hb_from", hbFrom);
        CommonUtil.putParam(map, "feedsid", feedsId);
        CommonUtil.putParam(map, "hb_from_type", hbFromType);
    }

    /**
     * Variant that takes a PluginService and handles only goldmsg_pay, graphb and redgiftDetail.
     * Any other tag does nothing and sends no result.
     */
    @Override
    public void gotoView(Context context, String tag, String uin, String nickName, String skey, String skeyType, Bundle bundle, ResultReceiver resultReceiver, PluginService pluginService) {
        HostApiState.setCurrentUin(context,uin);
        manageReportParams(bundle, null, "gotoView");
        if ("goldmsg_pay".equals(tag)) {
            // Order matters: bundle entries come first, extra_data entries overwrite them, and
            // then uin, nick_name, skey and skey_type overwrite both.
            Map map = CommonUtil.bundleToMap(bundle);
            map.putAll(CommonUtil.jsonToMap(bundle.getString("extra_data")));
            map.put("uin", uin);
            map.put("nick_name", nickName);
            map.put("skey", skey);
            map.put("skey_type", skeyType);
            // HostApiState picks the pay handler from the bundle. PayHandlerBase.isOpened then
            // decides which of the handler's two paths runs.
            PayHandlerBase payHandler = HostApiState.getPayHandler(bundle);

            if (PayHandlerBase.isOpened(context, uin)) {
                payHandler.handleOpened(context, map, resultReceiver, pluginService, mSeqno);
            } else {
                payHandler.handleNotOpened(context, map, resultReceiver, pluginService, mSeqno);
            }
        } else if ("graphb".equals(tag)) {
            try {
                Map l = CommonUtil.jsonToMap(bundle.getString("extra_data"));
                l.put("uin", uin);
                l.put("skey", skey);
                l.put("skey_type", skeyType);
                // agreement is "1" when the agree_wallet_contrace flag is set in the uin's
                // preferences, and "0" otherwise.
                l.put("agreement", PrefFlags.getBoolean(context, "qb_tenpay_hb_"+ uin, "agree_wallet_contrace") ? "1" : "0");
                l.put("trans_seq", (Math.abs(new Random().nextInt()) % 16) + "");
                HttpRequest payRequest = new PayRequest();
                payRequest.setCallback(new GrapHbCallback(this, resultReceiver));
                payRequest.request(context, Constants.CGI_GRAP_HB, l, "", "0", uin, true, mSeqno);
            } catch (Exception e2) {
            }
        } else if ("redgiftDetail".equals(tag)) {
            try {
                Map l2 = CommonUtil.jsonToMap(bundle.getString("extra_data"));
                l2.put("uin", uin);
                l2.put("skey", skey);
                l2.put("skey_type", skeyType);
                l2.put("agreement", PrefFlags.getBoolean(context, "qb_tenpay_hb_" + uin, "agree_wallet_contrace") ? "1" : "0");
                l2.put("trans_seq", (Math.abs(new Random().nextInt()) % 16) + "");
                HttpRequest payRequest2 = new PayRequest();
                payRequest2.setCallback(new RedgiftDetailCallback(this, resultReceiver));
                payRequest2.request(context, Constants.CGI_HB_DETAIL, l2, "", "0", uin, true, mSeqno);
            } catch (Exception e3) {
            }
        }
    }
    
    /**
     * Routes a link by its host. A few hosts start plugin screens or background tasks, and every
     * other host opens the browser. Returns true only for transferInput; every other route, and an
     * empty url, returns false.
     */
    @Override
    public boolean parseLinkUrl(Context context, String url, String uin, String skey, String skeyType, ResultReceiver resultReceiver) {
        boolean handled = false;
        HostApiState.setCurrentUin(context, uin);
        if (!TextUtils.isEmpty(url)) {
            Uri parse = Uri.parse(url);
            if (parse != null) {
                // A url without a host gets "" and so falls to the browser branch.
                String host = parse.getHost() == null ? "" : parse.getHost();
                Logger.d("parsed host = " + host);
                if (host.equals("bindCardVerify")) {
                    Intent intent = new Intent().setClassName(context, "com.gardatec.android.qqplugin.activity.BindBankActivity");
                    intent.putExtra("IsShiMing", true);
                    if (!TextUtils.isEmpty(uin)) {
                        intent.putExtra("uin", uin);
                    }
                    // Both skey and skey type must be non-empty, or neither is added. Skey type
                    // "0" sends the value as skey; any other type sends qq_skey and qq_skey_type.
                    if (!TextUtils.isEmpty(skey) && !TextUtils.isEmpty(skeyType)) {
                        if ("0".equals(skeyType)) {
                            intent.putExtra("skey", skey);
                        } else {
                            intent.putExtra("qq_skey", skey);
                            intent.putExtra("qq_skey_type", skeyType);
                        }
                    }
                    String queryParameter = parse.getQueryParameter("showIDCardVerify");
                    // showIDCardVerify absent or "1" gives true, "0" gives false, and any other
                    // value adds no extra.
                    if (TextUtils.isEmpty(queryParameter)) {
                        intent.putExtra("IsIdVerifyValid", true);
                    } else if (queryParameter.equals("1")) {
                        intent.putExtra("IsIdVerifyValid", true);
                    } else if (queryParameter.equals("0")) {
                        intent.putExtra("IsIdVerifyValid", false);
                    }
                    if (resultReceiver != null) {
                        intent.putExtra("receiver", resultReceiver);
                    }
                    context.startActivity(intent);
                } else if (host.equals("regenerateASKey")) {
                    // Both regenerate hosts run their task on TaskExecutor and start no screen.
                    TaskExecutor.getInstance().execute(new RegenAsKeyCallback(this, context, uin));
                } else if (host.equals("regenerateAuthKey")) {
                    TaskExecutor.getInstance().execute(new RegenAuthKeyCallback(this, context, uin));
                } else if (host.equals("idCardVerify")) {
                    context.startActivity(new Intent().setClassName(context, "com.gardatec.android.qqplugin.activity.IdVerifyActivity")
                            .putExtra("uin", uin).putExtra("qq_skey", skey).putExtra("qq_skey_type", skeyType).putExtra("receiver", resultReceiver));
                } else if ("transferInput".equals(host)) {
                    Logger.d("start trans plugin activity....");
                    // TransactionActivity is started from the outer activity that hosts the plugin
                    // activity, not from the plugin context itself.
                    if (context instanceof BasePluginActivity) {
                        context = ((BasePluginActivity) context).getOutActivity();
                    }
                    Intent intent = new Intent();
                    intent.setClass(context, TransactionActivity.class);
                    intent.putExtra("tag", "transferInput");
                    // extra_data carries only targetUin from the query. org.json removes a key put
                    // with null, so a missing parameter yields "{}".
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("targetUin", parse.getQueryParameter("targetUin"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("extra_data", jSONObject.toString());
                    context.startActivity(intent);
                    handled = true;
                } else {
                    // Every other host opens the host browser by class name, from the outer
                    // activity when context is a BasePluginActivity.
                    Intent intent = new Intent();
                    if (context instanceof BasePluginActivity) {
                        context = ((BasePluginActivity) context).getOutActivity();
                    }
                    intent.setClassName(context, "com.tencent.mobileqq.activity.QQBrowserActivity");
                    intent.putExtra("url", url);
                    intent.putExtra("startOpenPageTime", System.currentTimeMillis());
                    intent.putExtra("hide_operation_bar", true);
                    intent.putExtra("hide_more_button", true);
                    context.startActivity(intent);
                }
            }
        }
        return handled;
    }

    /**
     * Posts CGI_TENPAY_INFO for the uin, swapping in the cached skey while it has not expired, and
     * relays the answer through ReceiverCallback. It does not call manageReportParams, so the
     * request carries whatever mSeqno the last tagged call left.
     */
    @Override
    public void getTenpayInfo(Context context, String uin, String skey, String skeyType, ResultReceiver resultReceiver) {
        HostApiState.setCurrentUin(context, uin);
        if (context == null) {
            if (resultReceiver != null) {
                resultReceiver.send(-101, ErrorBundles.createErrorBundle("getTenpayInfo fail! context is null"));
            }
            return;
        }
        Map hashMap = new HashMap();
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("qb_tenpay_hb_" + uin, 0);
            long j = sharedPreferences.getLong("skey_expire_time", 0);
            int abs = Math.abs(new Random().nextInt()) % 16;
            if (j >= System.currentTimeMillis()) {
                abs = sharedPreferences.getInt("trans_seq", 0);
                String string = sharedPreferences.getString("skey", "");
                DesDecUtil desDecUtil = new DesDecUtil(context);
                desDecUtil.a(uin + ApiHelper.getKeySuffix(context), string);
                skey = desDecUtil.a();
                skeyType = "0";
            }
            hashMap.put("skey", skey);
            hashMap.put("skey_type", skeyType);
            hashMap.put("uin", uin);
            hashMap.put("trans_seq", abs + "");
        } catch (Exception e) {
        }
        HttpRequest payRequest = new PayRequest();
        payRequest.setCallback(new ReceiverCallback(this, resultReceiver, context, uin));
        payRequest.request(context, Constants.CGI_TENPAY_INFO, hashMap, "", "0", uin, true, mSeqno);
    }

    /**
     * Stores appid, and a hex form of guid, in both the Constants and IpcBridge statics for later
     * requests.
     */
    @Override
    public void setQQInfo(Context context, Bundle bundle) {
        Constants.appId = IpcBridge.appId = bundle.getString("appid");
        String stringBuffer;
        byte[] byteArray = bundle.getByteArray("guid");
        // Without guid, neither guid nor the corp info is updated; appid is still set above.
        if (byteArray != null) {
            StringBuffer stringBuffer2 = new StringBuffer();
            int j = 0;
            while (true) {
                int i = j;
                if (i >= byteArray.length) {
                    break;
                }
                // & 255 turns the signed byte into 0..255, and a single digit gets a leading zero:
                // byte -1 becomes "FF" and byte 10 becomes "0A".
                String hexString = Integer.toHexString(byteArray[i] & 255);
                if (hexString.length() == 1) {
                    stringBuffer2.append("0");
                }
                stringBuffer2.append(hexString.toUpperCase());
                j = i + 1;
            }
            stringBuffer = stringBuffer2.toString();
            Constants.guid = IpcBridge.guid = stringBuffer;
            CorpUtils.saveCorpInfo(context, bundle.getString("DorraRioCorpUtils"));
        }
    }

    /**
     * Delegates to CommonUtil.closeSdk with the value 1L.
     */
    @Override
    public void closeTenpay(Context context) {
        CommonUtil.closeSdk(context, 1L);
    }

    /**
     * Posts the transfer query with a fresh loading dialog. TransferInfoCallback receives the
     * dialog, the prepared intent and extra, and starting the screen is left to it.
     */
    private void getTransInfo(Context context, HashMap hashMap, JSONObject extra, Intent intent, ResultReceiver resultReceiver) {
        if (context == null) {
            if (resultReceiver != null) {
                resultReceiver.send(-101, ErrorBundles.createErrorBundle("getTransInfo fail! context is null"));
            }
            return;
        }
        String uin = (String) hashMap.get("uin");
        LoadingDialog loadingDialog = new LoadingDialog(context, R.style.DorrarioLoadingDialog);
        try {
            // show() can throw, for example when context is not a running activity. The request is
            // still sent.
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequest payRequest = new PayRequest();
        payRequest.setCallback(
                new TransferInfoCallback(this, loadingDialog, intent, context, hashMap, extra, resultReceiver, uin));
        payRequest.request(
                context,
                "https://mqq.gardatec.com/cgi-bin/dorrario_app/qpayment_transaction.cgi?", hashMap, "", "0", uin, true, mSeqno);
    }

    /**
     * Requires context, skey, skey type and uin. Posts the transfer push fields to CGI_TRANS_PUSH
     * with trans_seq "0" and the caller's skey, and relays the answer through ReceiverCallback.
     */
    private void sendTransPush(Context context, String uin, String name, String toUin, String payStatus, int comeFrom, String skey, String skeyType, ResultReceiver resultReceiver) {
        Logger.i(skeyType + uin);
        if (context == null || TextUtils.isEmpty(skey) || TextUtils.isEmpty(skeyType) || TextUtils.isEmpty(uin)) {
            if (resultReceiver != null) {
                resultReceiver.send(-101, ErrorBundles.createErrorBundle("sendTransPush fail! context is " + context + " | skey is " + skey + " | skey_type is " + skeyType + " | uin is " + uin));
            }
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("trans_seq", "0");
        hashMap.put("uin", uin);
        hashMap.put("name", name);
        hashMap.put("to_uin", toUin);
        hashMap.put("pay_status", payStatus);
        hashMap.put("come_from", comeFrom + "");
        hashMap.put("skey_type", skeyType);
        hashMap.put("skey", skey);
        HttpRequest payRequest = new PayRequest();
        payRequest.setCallback(new ReceiverCallback(this, resultReceiver, context, uin));
        payRequest.request(context, Constants.CGI_TRANS_PUSH, hashMap, "", "0", uin, true, mSeqno);
    }

    /**
     * Channel 512 sends total_num and bus_type; the other channels routed here send feeds_uin and
     * feeds_name instead. The loading dialog goes to DialogResultCallback together with the
     * receiver.
     */
    private void sendQZoneHb(Context context, String uin, String name, String channel, String wishing, String totalNum, String busType, String amount, String skey, String skeyType, String feedsUin, String feedsName, String feedsId, ResultReceiver resultReceiver) {
        Logger.i(skeyType + uin);
        if (context == null || TextUtils.isEmpty(skey) || TextUtils.isEmpty(skeyType) || TextUtils.isEmpty(uin)) {
            if (resultReceiver != null) {
                resultReceiver.send(-101, ErrorBundles.createErrorBundle("sendQZoneHb fail! context is " + context + " | skey is " + skey + " | skey_type is " + skeyType + " | uin is " + uin));
            }
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(context, R.style.DorrarioLoadingDialog);
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequest payRequest;
        HashMap hashMap = new HashMap();
        hashMap.put("trans_seq", "0");
        hashMap.put("uin", uin);
        hashMap.put("name", name);
        hashMap.put("feedsid", feedsId);
        if ("512".equals(channel)) {
            hashMap.put("total_num", totalNum);
            hashMap.put("bus_type", busType);
        } else {
            hashMap.put("feeds_uin", feedsUin);
            hashMap.put("feeds_name", feedsName);
        }
        hashMap.put("channel", channel);
        hashMap.put("wishing", wishing);
        hashMap.put("amount", amount);
        hashMap.put("skey", skey);
        hashMap.put("skey_type", skeyType);
        payRequest = new PayRequest();
        payRequest.setCallback(new DialogResultCallback(this, loadingDialog, resultReceiver, context, uin));
        payRequest.request(context, Constants.CGI_QZONE_HB, hashMap, "", "0", uin, true, mSeqno);
    }

    /**
     * Sends an hb with the caller's skey. The extras map from putHbExtraParams is copied first, so
     * the named fields below overwrite any key they share with it.
     */
    private void sendHb(Context context, String uin, String name, String totalAmount, String totalNum, String busType, String wishing, String recvUin, String recvType, String sessionToken, String channel, String naFromH5Data, String skey, String skeyType, int type, String groupId, String themeType, Map map, ResultReceiver resultReceiver) {
        Logger.i(skeyType + uin);
        if (context == null || TextUtils.isEmpty(skey) || TextUtils.isEmpty(skeyType) || TextUtils.isEmpty(uin)) {
            if (resultReceiver != null) {
                resultReceiver.send(-101, ErrorBundles.createErrorBundle("sendHb fail! context is " + context + " | skey is " + skey + " | skey_type is " + skeyType + " | uin is " + uin));
            }
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(context, R.style.DorrarioLoadingDialog);
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int channelFlags;
        try {
            // A channel that is not an integer, including an empty one, counts as 0 and so uses
            // CGI_SEND_HB. For example, "96" has bit 64 set and uses CGI_THEME_HB, while "32" does
            // not.
            channelFlags = Integer.parseInt(channel);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            channelFlags = 0;
        }
        HttpRequest payRequest;
        Map hashMap = new HashMap(map);
        // This "0" is replaced by a random 0..15 trans_seq further down, before the request is
        // sent.
        hashMap.put("trans_seq", "0");
        hashMap.put("uin", uin);
        hashMap.put("name", name);
        hashMap.put("total_amount", totalAmount);
        hashMap.put("total_num", totalNum);
        hashMap.put("bus_type", busType);
        hashMap.put("type", type + "");
        hashMap.put("wishing", wishing);
        hashMap.put("recv_uin", recvUin);
        hashMap.put("recv_type", recvType);
        hashMap.put("channel", channel);
        hashMap.put("na_from_h5_data", naFromH5Data);
        hashMap.put("session_token", sessionToken);
        // channel bit 64 marks a themed group hb, which goes to its own cgi
        if ((channelFlags & 64) > 0) {
            hashMap.put("theme_type", themeType);
            hashMap.put("group_id", groupId);
        }
        int abs = Math.abs(new Random().nextInt()) % 16;
        hashMap.put("skey", skey);
        hashMap.put("skey_type", skeyType);
        hashMap.put("trans_seq", abs + "");
        payRequest = new PayRequest();
        payRequest.setCallback(new DialogResultCallback(this, loadingDialog, resultReceiver, context, uin));
        payRequest.request(
                context, (channelFlags & 64) > 0 ? Constants.CGI_THEME_HB : Constants.CGI_SEND_HB, hashMap, "", "0", uin,
                true, mSeqno);
    }

    /**
     * Copies the card fields of extra into UnBindRemindActivity under the names it reads
     * (bank_name becomes bank, bind_serial becomes bankSerial), along with the receiver and seqno
     * fields. It is only reached with a parsed extra.
     */
    private void showUnbindRemind(Context context, String uin, String skey, String skeyType, JSONObject bankInfo, ResultReceiver resultReceiver) {
        String bankName = bankInfo.optString("bank_name");
        String cardTail = bankInfo.optString("card_tail");
        String bankType = bankInfo.optString("bank_type");
        String bindSerial = bankInfo.optString("bind_serial");
        String imageId = bankInfo.optString("image_id");
        Intent intent = new Intent().setClassName(context, "com.gardatec.android.qqplugin.activity.UnBindRemindActivity");
        intent.putExtra("bank", bankName);
        intent.putExtra("cardTail", cardTail);
        intent.putExtra("bankType", bankType);
        intent.putExtra("bankSerial", bindSerial);
        intent.putExtra("bankIconId", imageId);
        intent.putExtra("uin", uin);
        intent.putExtra("qq_skey", skey);
        intent.putExtra("qq_skey_type", skeyType);
        intent.putExtra("receiver", resultReceiver);
        intent.putExtra("seqno", mSeqno);
        intent.putExtra("is_seqno_created_by_sdk", mIsSeqnoCreatedBySdk);
        context.startActivity(intent);
    }

    /**
     * Posts auth_code to CGI_VERIFY_QRCODE with the caller's skey. Unlike sendConfirm, it does not
     * consult the cached skey.
     */
    private void sendVerifyQrcode(Context context, String uin, String authCode, String skey, String skeyType, ResultReceiver resultReceiver) {
        Logger.i(skeyType + uin);
        if (context == null || TextUtils.isEmpty(skey) || TextUtils.isEmpty(skeyType) || TextUtils.isEmpty(uin)) {
            if (resultReceiver != null) {
                resultReceiver.send(-101,
                        ErrorBundles.createErrorBundle("sendVerifyQrcode fail! context is " + context + " | skey is " + skey + " | skey_type is " + skeyType + " | uin is " + uin));
            }
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("trans_seq", "0");
        hashMap.put("uin", uin);
        hashMap.put("auth_code", authCode);
        hashMap.put("skey_type", skeyType);
        hashMap.put("skey", skey);

        HttpRequest payRequest = new PayRequest();
        payRequest.setCallback(new ReceiverCallback(this, resultReceiver, context, uin));
        payRequest.request(context, Constants.CGI_VERIFY_QRCODE, hashMap, "", "0", uin, true, mSeqno);
    }

    /**
     * Confirms an hb with its URL-decoded sp_data, using the cached skey while unexpired. The cgi
     * depends on channel: 128 or 256 use CGI_QZONE_HB_CONFIRM, 512 uses CGI_QZONE_512_HB_CONFIRM,
     * and any other value uses CGI_HB_CONFIRM.
     */
    private void sendConfirm(Context context, String uin, String str3, String spData, String skey, String skeyType, ResultReceiver resultReceiver) {
        Logger.i(skeyType + uin);
        // The check uses the caller's skey, even though a cached one may replace it below.
        if (context == null || TextUtils.isEmpty(skey) || TextUtils.isEmpty(skeyType) || TextUtils.isEmpty(uin)) {
            if (resultReceiver != null) {
                resultReceiver.send(-101,
                            ErrorBundles.createErrorBundle("sendConfirm fail! context is " + context + " | skey is " + skey + " | skey_type is " + skeyType + " | uin is " + uin));
            }
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("trans_seq", "0");
        hashMap.put("uin", uin);
        hashMap.put("channel", str3);
        hashMap.put("sp_data", Uri.decode(spData));
        SharedPreferences sharedPreferences = context.getSharedPreferences("qb_tenpay_hb_" + uin, 0);
        long j = sharedPreferences.getLong("skey_expire_time", 0);
        int abs = Math.abs(new Random().nextInt()) % 16;
        if (j >= System.currentTimeMillis()) {
            abs = sharedPreferences.getInt("trans_seq",0);
            String string = sharedPreferences.getString("skey", "");
            DesDecUtil desDecUtil = new DesDecUtil(context);
            desDecUtil.a(uin + ApiHelper.getKeySuffix(context), string);
            skey = desDecUtil.a();
            skeyType = "0";
        }
        hashMap.put("skey_type", skeyType);
        hashMap.put("skey", skey);
        hashMap.put("trans_seq", abs + "");
        HttpRequest payRequest = new PayRequest();
        payRequest.setCallback(new ReceiverCallback(this, resultReceiver, context, uin));
        payRequest.request(
                context,
                ("128".equals(str3) || "256".equals(str3)) ? Constants.CGI_QZONE_HB_CONFIRM : "512".equals(str3) ? Constants.CGI_QZONE_512_HB_CONFIRM : Constants.CGI_HB_CONFIRM, hashMap, "", "0", uin, true, mSeqno);
    }

    /**
     * Parses payee info and shows a confirm dialog only for getpayee_type 1. Confirming starts
     * intent through StartIntentOnClickListener, and cancelling goes to CancelOnClickListener with
     * the receiver. Returns true only when the dialog was shown.
     */
    final boolean showPayeeConfirmDialog(Context context, String json, Intent intent, ResultReceiver resultReceiver) {
        String payeeNick = null;
        boolean shown = false;
        int payeeType = 0;
        String payeeUin = null;
        try {
            JSONObject payee = new JSONObject(json);
            payeeType = payee.optInt("getpayee_type", 0);
            payeeUin = payee.optString("payee_uin");
            payeeNick = payee.optString("payee_nick");
        } catch (Exception e) {
        }
        // optString returns "" for a missing key, so payeeUin is null only when json is not valid JSON.
        // Then false is returned and no dialog is shown.
        if (payeeUin == null) {
            return false;
        }
        if (payeeType == 1) {
            StringBuffer stringBuffer = new StringBuffer();
            if (payeeNick != null) {
                // Message example: nick "Ann" and uin "123" give the pay-to label followed by
                // Ann(123).
                stringBuffer.append(context.getString(R.string.Dorrario_hb_pay_to)).append(payeeNick).append("(").append(payeeUin).append(")");
            } else {
                stringBuffer.append(payeeUin);
            }
            UiHelper.showConfirmDialog(context, 230, null, stringBuffer.toString(), context.getString(R.string.Dorrario_cancel), context.getString(R.string.Dorrario_hb_pay), new StartIntentOnClickListener(this, context, intent), new CancelOnClickListener(this, resultReceiver));
            shown = true;
        }
        return shown;
    }

    /**
     * Same shape as sendConfirm for the qrcode hb: decoded sp_data, the cached skey while valid,
     * posted to CGI_QRCODE_HB_CALLBACK. As the error text shows, str is the uin, str4 the skey and
     * str5 the skey type. ErrorDisplayResultCallback handles the answer.
     */
    private void sendQrcodeHbCallback(Context context, String str, String str2, String spData, String str4, String str5, ResultReceiver resultReceiver) {
        Logger.i(str5 + str);
        if (context == null || TextUtils.isEmpty(str4) || TextUtils.isEmpty(str5) || TextUtils.isEmpty(str)) {
            if (resultReceiver != null) {
                resultReceiver.send(-101, ErrorBundles.createErrorBundle("sendQrcodeHbCallback fail! context is " + context + " | skey is " + str4 + " | skey_type is " + str5 + " | uin is " + str));
            }
            return;
        }
        Map hashMap = new HashMap();
        hashMap.put("trans_seq", "0");
        hashMap.put("uin", str);
        hashMap.put("channel", str2);
        hashMap.put("sp_data", Uri.decode(spData));
        SharedPreferences sharedPreferences = context.getSharedPreferences("qb_tenpay_hb_" + str, 0);
        long j = sharedPreferences.getLong("skey_expire_time", 0);
        int abs = Math.abs(new Random().nextInt()) % 16;
        // While the cache is valid, its trans_seq and skey replace the random value and the
        // caller's skey, and the skey type becomes "0".
        if (j >= System.currentTimeMillis()) {
            abs = sharedPreferences.getInt("trans_seq", 0);
            String string = sharedPreferences.getString("skey", "");
            DesDecUtil desDecUtil = new DesDecUtil(context);
            desDecUtil.a(str + ApiHelper.getKeySuffix(context), string);
            str4 = desDecUtil.a();
            str5 = "0";
        }
        hashMap.put("skey_type", str5);
        hashMap.put("skey", str4);
        hashMap.put("trans_seq", abs + "");
        HttpRequest payRequest = new PayRequest();
        payRequest.setCallback(new ErrorDisplayResultCallback(this, resultReceiver, context, str));
        payRequest.request(context, Constants.CGI_QRCODE_HB_CALLBACK, hashMap, "", "0", str, true, mSeqno);
    }

    /**
     * Accepts a Map or a Bundle and feeds its extra_data JSON into ParamCache.update. Other types,
     * an empty value and bad JSON leave ParamCache untouched.
     */
    private void setCache(String uin, Object params) {
        Logger.d("setCache uin = " + uin + " params = " + params);
        if (params != null) {
            String extraData = null;
            if (params instanceof Map) {
                extraData = (String) ((Map) params).get("extra_data");
            } else if (params instanceof Bundle) {
                extraData = ((Bundle) params).getString("extra_data");
            }
            Logger.d("setCache extra_data = " + extraData);
            if (!TextUtils.isEmpty(extraData)) {
                try {
                    ParamCache.update(new JSONObject(extraData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts a friend-pay request for tokenId to CGI_FRIEND_PAY. Nothing happens when
     * resultReceiver or payerUins is null. tokenId is also passed as the request's token argument.
     */
    public void sendFriendPayRequest(Context context, String tokenId, String uin, String skey, String skeyType, List payerUins, String message, ResultReceiver resultReceiver) {
        if (resultReceiver != null && payerUins != null) {
            HttpRequest payRequest = new PayRequest();
            HashMap hashMap = new HashMap();
            hashMap.put("token_id", tokenId);
            hashMap.put("message", message);
            String str = "";
            try {
                Iterator it = payerUins.iterator();
                while (it.hasNext()) {
                    str = str + ((String) it.next()) + "|";
                }
                // Drops the trailing separator: ["11","22"] builds "11|22|" and sends "11|22". For
                // an empty list, substring throws, the catch keeps "", and an empty payer_uin_list
                // is sent.
                str = str.substring(0, str.length() - 1);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(payerUins.toString());
            }
            hashMap.put("payer_uin_list", str);
            hashMap.put("uin", uin);
            hashMap.put("skey", skey);
            hashMap.put("skey_type", skeyType);
            hashMap.put("trans_seq", Math.abs(new Random().nextInt()) % 16 + "");
            payRequest.setCallback(new CancelCallback(this, resultReceiver));
            payRequest.request(context, Constants.CGI_FRIEND_PAY, hashMap, tokenId, "0", uin, true, mSeqno);
        }
    }

}
