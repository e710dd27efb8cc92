/*
 * Handles a tap on the back control: it reports whether the back came from the hardware key, then
 * sets result code 0 with an empty "retmsg" and closes the activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
 * @description: 返回按钮点击事件处理
 */
final class BackClickListener implements View.OnClickListener
{
    private HbBaseActivity activity;

    BackClickListener(HbBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // fromKeyBack picks the report tag, so key backs and on-screen backs are counted apart;
        // all other report arguments are the same.
        if (activity.fromKeyBack)
        {
            TenpayReporter.addReportShort(activity.reportKey, activity.getReportType(), "theme.grap.keyback", "", "", 2, "",
                activity.resultReceiver);
        }
        else
        {
            TenpayReporter.addReportShort(activity.reportKey, activity.getReportType(), "theme.grap.back", "", "", 2, "",
                activity.resultReceiver);
        }

        Bundle bundle = new Bundle();
        bundle.putString("retmsg", "");
        // The result is set before finish() so that the caller receives it.
        activity.setResultData(0, bundle);
        activity.finish();
    }
}
