package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.gardatec.android.qqplugin.request.PayHelper;

import tencent.com.cftutils.DesDecUtil;

/**
 * 用来做缓存的单例。
 */
public final class TenpaySessionCache
{
    private static TenpaySessionCache instance = new TenpaySessionCache();
    private JSONObject sessionJson;
    private String uin;

    private long cacheTimeMillis;

    private boolean cleared;

    private long timeWindowMillis;

    private long serverTimeOffset;

    private TenpaySessionCache()
    {
        // The validity window is 5 seconds until update reads a "time_window".
        timeWindowMillis = 5000L;
        cleared = false;
    }

    public static TenpaySessionCache getInstance()
    {
        return instance;
    }

    /**
     * Returns null once the window has passed. When "skey" is missing, it loads and decrypts the
     * stored per-uin skey and trans_seq into sessionJson, so later calls inside the window reuse
     * them.
     */
    public final JSONObject getSkeyData(Context context)
    {
        if (isValid())
        {
            if (TextUtils.isEmpty(sessionJson.optString("skey")))
            {
                SharedPreferences prefs = context.getSharedPreferences("qb_tenpay_hb" + "_" + uin, 0);
                int seq = prefs.getInt("trans_seq", 0);
                String encryptedSkey = prefs.getString("skey", "");

                DesDecUtil decrypter = new DesDecUtil(context);
                decrypter.decrypt("" + uin + PayHelper.getDeviceId2(context), encryptedSkey);
                String decryptedSkey = decrypter.getResult();
                try
                {
                    sessionJson.putOpt("skey", decryptedSkey);
                    sessionJson.putOpt("trans_seq", seq);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            return sessionJson;
        } else
        {
            return null;
        }
    }

    /**
     * 更新缓存
     */
    public final void update(String u, JSONObject s, long now)
    {
        uin = u;
        sessionJson = s;
        cleared = false;
        cacheTimeMillis = now;
        // The offset is in seconds, e.g. server time_stamp 1000 and local 990 give 10. A missing
        // or non-numeric time_stamp keeps the previous offset.
        try
        {
            serverTimeOffset = Long.parseLong(s.optString("time_stamp")) - System.currentTimeMillis() / 1000L;
        }
        catch (NumberFormatException e)
        {
            // keep the previous offset
        }
        if (s != null)
        {
            int timeWindow = s.optInt("time_window", -1);
            if (timeWindow != -1)
            {
                // e.g. 30 gives 30000 ms. A missing time_window keeps the previous window, not the
                // 5-second default.
                timeWindowMillis = timeWindow * 1000;
            }
        }
    }

    public final long getServerTimeOffset()
    {
        return serverTimeOffset;
    }

    /**
     * 使缓存立即失效
     */
    public final void invalidate()
    {
        // cleared stays true until the next update.
        sessionJson = null;
        cacheTimeMillis = 0;
        cleared = true;
    }

    public final String getUin()
    {
        return uin;
    }

    /**
     * 检测缓存是否有效
     */
    public final boolean isValid()
    {
        // now passed to update must be wall-clock milliseconds. After invalidate, cacheTimeMillis
        // is 0, so this fails for any current clock.
        return System.currentTimeMillis() - cacheTimeMillis <= timeWindowMillis;
    }

    public final boolean isCleared()
    {
        return cleared;
    }
}
