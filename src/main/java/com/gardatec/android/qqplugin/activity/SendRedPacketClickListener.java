/*
 * Reports the tap, then opens the send-red-packet screen of the host app through the outer
 * activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONObject;

/**
 * @description: 自己发红包
 */
final class SendRedPacketClickListener implements View.OnClickListener
{
    private HbBaseActivity activity;

    SendRedPacketClickListener(HbBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        TenpayReporter.addReportShort(activity.reportKey, activity.getReportType(), "redpackets.opened.send", "", "", 2, "",
            activity.resultReceiver);

        Intent localIntent = new Intent();
        JSONObject localJSONObject = new JSONObject();
        // The launch carries come_from 2 and an empty JSON object, serialized as "{}", in
        // extra_data.
        localIntent.putExtra("come_from", 2);
        localIntent.putExtra("extra_data", localJSONObject.toString());
        // SINGLE_TOP reuses the target activity if it is already at the top of the stack instead
        // of starting another copy.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // setClassName takes its package from the outer activity, so both the component and the
        // startActivity call go through getOutActivity() rather than this activity.
        localIntent.setClassName(activity.getOutActivity(), "com.tencent.mobileqq.activity.dorrario.SendHbActivity");
        activity.getOutActivity().startActivity(localIntent);
    }
}
