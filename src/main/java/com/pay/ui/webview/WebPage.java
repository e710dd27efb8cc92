/*
 * Defines the per-page behavior that APBaseWebActivity hands off to: lifecycle, back-key, loading,
 * navigation and JavaScript dialog hooks, plus URL parameters and WebSettings. Only getPageType is
 * abstract. Every other hook has a default that does nothing, returns false or returns true for
 * loading. The class is Parcelable, so an instance can travel in the launching intent and be read
 * back with getParcelableExtra.
 */
package com.pay.ui.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

import unnamed.PriceTable;
import unnamed.PayConfig;
import unnamed.ReportParams;
import unnamed.BuildFlags;

public abstract class WebPage implements Parcelable {

    public void onPageCreate(APBaseWebActivity activity, Bundle savedInstanceState) {
    }

    public void onPageDestroy(APBaseWebActivity activity) {
    }

    public abstract String getPageType();

    /**
     * Final, so every page sets the activity's result code the same way.
     */
    public final void setResultCode(APBaseWebActivity activity, int code) {
        activity.setResult(code);
    }

    /**
     * Returning false means not handled; APBaseWebActivity returns this value straight from its
     * onKeyDown.
     */
    public boolean onPageKeyDown(APBaseWebActivity activity, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Default true: the host shows its loading dialog when one exists.
     */
    public boolean shouldShowLoading() {
        return true;
    }

    public boolean shouldOverrideUrl(APBaseWebActivity activity, WebView view, String url) {
        return false;
    }

    public void onPageStarted(APBaseWebActivity activity, WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(APBaseWebActivity activity, WebView view, String url) {
    }

    public void onReceivedError(APBaseWebActivity activity, WebView view, int errorCode, String description, String failingUrl) {
    }

    /**
     * The JavaScript dialog hooks default to false, which by WebView convention lets the default
     * handling run.
     */
    public boolean onJsAlert(APBaseWebActivity activity, WebView view, String url,
                             String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(APBaseWebActivity activity, WebView view, String url,
                               String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(APBaseWebActivity activity, WebView view, String url,
                              String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    /**
     * Fills the caller's map in place with session, app and unit values read from ReportParams and
     * PayConfig; the returned url is the local string, which this method never assigns.
     */
    public String buildUrl(APBaseWebActivity activity, HashMap<String, String> params) {
        String url = "";
        params.put("reqFrom", "sdk");
        // appid and offerid both come from getTokenKey().
        params.put("appid", PayConfig.getInstance().getTokenKey());
        params.put("openid", ReportParams.getInstance().getChannel());
        params.put("openkey", ReportParams.getInstance().getOrderNo());
        params.put("session_id", ReportParams.getInstance().getGoodsId());
        params.put("session_type", ReportParams.getInstance().getGoodsName());

        params.put("pf", ReportParams.getInstance().getAppName());
        params.put("pfkey", ReportParams.getInstance().getAppVersion());
        params.put("zoneid", ReportParams.getInstance().getPackageName());
        params.put("offerid", PayConfig.getInstance().getTokenKey());
        params.put("sdkversion", "3.7.5");
        params.put("session_token", ReportParams.getInstance().getTimestamp());
        params.put("gameCoinName", ReportParams.getInstance().getCurrency());
        // Titles from PriceTable are joined with commas, so titles x and y give x,y.
        params.put("recommendList", BuildFlags.join(PriceTable.getInstance().getTitles(), ","));
        // appId and wxSignUrl are added only when both getItemId() and getSubject() are non-empty.
        if (!TextUtils.isEmpty(ReportParams.getInstance().getItemId())) {
            if (!TextUtils.isEmpty(ReportParams.getInstance().getSubject())) {
                params.put("appId", ReportParams.getInstance().getItemId());
                params.put("wxSignUrl", BuildFlags.encodeUrl(ReportParams.getInstance().getSubject(), 1));
            }
        }
        params.put("saveNumber", ReportParams.getInstance().getSandboxUrl());
        // sandbox is 2 for dev and 1 for test; any other environment adds no sandbox key.
        String enviro = PayConfig.getInstance().getEnvironment();
        if (enviro.equals("dev")) {
            params.put("sandbox", "2");
        }else if(enviro.equals("test")){
            params.put("sandbox", "1");
        }

        return url;
    }

    public void configureSettings(APBaseWebActivity activity, WebSettings settings) {
        settings.setJavaScriptEnabled(true);  //支持js脚本
        settings.setSupportMultipleWindows(true);  //多窗口
        // Remote debugging of web contents is switched on from API 19 whenever the environment is
        // not release.
        if(Build.VERSION.SDK_INT >= 19 && !PayConfig.getInstance().getEnvironment().equals("release")){
            WebView.setWebContentsDebuggingEnabled(true);
        }
        settings.setDomStorageEnabled(true);  //允许html5本地存储
        // 2 * 1024 * 1024 = 2,097,152 bytes of application cache, stored in the app's private
        // directory returned by getDir.
        settings.setAppCacheMaxSize(2 * 1024 * 1024); //H5页面缓存
        String appCacheDir = activity.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(appCacheDir); //设置缓存目录
        settings.setAllowFileAccess(true); //是否允许访问文件
        settings.setAppCacheEnabled(true); //支持应用缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); //设置缓存模式：默认加载策略
    }
}
