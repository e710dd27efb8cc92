/*
 * Loads a web page listing monthly services and turns the page's callback URL into an open-service
 * request. onCreate first sets the page URL for the current environment through initServiceUrl,
 * then builds the header, appends the session parameters in buildUrl, and loads the result through
 * loadPage. initServiceUrl has to run before buildUrl, because buildUrl reads the URL it stores in
 * MemberInfo. The web and chrome clients reach back through the static accessors to set the
 * requesting flag, use the progress dialog, and pass a callback URL to handleOpenServiceUrl. That
 * method parses the URL's query into a SaveAccountRequest and sends it through BalanceRequester,
 * with this screen's OpenServiceCallback receiving the result.
 */
package com.pay.ui.payCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.pay.ui.channel.APRecoChannelActivity;
import com.pay.ui.common.APHead;
import com.pay.ui.common.APWebActivity;
import com.dorrario.qres.MR;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.pay.MemberInfo;
import app.pay.PayManager;

import unnamed.BalanceRequester;
import unnamed.OpenServiceCallback;
import unnamed.OpenServiceCancelListener;
import unnamed.OpenServiceChromeClient;
import unnamed.OpenServiceListener;
import unnamed.OpenServiceWebViewClient;
import unnamed.PayBuyController;
import unnamed.PayConfig;
import unnamed.ReportParams;
import unnamed.DataReportManager;
import unnamed.SaveAccountRequest;
import unnamed.UiCommonMethod;

