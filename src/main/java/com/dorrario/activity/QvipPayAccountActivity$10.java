/*
 * Receives the answer to the account balance request and shows it in the activity's qcoins row.
 * Every callback sets isQbQueryFinished. The error, stop, empty-body and bad-JSON paths also set
 * isQbQueryError, hide qcoinsText and re-enable qcoinsItem. Each path that touches the row then
 * sends message 0 to the activity's mHandler when one exists.
 */
package com.dorrario.activity;

import android.os.Message;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APGetAccBalanceAns;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;

import org.json.JSONException;
import org.json.JSONObject;

class QvipPayAccountActivity$10
    implements IAPHttpAnsObserver
{
    final QvipPayAccountActivity activity;

    QvipPayAccountActivity$10(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed request marks the query finished and failed and leaves the row enabled without a
     * balance.
     */
    public void onError(APBaseHttpAns ans)
    {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGIUbZajuNfgLnEMHIxD9tHpKf+/3DdyEUdnFI4nXqOoh6JHiRZ6GCaBVDJZ0CitjB");
        this.activity.isQbQueryFinished = true;
        this.activity.isQbQueryError = true;
        this.activity.qcoinsText.setVisibility(8);
        this.activity.qcoinsItem.setEnabled(true);
        if (this.activity.mHandler != null) {
            this.activity.mHandler.sendMessage(Message.obtain(this.activity.mHandler, 0));
        }
    }

    /**
     * Only a result code of 0 with a non-empty JSON body shows a balance. A nonzero code falls
     * through both branches, so only isQbQueryFinished is set and no message is sent.
     */
    public void onFinish(APBaseHttpAns ans)
    {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGIUbZajuNfgLnEMHIxD9tHpKf+/3DdyEUXV2GZ3PfadqIOsiWFO3zJDM9+VKwwYxX");
        this.activity.isQbQueryFinished = true;
        APGetAccBalanceAns balanceAns = (APGetAccBalanceAns) ans;
        int resultCode = balanceAns.getResultCode();
        try
        {
            if (resultCode == 0)
            {
                String jsonContent = balanceAns.getJsonContent();
                if ((jsonContent != null) && (jsonContent.length() > 0))
                {
                    JSONObject balanceJson = new JSONObject(jsonContent);
                    // getInt throws JSONException when either key is missing or not a number,
                    // which leads to the error path in the catch block.
                    int qbBalance = balanceJson.getInt("qb_balance");
                    int qdBalance = balanceJson.getInt("qd_balance");
                    String balance;
                    // The two amounts are summed and shown in units of 100: 250 + 50 = 300 prints
                    // "3", while 250 + 55 = 305 prints the float "3.05".
                    if ((qbBalance + qdBalance) % 100 == 0) {
                        balance = String.valueOf((qbBalance + qdBalance) / 100);
                    } else {
                        balance = String.valueOf((qbBalance + qdBalance) / 100.0F);
                    }
                    // The same balance string fills both the visible text and the accessibility
                    // description of qcoinsItem.
                    String balanceText = String.format(this.activity.getString(2131366521), new Object[] { balance });
                    this.activity.qcoinsText.setText(balanceText);
                    this.activity.qcoinsText.setVisibility(0);
                    String description = String.format(this.activity.getString(2131366599), new Object[] { balance });
                    DorraRioUtils.setViewContentDescription(this.activity.qcoinsItem, description);
                    this.activity.qcoinsItem.setEnabled(true);
                    if (this.activity.mHandler != null) {
                        this.activity.mHandler.sendMessage(Message.obtain(this.activity.mHandler, 0));
                    }
                    return;
                }
                // A success code with an empty body is treated as a failure.
                this.activity.isQbQueryError = true;
                this.activity.qcoinsText.setVisibility(8);
                this.activity.qcoinsItem.setEnabled(true);
                if (this.activity.mHandler != null) {
                    this.activity.mHandler.sendMessage(Message.obtain(this.activity.mHandler, 0));
                }
                return;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            this.activity.isQbQueryError = true;
            this.activity.qcoinsText.setVisibility(8);
            this.activity.qcoinsItem.setEnabled(true);
            if (this.activity.mHandler != null) {
                this.activity.mHandler.sendMessage(Message.obtain(this.activity.mHandler, 0));
            }
        }
    }

    /**
     * A stopped request is handled exactly like onError.
     */
    public void onStop(APBaseHttpAns ans)
    {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGIUbZajuNfgLnEMHIxD9tHpKf+/3DdyEUWIV4BfXz0rs0/0hMQGwv+ovg9oYfDrVW");
        this.activity.isQbQueryFinished = true;
        this.activity.isQbQueryError = true;
        this.activity.qcoinsText.setVisibility(8);
        this.activity.qcoinsItem.setEnabled(true);
      if (this.activity.mHandler != null) {
        this.activity.mHandler.sendMessage(Message.obtain(this.activity.mHandler, 0));
      }
    }
}
