/*
 * A static layer through which wallet code reaches host services. Config and event logging go to
 * WalletConfigManager, reports to VACDReportUtil, and bar and device queries to immersion and
 * screen helpers. There are also crypto, hashing, network and web page helpers. A VACD report runs
 * in steps: reportVacdWithId returns an id, report and reportVacdEvent add items under it, and
 * endVacdReport closes it. The log helpers write to android.util.Log in local debug mode and to
 * QLog otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.qq.taf.jce.HexUtil;
import com.dorrario.data.PayPucAccManager;
import com.dorrario.qqproxy.QFuncProxy$ReportTask;
import com.tencent.biz.game.SensorAPIJavaScript;
import com.tencent.biz.webviewplugin.PayJsPlugin;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.activity.qwallet.widget.ImmersionBar;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.jsp.MediaApiPlugin;
import com.tencent.mobileqq.jsp.UiApiPlugin;
import com.tencent.mobileqq.vaswebviewplugin.QWalletBluetoothJsPlugin;
import com.tencent.mobileqq.vaswebviewplugin.QWalletCommonJsPlugin;
import com.tencent.mobileqq.vaswebviewplugin.QWalletPayJsPlugin;
import com.tencent.mobileqq.vaswebviewplugin.VasCommonJsPlugin;
import com.tencent.mobileqq.webview.swift.WebViewPlugin;
import com.tencent.qphone.base.util.MD5;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;

import cooperation.qwallet.plugin.FakeUrl;
import cooperation.qwallet.plugin.QWalletHelper;

import java.util.ArrayList;
import java.util.List;

public class WalletUtils {

    public static void logEvent(String eventId) {
        // Every config and event call goes to the WalletConfigManager singleton with its arguments
        // unchanged.
        WalletConfigManager.getInstance().logEvent(eventId);
    }

    public static void logEvents(Context context, String eventId, List<String> params) {
        WalletConfigManager.getInstance().logEvents(context, eventId, params);
    }

    public static String fetchConfig(Context context, String configName, String defaultValue) {
        return WalletConfigManager.getInstance().fetchConfig(context, configName, defaultValue);
    }

    public static void saveConfig(String key, String value) {
        WalletConfigManager.getInstance().saveConfig(key, value);
    }

    public static boolean isConfigEnabled(String key) {
        return WalletConfigManager.getInstance().isConfigEnabled(key);
    }

    public static void syncPreference(String key, String value, SharedPreferences prefs, String prefKey) {
        WalletConfigManager.getInstance().syncPreference(key, value, prefs, prefKey);
    }

    public static String getConfig(String key) {
        return WalletConfigManager.getInstance().getConfig(key);
    }

    public static ImmersionBar createImmersionBar(Activity activity, int supportedFlags, View view) {
        return new ImmersionBar(activity, supportedFlags, view);
    }

    public static boolean isStatusBarDarkFontSupported() {
        return ImmersionBar.isSupportStatusBarDarkFont();
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    public static void setStatusBarDarkFont(Activity activity, int supportedFlags, View view) {
        // Each call builds a new ImmersionBar and switches on its dark status bar font.
        ImmersionBar bar = createImmersionBar(activity, supportedFlags, view);
        bar.statusBarDarkFont(true);
    }

    public static boolean isImmersionSupported() {
        return DeviceUtils.checkImmersionSupport();
    }

    public static int getImmersiveSupport() {
        return ImmersiveUtils.isSupporImmersive();
    }

    public static String decryptDesString(String hexData, String key1, String key2) {
        // Hands the hex data and both key strings to QWalletHelper's DES decryption.
        return QWalletHelper.desDecrypt(hexData, key1, key2);
    }

    public static boolean isDevicePermitted() {
        return DeviceUtils.isPermitted();
    }

    public static void reportVacd(String param, String vacType, String vacAction,
                                   String opType, String errCode, int retryCount, String result) {
        // vacType and param swap places on the way: reportVacd's second argument becomes
        // startReport's first.
        VACDReportUtil.startReport(vacType, param, vacAction, opType, errCode, retryCount, result);
    }

    public static void reportWalletEvent(String param, String vacAction,
                                  String opType, String errCode, int retryCount, String result) {
        // "qqwallet" goes into reportVacd's first slot, which startReport receives second. The
        // final call therefore matches reportVacdWithId's, except that no id is kept.
        reportVacd("qqwallet", param, vacAction, opType, errCode, retryCount, result);
    }

    public static long reportVacdWithId(String param, String vacAction,
                                        String opType, String errCode, int retryCount, String result) {
        // Returns the id that later items and endVacdReport take; param goes first and "qqwallet"
        // second.
        return VACDReportUtil.startReport(param, "qqwallet", vacAction, opType, errCode, retryCount, result);
    }

    public static void reportVacdEvent(long id, String vacType, String param, String vacAction,
                             int retryCount, String result) {
        // Adds one item to the report whose id reportVacdWithId returned.
        VACDReportUtil.addReportItem(id, vacType, param, vacAction, retryCount, result);
    }

    /**
     * One more step (action with its param) of the report that reportVacdWithId started.
     */
    public static void report(long id, String vacType, String action, String param, int retryCount, String result) {
        // action and param are swapped into reportVacdEvent's parameter order.
        reportVacdEvent(id, vacType, param, action, retryCount, result);
    }

    public static void endVacdReport(long id, String vacType, String vacAction,
                          int retryCount, String result) {
        VACDReportUtil.endReport(id, vacType, vacAction, retryCount, result);
    }

    public static void updateAccountPuin(String uin, boolean force) {
        // With force set, the host updates the account for uin. Otherwise the cached public
        // account is saved again only when its puin, as a string, equals uin. Nothing happens when
        // no account is cached or uin is null.
        if (force) {
            WalletHostUtils.updateAccount(uin);
        } else {
            if (PayPucAccManager.cachedAccount != null && uin != null &&
                    String.valueOf(PayPucAccManager.cachedAccount.puin).equals(uin)) {
                PayPucAccManager.saveAccount(com.dorrario.utils.DorraRioUtils.getAccountInfo(), PayPucAccManager.cachedAccount);
            }
        }
    }

    public static void postBackgroundTask(String taskData) {
        if (!TextUtils.isEmpty(taskData)) {
            // Null or empty taskData posts nothing; otherwise a report task built from it goes to
            // the host thread manager.
            ThreadManager.post(new QFuncProxy$ReportTask(taskData), 5, null, true);
        }
    }

    /** The name a downloaded file of this URL is kept under. */
    public static String toFileName(String url) {
        return com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.getFileName(url);
    }

    public static String md5Hex(String input) {
        return MD5.toMD5(input);
    }

    public static void logInfo(String tag, int level, String msg) {
        // In local debug mode the message goes to logcat through android.util.Log, level is
        // ignored, and QLog is skipped; logDebug and logError work the same way.
        if (PluginHelper.isLocalDebugMode()) {
            Log.i(tag, msg);
            return;
        }
        QLog.i(tag, level, msg);
    }

    public static void logDebug(String tag, int level, String msg) {
        if (PluginHelper.isLocalDebugMode()) {
            Log.d(tag, msg);
            return;
        }
        QLog.d(tag, level, msg);
    }

    public static void logError(String tag, int level, String msg) {
        if (PluginHelper.isLocalDebugMode()) {
            Log.e(tag, msg);
            return;
        }
        QLog.e(tag, level, msg);
    }

    public static long getFreeMemoryMb() {
        // Divides by 1024 * 1024 with truncation, so 3,000,000 gives 2.
        return DeviceInfoUtils.getFreeMemory() / 1048576L;
    }

    public static boolean checkAppState(Context context) {
        return AppStateUtils.isAppForeground(context);
    }

    public static final int dpToPx(float dp, Resources resources) {
        return com.tencent.mobileqq.util.DisplayUtil.dpToPx(dp, resources);
    }

    public static final String bytesToHex(byte[] bytes) {
        return HexUtil.bytes2HexStr(bytes);
    }

    public static void openH5Page(Context context, String url, boolean flag, boolean flag2) {
        FakeUrl.gotoH5(context, url, flag, flag2);
    }

    /**
     * Appends eleven plugin instances in this order without clearing the list, so a second call
     * adds a second set.
     */
    public static void registerJsPlugins(ArrayList<WebViewPlugin> plugins) {
        plugins.add(new QWalletPayJsPlugin());
        plugins.add(new PayJsPlugin());
        plugins.add(new QWalletCommonJsPlugin());
        plugins.add(new QWalletBluetoothJsPlugin());
        plugins.add(new WalletBridgeJsPlugin());
        plugins.add(new UiApiPlugin());
        plugins.add(new SensorAPIJavaScript());
        plugins.add(new WalletWebPlugin());
        plugins.add(new MediaApiPlugin());
        plugins.add(new VasCommonJsPlugin());
        plugins.add(new WalletExtJsPlugin());
    }

    public static String encryptData(String data, String key, boolean flag) {
        return CryptoUtils.encrypt(data, key, flag);
    }

    public static boolean checkWalletState(Context context) {
        // The result is the network availability reported by NetworkUtil.
        return com.tencent.mobileqq.utils.NetworkUtil.isNetworkAvailable(context);
    }
}