public class APOpenServiceWebActivity extends APWebActivity {
    private APHead head = null;
    /**
     * requesting is only set and read through setLoading and isLoading, as a flag the web clients
     * share.
     */
    private boolean requesting = false;
    /**
     * One listener is created per screen and receives the result of every request this screen
     * sends.
     */
    private OpenServiceListener listener = new OpenServiceCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayManager.getInstance().launching = true;
        refreshStatusBar(true);
        APRecoChannelActivity.pageName = "APOpenServiceWebActivity";
        initServiceUrl();
        head = (APHead) findViewById(MR.id.fq); // the head of the page layout APWebActivity sets (as APSafeCenterWebActivity reads it)
        head.setLBtn("返回", new OpenServiceCancelListener(this));
        head.setTitle("我的包月服务");
        head.setRBtnVisible(false);
        String url = buildUrl();
        if (!TextUtils.isEmpty(url)) {
            PayBuyController.logInfo("APOpenServiceWebActivity begin", "包月服务web页面开始加载~");
            // 加载URL
            progressDialog.show();
            loadPage(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DataReportManager.getInstance().addRecord("sdk.webmonthlist.show", ReportParams.getInstance().getAmount());
    }

    /**
     * Both clients are installed before loadUrl, so the first page load already reports to them.
     * Any exception here is only logged.
     */
    private void loadPage(String urlPage) {
        OpenServiceWebViewClient client;
        OpenServiceChromeClient chromeClient;
        try {
            client = new OpenServiceWebViewClient(this);
            chromeClient = new OpenServiceChromeClient(this);
            webView.setWebViewClient(client);
            webView.setWebChromeClient(chromeClient);
            webView.loadUrl(urlPage);
        } catch (Exception e) {
            PayBuyController.logWarn("APOpenServiceWebActivity", e.toString());
        }
    }

    private String buildUrl() {
        String desUrl = MemberInfo.getInstance().getUrl();
        // The separator rule: a URL that ends in "?" is kept as is, one that already has a query
        // gets "&", and one with no "?" gets "?". For example, "x?sandbox=1" becomes
        // "x?sandbox=1&".
        if (desUrl.contains("?")) {
            if (!desUrl.endsWith("?")) {
                desUrl += "&";
            }
        } else {
            desUrl += "?";
        }
        // 拼接参数
        StringBuffer sbParams = new StringBuffer();
        // The parameters come from a HashMap, so their order in the query is not fixed. Each value
        // is UTF-8 URL-encoded after String.valueOf, which turns a null value into the text
        // "null".
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("openid", ReportParams.getInstance().getChannel());
            params.put("openkey", ReportParams.getInstance().getOrderNo());
            params.put("sessionid", ReportParams.getInstance().getGoodsId());
            params.put("sessiontype", ReportParams.getInstance().getGoodsName());
            for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
                sbParams.append(stringStringEntry.getKey());
                sbParams.append("=");
                sbParams.append(URLEncoder.encode(String.valueOf(stringStringEntry.getValue()), "utf-8"));
                sbParams.append("&");
            }
            // Every pair ends in "&", so the last one is removed whenever any pair was added.
            if (!TextUtils.isEmpty(sbParams)) {
                sbParams.deleteCharAt(sbParams.length() - 1);
            }
        } catch (Exception e) {
        }
        // 只记录不含登录参数的地址
        PayBuyController.logInfo("APOpenServiceWebActivity desUrl", desUrl);
        desUrl += sbParams.toString();
        return desUrl;
    }

    /**
     * 解析回调URL中的参数并发起开通请求
     * 
     * @param urlParam 回调URL
     */
    private void handleOpenServiceUrl(String urlParam) {
        if (TextUtils.isEmpty(urlParam)) {
            UiCommonMethod.showDefaultToast(this, "网络参数错误", null, false);
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        try {
            // This takes the text between the first and second "?". With no "?" the index throws,
            // and the catch shows an error and sends no request.
            String params = urlParam.split("\\?")[1]; // 取出参数部分
            if (!TextUtils.isEmpty(params)) {// 参数合法性校验
                String[] paramsArray = params.split("\\&");
                for (int i = 0; i < paramsArray.length; i++) {
                    // The key is the text before the first "=".
                    String k = paramsArray[i].split("\\=")[0];
                    // "k=" splits to ["k", ""], so an empty value is kept as an empty string.
                    String v = paramsArray[i].split("\\=", -1)[1];
                    if (!TextUtils.isEmpty(k)) {
                        // Only servicename is URL-decoded; all other values are stored exactly as
                        // they appear in the URL.
                        if (k.equals("servicename") && !TextUtils.isEmpty(v)) {
                            v = URLDecoder.decode(v, "utf-8");
                        }
                        paramsMap.put(k, v);
                    }
                }
            } else {
                // An empty query only shows a toast and does not return, so a request is still
                // built from the empty map, with every field null.
                UiCommonMethod.showToast(this, "网络参数为空");
            }
        } catch (Exception e2) {
            PayBuyController.logWarn("openservice", e2.toString());
            UiCommonMethod.showDefaultToast(this, "网络参数错误", null, false);
            return;
        }
        SaveAccountRequest param = new SaveAccountRequest();
        param.setOfferId(paramsMap.get("offerid"));
        param.setServiceCode(paramsMap.get("servicecode"));
        param.setServiceName(paramsMap.get("servicename"));
        param.setOpenNum(paramsMap.get("opennum"));
        param.setRemark(paramsMap.get("remark"));
        try {
            // remark is also parsed as an integer; a missing or non-numeric remark is printed and
            // leaves the remark number unset, while the text remark above is still sent.
            param.setRemarkNumber(Integer.valueOf(paramsMap.get("remark")));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The pick is paid in the session the list was opened with (the one buildUrl sent).
        ReportParams session = ReportParams.getInstance();
        param.setChannel(session.getChannel());
        param.setOrderNo(session.getOrderNo());
        param.setGoodsId(session.getGoodsId());
        param.setGoodsName(session.getGoodsName());
        param.pf = session.getPf();
        param.pfKey = session.getPfKey();
        // The outcome is delivered to listener, the OpenServiceCallback bound to this screen.
        BalanceRequester.request(param, listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: the dialog is dismissed, the event is recorded,
        // UiCommonMethod.setClearForced is called, and a code-2 failure is reported. This method
        // does not call finish itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            DataReportManager.getInstance().addRecord("sdk.webmonthlist.keyback", ReportParams.getInstance().getAmount());
            UiCommonMethod.setClearForced();
            PayBuyController.reportFailure(2, "openservice cancel");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initServiceUrl() {
        String env = PayConfig.getInstance().getEnvironment();
        // dev and test both get the sandbox-flagged page URL, while release and any other
        // environment name get the plain one.
        if (env.equals("dev")) {
            /***
             * 开发环境
             */
            MemberInfo.getInstance().setUrl("https://pay.qq.com/h5/sdk/serlist.shtml?sandbox=1");
        } else if (env.equals("test")) {
            /**
             * 测试环境
             */
            MemberInfo.getInstance().setUrl("https://pay.qq.com/h5/sdk/serlist.shtml?sandbox=1");
        } else if (env.equals("release")) {
            /**
             * 正式环境
             */
            MemberInfo.getInstance().setUrl("https://pay.qq.com/h5/sdk/serlist.shtml?");
        } else {
            /**
             * 其他环境
             */
            MemberInfo.getInstance().setUrl("https://pay.qq.com/h5/sdk/serlist.shtml?");
        }
    }

    // Accessors for the web clients of this screen (they live in package unnamed).
    public static void setLoading(APOpenServiceWebActivity a, boolean loading) { a.requesting = loading; }
    /**
     * The loading dialog getter returns the progressDialog inherited from APWebActivity, the same
     * one onCreate shows before loading.
     */
    public static boolean isLoading(APOpenServiceWebActivity a) { return a.requesting; }
    public static android.app.ProgressDialog getLoadingDialog(APOpenServiceWebActivity a) { return a.progressDialog; }
    public static void handleServiceUrl(APOpenServiceWebActivity a, String url) { a.handleOpenServiceUrl(url); }
    /** The popup window a page opened; it stays with the screen so it lives as long as the page. */
    public static void setPopupWebView(APOpenServiceWebActivity a, com.tencent.smtt.sdk.WebView popup) { a.popupWebView = popup; }

    private com.tencent.smtt.sdk.WebView popupWebView;
}
