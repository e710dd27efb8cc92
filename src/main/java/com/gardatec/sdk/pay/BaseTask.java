/*
 * Holds the fields every task shares (context, command, params, url, extras, receiver) and a
 * static helper that picks the sequence number used for reporting. The helper writes the static
 * seqNo and seqGenerated, so every task sees the values from the most recent call.
 */
package com.gardatec.sdk.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import java.util.Map;

import unnamed.WalletUtils;

public abstract class BaseTask
{

    protected BaseTask(Context context, String cmd, String params, String url, Bundle bundle, ResultReceiver resultReceiver)
    {
        this.context = context;
        this.cmd = cmd;
        this.params = params;
        this.url = url;
        receiver = resultReceiver;
        extras = bundle;
    }

    /**
     * Resolution order: the bundle's "seqno" is read first, and a parseable "seqno" in the map
     * overrides it. If the result is still zero or negative, a new id comes from
     * WalletUtils.reportVacdWithId with "sdk." plus s, and seqGenerated is set true. For example,
     * a map value of "42" gives seqNo 42 with seqGenerated false.
     */
    public static void manageReportParams(Bundle bundle, Map map, String s)
    {
        seqNo = 0L;
        seqGenerated = false;
        if (bundle != null)
        {
            // getLong returns 0 for an absent key, which leads to generation below.
            seqNo = bundle.getLong("seqno");
        }
        if (map != null)
        {
            String s1 = (String)map.get("seqno");
            if (!TextUtils.isEmpty(s1))
            {
                try
                {
                    seqNo = Long.parseLong(s1);
                    seqGenerated = false;
                }
                catch (NumberFormatException numberFormatException)
                {
                    // An unparseable map value leaves the bundle's value in place.
                    numberFormatException.printStackTrace();
                }
            }
        }
        if (seqNo <= 0L)
        {
            seqNo = WalletUtils.reportVacdWithId(null, (new StringBuilder("sdk.")).append(s).toString(), "invoke", null, 0, null);
            seqGenerated = true;
        }
    }

    public static long seqNo = 0L;
    public static boolean seqGenerated = false;
    protected Context context;
    protected String cmd;
    protected Bundle extras;
    protected ResultReceiver receiver;
    protected String params;
    protected String url;

}
