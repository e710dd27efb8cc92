/*
 * Runs the mobile buy flows. start picks one of three requests by type, and each goes through
 * PayCgiManager with a callback object holding this manager and the send time. The handlers below
 * turn a result code into either callback.onChanged with the request type, or dismissed wait
 * dialogs plus a dialog, toast or failure report. A buy-page code of 1653 instead opens an H5
 * store page in APProxyActivity, built from the first request on PayManager's stack.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pay.ui.channel.APProxyActivity;

import java.net.URLEncoder;
import java.util.HashMap;

import app.pay.MemberInfo;
import app.pay.PayManager;

import org.json.JSONObject;

public final class MobileBuyManager extends PayBase {
    public MobileBuyManager(Context context) {
        super(context);
    }

    /**
     * Type and listener are stored before the request goes out because the response handlers read
     * callback later. Types 0, 2 and 3 share the buy-page request, 1 sends query, and 4 uses
     * the member status as the token. Any other type sends nothing, so the listener is never
     * called.
     */
    public void start(int type, String query, IntResultListener intResultListener) {
        this.type = type;
        this.callback = intResultListener;
        switch (type) {
            case 0:
                requestBuyInfoByType(0);
                break;
            case 1:
                queryBuyInfo(query);
                break;
            case 2:
                requestBuyInfoByType(2);
                break;
            case 3:
                requestBuyInfoByType(3);
                break;
            case 4:
                requestBuyInfoByToken(MemberInfo.getInstance().getStatus());
                break;
        }
    }

    private void queryBuyInfo(String query) {
        long currentTimeMillis = System.currentTimeMillis();
        // MobileBuyCallback turns this start time into the elapsed time it reports.
        PayCgiManager.getInstance().queryMobileBuyGoods(query, new MobileBuyCallback(this, currentTimeMillis));
    }

    private void requestBuyInfoByType(int requestType) {
        long currentTimeMillis = System.currentTimeMillis();
        PayCgiManager.getInstance().queryMobileBuyPage(new BuyPageCallback(this, requestType, currentTimeMillis));
    }

    private void requestBuyInfoByToken(String token) {
        long currentTimeMillis = System.currentTimeMillis();
        PayCgiManager.getInstance().queryBuyInfoByToken(token, new BuyTokenCallback(this, currentTimeMillis));
    }

    // Called from the buy page request callback.
    void handleBuyResponse(APBaseHttpAns asyncResult, int requestType) {
        // The answer must be a BuyPageAnswer, or the cast throws. Code 0 calls onChanged without
        // dismissing the wait dialogs, and every other code dismisses them first.
        BuyPageAnswer buyPageAnswer = (BuyPageAnswer) asyncResult;
        int resultCode = buyPageAnswer.getResultCode();
        if (resultCode == 0) {
            this.callback.onChanged(requestType);
            return;
        }
        String message = asyncResult.getResultMessage();
        UiCommonMethod.dismissWaitDialogs();
        // 1018 shows a login dialog. 1001 forces a clear and reports code 3. 1651 and 1652 toast
        // and report -1. 1654 reports -1 without a toast. 1653 goes to the H5 store.
        if (resultCode == 1018) {
            showMessageDialog("\u767b\u5f55\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
        } else if (resultCode == 1001) {
            UiCommonMethod.setClearForced();
            PayBuyController.reportWithMessage(3, asyncResult.getOrderId(), message);
        } else if (resultCode == 1651 || resultCode == 1652) {
            // An empty server message falls back to a fixed default string, the same one used for
            // 1654 and in jumpToH5Store.
            if (TextUtils.isEmpty(message)) {
                message = "\u56e0\u5b89\u5168\u56e0\u7d20\uff0c\u60a8\u5f53\u524d\u7684\u8bbf\u95ee\u65e0\u6cd5\u7ee7\u7eed";
            }
            try {
                // The toast uses the activity held by PayManager's activityRef. Any exception here
                // is only logged, so the clear and the report still run.
                UiCommonMethod.showDefaultToast((Context) PayManager.getInstance().activityRef.get(), message, null, true);
            } catch (Exception e) {
                PayBuyController.logError("APGetBuyInfoManager", "mobileBuyPageAns() e=" + e.toString());
            }
            UiCommonMethod.setClearForced();
            PayBuyController.reportWithMessage(-1, asyncResult.getOrderId(), message);
        } else if (resultCode == 1654) {
            if (TextUtils.isEmpty(message)) {
                message = "\u56e0\u5b89\u5168\u56e0\u7d20\uff0c\u60a8\u5f53\u524d\u7684\u8bbf\u95ee\u65e0\u6cd5\u7ee7\u7eed";
            }
            PayBuyController.reportWithMessage(-1, asyncResult.getOrderId(), message);
        } else if (resultCode == 1653) {
            jumpToH5Store(buyPageAnswer, requestType);
        } else if (resultCode == 1099 || resultCode == 1094) {
        } else {
            // Codes 1099 and 1094 stop in the empty branch above, with no toast, report or
            // onChanged. Any other code is toasted and reported with its own value.
            UiCommonMethod.showDefaultToast(this.context, message, null, true);
            PayBuyController.reportFailure(resultCode, message);
        }
    }

    private void jumpToH5Store(BuyPageAnswer buyPageAnswer, int requestType) {
        String payUrl = buyPageAnswer.getPayUrl();
        boolean hasMultipleOrders = true;
        // hasMultipleOrders is true when more than one request is on the stack. In that case, or
        // with no pay URL, the store is not opened and -1 is reported instead.
        if (PayManager.getInstance().requestStack.size() <= 1) {
            hasMultipleOrders = false;
        }
        PayBuyController.logDebug("APGetBuyInfoManager", "orderStack.size() = " + PayManager.getInstance().requestStack.size() + ", h5StoreUrl = " + payUrl);
        if (TextUtils.isEmpty(payUrl) || hasMultipleOrders) {
            DataReportManager.getInstance().addRecordWithExtra("sdk.h5store.varifyfail.two", ReportParams.getInstance().getAmount(), "", "", "");
            String message = buyPageAnswer.getMessage();
            if (TextUtils.isEmpty(message)) {
                message = "\u56e0\u5b89\u5168\u56e0\u7d20\uff0c\u60a8\u5f53\u524d\u7684\u8bbf\u95ee\u65e0\u6cd5\u7ee7\u7eed";
            }
            UiCommonMethod.setClearForced();
            PayBuyController.reportWithMessage(-1, buyPageAnswer.getOrderId(), message);
            return;
        }
        // Past this check the stack holds at most one request, so buildH5StoreUrl can still find
        // it empty and return null.
        DataReportManager.getInstance().addRecordWithExtra("sdk.h5store.varifyfail.one", ReportParams.getInstance().getAmount(), "", "", "");
        UiCommonMethod.dismissWaitDialogs();
        String buildH5StoreUrl = buildH5StoreUrl(payUrl);
        // An empty or null URL, as with an empty stack, ends in a -1 report with a fixed code and
        // message.
        if (TextUtils.isEmpty(buildH5StoreUrl)) {
            UiCommonMethod.setClearForced();
            PayBuyController.reportWithMessage(-1, "10107", "jump to h5 store fail");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this.context, APProxyActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("url", buildH5StoreUrl);
        UiCommonMethod.startActivityWithAnim(this.context, intent);
    }

    private String buildH5StoreUrl(String baseUrl) {
        ReportParams reportParams = ReportParams.getInstance();
        int amount = reportParams.getAmount();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("_wv", "1");
        // Any environment other than release adds the sandbox and debug flags to the query.
        if (!PayConfig.getInstance().getEnvironment().equals("release")) {
            hashMap.put("env", "sandbox");
            hashMap.put("debug", "true");
        }
        hashMap.put("successaction", "close");
        hashMap.put("aid", "__mds_sq_outside");
        hashMap.put("pf", "__mds_sq_outside");
        hashMap.put("showtab", "0");
        hashMap.put("u", PayConfig.getInstance().getBank());
        // The amount value picks the page fields: 0 adds the game fields, 2 or 3 adds qbnum, and
        // any other value adds neither.
        if (amount == 0) {
            hashMap.put("page", "game");
            hashMap.put("gameid", PayConfig.getInstance().getTokenKey());
            hashMap.put("gamenum", reportParams.getSandboxUrl());
            hashMap.put("zoneid", reportParams.getPackageName());
        } else if (amount == 2 || amount == 3) {
            hashMap.put("qbnum", reportParams.getSandboxUrl());
        }
        hashMap.put("sdkversion", "3.7.5");
        // The request JSON comes from the stack's first entry, and an empty stack returns null.
        if (PayManager.getInstance().requestStack.size() <= 0) {
            return null;
        }
        return appendSignedParams(baseUrl, hashMap, PayManager.getInstance().requestStack.get(0).request.toJson());
    }

    private String appendSignedParams(String baseUrl, HashMap<String, String> hashMap, JSONObject requestJson) {
        // Putting null removes each of these six keys from the request JSON. This changes the
        // passed object before the copy is made.
        for (String key : new String[]{"openId", "openKey", "sessionId", "sessionType", "pf", "pfKey"}) {
            try {
                requestJson.put(key, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String[] extraKeys = {"reserv", "mpInfo", "extendInfo"};
        // HashMap keeps no fixed order, so the parameter order in the query can differ between
        // runs.
        String query = BuildFlags.mapToQuery(hashMap);
        JSONObject request = (JSONObject) BuildFlags.copy(requestJson);
        // The base gets a separator only when needed: a base with no "?" gets one, and a base that
        // contains "?" but ends in neither "?" nor "&" gets "&".
        if (!baseUrl.contains("?")) {
            baseUrl = baseUrl + "?";
        } else if (!baseUrl.endsWith("?") && !baseUrl.endsWith("&")) {
            baseUrl = baseUrl + "&";
        }
        String url = baseUrl + query;
        // Drop the optional fields one by one until the URL is short enough.
        for (int i = -1; i < extraKeys.length; i++) {
            if (i >= 0) {
                String key = extraKeys[i];
                if (!TextUtils.isEmpty(key)) {
                    try {
                        request.put(key, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // If encoding throws, sdkRequest stays empty, and this pass's URL carries no
            // sdk_request at all.
            String sdkRequest = "";
            try {
                sdkRequest = "sdk_request=" + URLEncoder.encode(request.toString(), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(sdkRequest)) {
                url = baseUrl + query + "&" + sdkRequest;
            } else {
                url = baseUrl + query;
            }
            if (url.length() < 1024) {
                break;
            }
        }
        return url;
    }

    // Called from the token request callback.
    void handleBuyGoodsResponse(APBaseHttpAns asyncResult) {
        // The answer must be a BuyGoodsAnswer. Success passes 4 to onChanged, matching type 4 in
        // start, and leaves the wait dialogs as they are.
        BuyGoodsAnswer buyGoodsAnswer = (BuyGoodsAnswer) asyncResult;
        int resultCode = buyGoodsAnswer.getResultCode();
        if (resultCode == 0) {
            this.callback.onChanged(4);
        } else if (resultCode == 1018) {
            UiCommonMethod.dismissWaitDialogs();
            showMessageDialog("\u767b\u5f55\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
        } else {
            UiCommonMethod.dismissWaitDialogs();
            String message = buyGoodsAnswer.getMessage();
            UiCommonMethod.showDefaultToast(this.context, message, null, true);
            PayBuyController.reportFailure(resultCode, message);
        }
    }

    // Called from MobileBuyCallback.
    void handleBuyPayResponse(APBaseHttpAns asyncResult) {
        // The answer must be a BuyPayAnswer. Success passes 1 to onChanged, matching type 1 in
        // start, without dismissing the wait dialogs. Code 1018 and all other codes dismiss them
        // first.
        BuyPayAnswer buyPayAnswer = (BuyPayAnswer) asyncResult;
        int resultCode = buyPayAnswer.getResultCode();
        if (resultCode == 0) {
            this.callback.onChanged(1);
        } else if (resultCode == 1018) {
            UiCommonMethod.dismissWaitDialogs();
            showMessageDialog("\u767b\u5f55\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
        } else {
            UiCommonMethod.dismissWaitDialogs();
            String message = buyPayAnswer.getMessage();
            UiCommonMethod.showDefaultToast(this.context, message, null, true);
            PayBuyController.reportFailure(resultCode, message);
        }
    }
}
