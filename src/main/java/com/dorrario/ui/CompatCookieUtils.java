/*
 * Static forwarders with no state of their own. The first three pass cookie writing, cookie
 * application to an HttpURLConnection and message-number lookup to the TenCookie singleton. The
 * rest wrap ImmersionBar, OSUtils and ImmersiveUtils for status-bar and OS checks.
 */
package com.dorrario.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.activity.qwallet.utils.OSUtils;
import com.tencent.mobileqq.activity.qwallet.widget.ImmersionBar;
import com.tencent.widget.immersive.ImmersiveUtils;

import cooperation.qwallet.plugin.TenCookie;

import java.net.HttpURLConnection;
import java.util.List;

public class CompatCookieUtils {

    public static void saveTagCookie(Context context, String something, List items) {
        TenCookie.getInstance().writeTagCookie(context, something, items);
    }

    public static void applyCookie(Context context, HttpURLConnection connection) {
        TenCookie.getInstance().setCookie(context, connection);
    }

    public static String getMsgNo2(String token) {
        return TenCookie.getInstance().getMsgNo(token);
    }


    public static ImmersionBar createImmersionBar(Activity activity, int actionBarColor, View contentView) {
        return new ImmersionBar(activity, actionBarColor, contentView);
    }

    public static boolean isStatusBarDarkFontSupported() {
        return ImmersionBar.isSupportStatusBarDarkFont();
    }

    /**
     * Builds a new ImmersionBar on every call and turns on dark status-bar font for it. The bar is
     * not returned, so callers cannot change it afterwards.
     */
    public static void applyStatusBarDarkFont(Activity activity, int actionBarColor, View contentView) {
        ImmersionBar bar = createImmersionBar(activity, actionBarColor, contentView);
        bar.statusBarDarkFont(true);
    }

    public static boolean isOsCompatible() {
        return OSUtils.isOsCompatible();
    }

    /**
     * Returns the wrapped int as it is, not a boolean, so callers must interpret the value
     * themselves.
     */
    public static int isImmersiveSupported() {
        return ImmersiveUtils.isSupporImmersive();
    }

    public static boolean isSpecialOs() {
        return OSUtils.isSpecialOs();
    }

}
