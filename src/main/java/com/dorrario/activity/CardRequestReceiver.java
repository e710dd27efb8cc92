/*
 * Processes the reply to a bank-card request. It marks bind-card as ready and records failure,
 * then parses the JSON in "retmsg" into card data and schedules a delayed UI message chosen by
 * whether cards exist. cardLoadStatus ends at -1 for a failed or empty reply, 0 for invalid data,
 * 1 with cards and 2 without. Each outcome is reported to reportBindCardLoadOf as 0 for success or
 * 1 for failure.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.dorrario.data.TenPayInfo;
import com.dorrario.utils.ReportUtils;

import cooperation.qwallet.plugin.PropertyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class CardRequestReceiver extends ResultReceiver
{
    final QvipPayWalletActivity activity;

    CardRequestReceiver(QvipPayWalletActivity activity, Handler handler)
    {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData)
    {
        super.onReceiveResult(resultCode, resultData);
        // Captured before any work, so the reported latency measures the time from cardRequestTime
        // until this reply arrived.
        long time = System.currentTimeMillis();
        activity.cardLoadStatus = -1;
        QvipPayWalletActivity.setBindCardReady(activity, true);
        activity.cardRequestFailed = resultCode != 0;
        QvipPayWalletActivity.checkRecommendLoadedOf(activity);
        activity.cardBound = true;
        // Here a resultCode of 0 means success, unlike Activity.RESULT_OK, which is -1.
        if (resultCode != 0)
        {
            QvipPayWalletActivity.reportBindCardLoadOf(activity, 1);
        }
        else
        {
            String retMsg = null;
            if (resultData != null)
            {
                retMsg = resultData.getString("retmsg");
            }
            if (TextUtils.isEmpty(retMsg))
            {
                QvipPayWalletActivity.reportBindCardLoadOf(activity, 1);
            }
            else
            {
                try
                {
                    TenPayInfo tenpay = TenPayInfo.fromJson(new JSONObject(retMsg));
                    if (!tenpay.isValid())
                    {
                        activity.cardLoadStatus = 0;
                        QvipPayWalletActivity.reportBindCardLoadOf(activity, 1);
                    }
                    else
                    {
                        List bankCardList = tenpay.bankCards;
                        // tenPayCount is updated only for a non-null list, so a null list leaves
                        // the earlier count in place and falls to the no-card branch.
                        if (bankCardList != null)
                        {
                            activity.tenPayCount = bankCardList.size();
                        }
                        // 3：有绑定卡，2：无绑定卡
                        if (bankCardList != null && activity.tenPayCount > 0)
                        {
                            // Removing pending messages first keeps at most one delayed message of
                            // that kind queued if replies arrive within 500 ms of each other.
                            activity.uiHandler.removeMessages(3);
                            activity.uiHandler.sendEmptyMessageDelayed(3, 500L);
                            activity.cardLoadStatus = 1;
                        }
                        else
                        {
                            activity.uiHandler.removeMessages(2);
                            activity.uiHandler.sendEmptyMessageDelayed(2, 500L);
                            activity.cardLoadStatus = 2;
                        }
                        QvipPayWalletActivity.reportBindCardLoadOf(activity, 0);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    activity.cardRequestFailed = true;
                    QvipPayWalletActivity.reportBindCardLoadOf(activity, 1);
                }
                // The latency event is sent only when retmsg was non-empty. For example,
                // cardRequestTime 1000 and time 1350 report 350 with code 0, or with code -1 if
                // parsing threw.
                List<String> params = new ArrayList<String>(1);
                params.add("1");
                params.add(PropertyUtils.getNetworkType(activity));
                ReportUtils.reportEvent("wallet-req", "cft-req", time - activity.cardRequestTime,
                        activity.cardRequestFailed ? -1 : 0, params);
            }
        }
    }
}
