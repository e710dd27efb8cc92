/*
 * Static helpers for the plugin: a guarded data query, detection of a local debug mode, lookup of
 * a web view's plugin engine, and launch of the host's member selection screen. Debug mode is
 * checked once, by whether a file exists on external storage, and kept in two static flags. The
 * logging methods of WalletUtils read these flags too.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.ResultReceiver;

import com.tencent.biz.pubaccount.CustomWebView;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.webview.swift.WebViewPlugin;
import com.tencent.mobileqq.webview.swift.WebViewPluginEngine;
import com.tencent.qphone.base.util.QLog;

import java.io.File;

public class PluginHelper {

    /**
     * The request code that the selection activity's result comes back with; it is public and can
     * be changed.
     */
    public static int selectMemberRequestCode = 6666;

    public static String queryPluginData(String arg) {
        String result = null;
        try {
            // Any exception from the query is logged and gives null, the same as an empty answer.
            result = PluginDataProvider.getInstance().query(arg);
        } catch (Exception e) {
            QLog.i("debugtag", 2, "exception happends...");
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isDebugLogEnabled() {
        // True when the host logger is at color level or local debug mode is on.
        return QLog.isColorLevel() || isLocalDebugMode();
    }

    private static boolean sDebugChecked;
    private static boolean sDebugEnabled;

    /**
     * The file is checked only on the first call, and later calls return the cached flag. Creating
     * or deleting the file afterwards changes nothing for the life of the process.
     */
    public static boolean isLocalDebugMode() {
        if (sDebugChecked) {
            return sDebugEnabled;
        }
        sDebugChecked = true;
        sDebugEnabled = new File("/sdcard/debug_local").exists();
        return sDebugEnabled;
    }

    public static WebViewPluginEngine getEngineFromPlugin(WebViewPlugin plugin) {
        // Returns null when the plugin's runtime has no web view; plugin.mRuntime itself must be
        // non-null.
        CustomWebView webView = plugin.mRuntime.getWebView();
        if (webView == null) {
            return null;
        }
        return webView.getPluginEngine();
    }

    public static void startSelectMember(Activity activity, String title, String content,
                                          String recordId, String retainMinutes, int topicId,
                                          int maxMembers, ResultReceiver callback) {
        // With a null callback, no activity is started.
        if (callback == null) {
            return;
        }
        // Copy the receiver through a Parcel
        Parcel parcel = Parcel.obtain();
        callback.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ResultReceiver receiver = ResultReceiver.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        Intent intent = new Intent(activity, SelectMemberActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("param_donot_need_contacts", true);
        intent.putExtra("param_min", 1);
        intent.putExtra("param_max", maxMembers);
        intent.putExtra("param_only_friends", true);
        // The content gets "元" appended, so "5" is sent as "5元".
        intent.putExtra("choose_friend_subcontent", content + "元");
        intent.putExtra("choose_friend_content", recordId);
        intent.putExtra("iPayFrom", topicId);
        intent.putExtra("choose_friend_total_fee", retainMinutes);
        intent.putExtra("param_title", title);
        // The intent carries the copy made from the Parcel, not the caller's object.
        intent.putExtra("aapay_result_recevier", receiver);
        intent.putExtra("param_entrance", 33);
        activity.startActivityForResult(intent, selectMemberRequestCode);
    }
}
