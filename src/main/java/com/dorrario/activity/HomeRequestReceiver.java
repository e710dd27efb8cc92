/*
 * Handles the reply to the bind-card request by marking it finished, recording whether it failed
 * and parsing the JSON text in "retmsg" into the activity's TenPayInfo. From that info it chooses
 * which handler messages to post (8 or 9 at once, 2 or 3 after 500 ms) and what loadState to set.
 * A non-zero code, an empty retmsg or a parse error all take the failure path with message 9. The
 * password-entry flag is saved per account only when it changes. A timing report is sent only for
 * replies that carry a retmsg.
 */
package com.dorrario.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dorrario.data.TenPayInfo;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.utils.ReportUtils;

import cooperation.qwallet.plugin.PropertyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class HomeRequestReceiver extends ResultReceiver
{

    final QvipPayWalletActivity activity;

    HomeRequestReceiver(QvipPayWalletActivity paramQvipPayWalletActivity,
            Handler paramHandler)
    {
        super(paramHandler);
        activity = paramQvipPayWalletActivity;
    }

    @Override
    protected void onReceiveResult(int paramInt, Bundle paramBundle)
    {
        super.onReceiveResult(paramInt, paramBundle);
        long currentTimeMillis = System.currentTimeMillis();
        // loadState starts at -1 and stays there unless the parse path below sets it to 0, 1 or 2.
        activity.loadState = -1;
        QvipPayWalletActivity.setRequestFinished(activity, true);
        // Only code 0 counts as success here; a parse error later also sets this flag to true, and
        // the final report reads it.
        activity.bindRequestFailed = paramInt != 0;
        QvipPayWalletActivity.checkLoadCompleteFor(activity);
        activity.cardBindLoaded = true;
        if (paramInt != 0)
        {
            QvipPayWalletActivity.accessReportBindCardLoad(activity, 1);
            // Removing any pending message 9 before sending means this code leaves only one
            // queued; messages 8, 2 and 3 follow the same pattern.
            activity.handler.removeMessages(9);
            activity.handler.sendEmptyMessage(9);
        }
        else
        {
            String paramBundleRetMsg = null;
            if (paramBundle != null)
                paramBundleRetMsg = paramBundle.getString("retmsg");
            // A zero code with no body is handled like a failed load, but bindRequestFailed stays
            // false and no timing report is sent.
            if (TextUtils.isEmpty(paramBundleRetMsg))
            {
                QvipPayWalletActivity.accessReportBindCardLoad(activity, 1);
                activity.handler.removeMessages(9);
                activity.handler.sendEmptyMessage(9);
            }
            else
            {
                try
                {

                    // Malformed text makes the JSONObject constructor throw, which sends control
                    // to the catch block below.
                    JSONObject localObject = new JSONObject(paramBundleRetMsg);
                    activity.tenPayInfo = TenPayInfo.parse(localObject);

                    // Message 8 is posted in place of 9 only when the parsed info has a frozen tip
                    // and the yellow-tip flag is set.
                    if ((QvipPayWalletActivity
                            .getTenPayInfo(activity).hasFrozenTip()) && activity.tenpayYellowTipValid)
                    {
                        activity.handler.removeMessages(8);
                        activity.handler.sendEmptyMessage(8);
                    }
                    else
                    {
                        activity.handler.removeMessages(9);
                        activity.handler.sendEmptyMessage(9);
                    }
                    if (!QvipPayWalletActivity.getTenPayInfo(activity).isValidAccount())
                    {
                        // This 0 is kept: 1 and 2 below are written only for a valid account.
                        activity.loadState = 0;
                    }
                    // The preference key ends with the account uin, so uin 12345 gives
                    // is_pws_enter_12345; commit writes synchronously on this thread.
                    if (activity.pswEnterEnabled != QvipPayWalletActivity.getTenPayInfo(activity)
                            .isPswEnter())
                    {
                        activity.pswEnterEnabled = QvipPayWalletActivity.getTenPayInfo(activity)
                                .isPswEnter();
                        String localString2 = "is_pws_enter_"
                                + DorraRioUtils.getAccountInfo().uin;
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                .putBoolean(localString2,
                                        QvipPayWalletActivity.getTenPayInfo(activity).isPswEnter())
                                .commit();
                    }
                    List localArrayList = QvipPayWalletActivity
                            .getTenPayInfo(activity).cardList;
                    // When cardList is null, channelCount keeps its earlier value, which is why
                    // the test below checks for null again.
                    if (localArrayList != null)
                    {
                        activity.channelCount = localArrayList.size();
                    }
                    // Having cards posts message 3 and having none posts message 2, each after 500
                    // ms; loadState becomes 1 or 2 for a valid account, otherwise 0.
                    if ((localArrayList != null) && (activity.channelCount > 0))
                    {
                        activity.handler.removeMessages(3);
                        activity.handler.sendEmptyMessageDelayed(3, 500L);
                        activity.loadState = QvipPayWalletActivity.getTenPayInfo(activity).isValidAccount() ? 1 : 0;
                    }
                    else
                    {
                        activity.handler.removeMessages(2);
                        activity.handler.sendEmptyMessageDelayed(2, 500L);
                        activity.loadState = QvipPayWalletActivity.getTenPayInfo(activity).isValidAccount() ? 2 : 0;
                    }
                    QvipPayWalletActivity.accessReportBindCardLoad(activity, 0);
                }
                catch (Exception localException)
                {
                    // Any exception here marks the request failed. Message 9 is skipped only when
                    // the yellow tip applies and the info has a frozen tip, because that case may
                    // already have posted message 8 above.
                    localException.printStackTrace();
                    activity.bindRequestFailed = true;
                    QvipPayWalletActivity.accessReportBindCardLoad(activity, 1);
                    if ((!activity.tenpayYellowTipValid)
                            || (QvipPayWalletActivity.getTenPayInfo(activity) == null)
                            || (!QvipPayWalletActivity.getTenPayInfo(activity).hasFrozenTip()))
                    {
                        activity.handler.removeMessages(9);
                        activity.handler.sendEmptyMessage(9);
                    }
                }
                // Elapsed time runs from bindRequestTime to the start of this callback, and the
                // reported code is -1 on failure and 0 otherwise.
                ArrayList<String> localArrayList = new ArrayList<String>(
                        1);
                localArrayList.add("1");
                localArrayList.add(PropertyUtils.a((Context) activity));
                ReportUtils.report("wallet-req", "cft-req",
                        currentTimeMillis - activity.bindRequestTime,
                        activity.bindRequestFailed ? -1 : 0, localArrayList);
            }
        }
    }
}
