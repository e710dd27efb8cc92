package com.dorrario.data;

import android.content.Context;
import android.content.SharedPreferences;

import android.util.Base64;

import com.dorrario.protocol.Wallet.OpenPay.RespGetPuinInfo;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.pluginsdk.PluginRuntime;

/**
 * The merchant's public account offered after a pay (follow it or not): the one last shown, where
 * the wallet was entered from, and the accounts saved per wallet user.
 */
public class PayPucAccManager {

    private static final String PREF_NAME = "pay_pub_acc";

    /** Where the wallet was entered from when the account was offered (5: wallet home). */
    public static int enterFrom;
    public static int enterSubFrom;

    /** The public account last offered to the user. */
    public static PubAccItem cachedAccount;

    public static class PubAccItem {
        public long puin;
        public String name;
        public String bargainorId;
        public String subBargainorId;
        public String businessId;
        public boolean isFollowed;
        public String uinsCancelled;
    }

    public static void reset() {
        cachedAccount = null;
        enterFrom = 0;
        enterSubFrom = 0;
    }

    public static void release() {
        reset();
    }

    /** Keeps item as the public account that the wallet user's pays came from. */
    public static void saveAccount(DorraRioAccountInfo account, PubAccItem item) {
        PluginRuntime runtime = PluginRuntime.getRuntime();
        if (account == null || item == null || runtime == null) {
            return;
        }
        SharedPreferences prefs = runtime.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String key = account.uin + "_" + item.puin;
        prefs.edit().putString(key + "_name", item.name)
                .putString(key + "_bargainor", item.bargainorId)
                .putString(key + "_subBargainor", item.subBargainorId)
                .putString(key + "_business", item.businessId)
                .putBoolean(key + "_followed", item.isFollowed)
                .apply();
    }

    /** Keeps the last public-account info answer (its JCE bytes, Base64) for the next pay. */
    public static void savePuinInfo(Context activity, RespGetPuinInfo info) {
        if (activity == null || info == null) {
            return;
        }
        JceOutputStream out = new JceOutputStream();
        info.writeTo(out);
        activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("puin_info", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP))
                .putLong("puin_info_st", NetConnInfoCenter.getServerTime()).apply();
    }

    /**
     * The client's stamp a public-account info request carries: when (server seconds) the info
     * it holds was saved, 0 when it holds none.
     */
    public static long getSt(Context context) {
        return context == null ? 0L : context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong("puin_info_st", 0L);
    }
}
