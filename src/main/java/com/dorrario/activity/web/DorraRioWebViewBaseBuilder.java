/*
 * Base builder that plugs into the host's AbsWebView and IWebViewBuilder types. It keeps the
 * hosting Activity for subclasses and appends wallet, payment, QQ, UI, sensor, data and media
 * JavaScript plugins after whatever the superclass adds. It maps onStart, onStop and onRelease
 * onto AbsWebView's performStart, performStop and performRelease. The other hooks, buildWebView
 * included, do nothing here, so a subclass such as the full-window builder must create the web
 * view itself.
 */
package com.dorrario.activity.web;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.biz.game.SensorAPIJavaScript;
import com.tencent.biz.webviewplugin.PayJsPlugin;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.jsp.DataApiPlugin;
import com.tencent.mobileqq.jsp.MediaApiPlugin;
import com.tencent.mobileqq.jsp.QQApiPlugin;
import com.tencent.mobileqq.jsp.UiApiPlugin;
import com.tencent.mobileqq.vaswebviewplugin.PublicAccountPayJsPlugin;
import com.tencent.mobileqq.vaswebviewplugin.QWalletCommonJsPlugin;
import com.tencent.mobileqq.vaswebviewplugin.QWalletPayJsPlugin;
import com.tencent.mobileqq.webview.AbsWebView;
import com.tencent.mobileqq.webview.build.IWebViewBuilder;

import java.util.ArrayList;

/**
 * 内置浏览器基类
 */
public class DorraRioWebViewBaseBuilder extends AbsWebView implements IWebViewBuilder {

    /**
     * Kept apart from the superclass so subclasses can build views and call setContentView on it.
     */
    protected Activity activity;

    public DorraRioWebViewBaseBuilder(Context context, Activity activity, AppInterface appInterface) {
        super(context, activity, appInterface);
        this.activity = activity;
    }

    @Override
    public void addJsPlugins(ArrayList plugins) {
        super.addJsPlugins(plugins);
        // A null list is left untouched; otherwise these plugins are appended, in this order,
        // after the superclass's own.
        if (plugins != null) {
            plugins.add(new QWalletPayJsPlugin());
            plugins.add(new PayJsPlugin());

            // 钱包通用插件
            plugins.add(new QWalletCommonJsPlugin());

            //公众号支付
            plugins.add(new PublicAccountPayJsPlugin());

            //QQ API
            plugins.add(new QQApiPlugin());

            //UI API
            plugins.add(new UiApiPlugin());

            //sensor api
            plugins.add(new SensorAPIJavaScript());

            //data api
            plugins.add(new DataApiPlugin());

            //media api
            plugins.add(new MediaApiPlugin());
        }
    }

    public void buildWebView() {
    }

    public void onBuild(Bundle bundle) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Forwards to setAppInterface, so the app interface can be replaced after construction.
     */
    public void bindAppInterface(AppInterface appInterface) {
        super.setAppInterface(appInterface);
    }

    public void onDestroy() {
    }

    public void onStart() {
        super.performStart();
    }

    public void onStop() {
        super.performStop();
    }

    public void onRelease() {
        super.performRelease();
    }

    public void onFinish() {
    }
}
