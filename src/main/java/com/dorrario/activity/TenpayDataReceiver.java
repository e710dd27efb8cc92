/*
 * Receives the bind-card query result and writes it into the wallet activity's shared fields:
 * bindCardState, bankCardCount, passwordManager and the loaded and error flags. On success it
 * parses the JSON in "retmsg" and posts handler message 2 (no cards) or 3 (cards) after 500 ms.
 * Every outcome ends in reportBindCardDelay: 0 for success, 1 for any failure.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;

import com.dorrario.data.TenPayInfo;
import com.dorrario.utils.DorraRioUtils;

import java.util.List;

import org.json.JSONObject;

class TenpayDataReceiver extends ResultReceiver {

    final QvipPayWalletActivity activity;
    TenpayDataReceiver(QvipPayWalletActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // Reset to -1 first, so a failed result, an empty payload or an early parse failure leaves
        // it at -1. Only the parsed path sets 0, 1 or 2.
        this.activity.bindCardState = -1;
        // The loaded and error flags are set before the payload is examined, so tryFinishLoading
        // runs for failures as well.
        QvipPayWalletActivity.setBindCardLoaded(this.activity, true);
        this.activity.bindCardError = resultCode != 0;
        QvipPayWalletActivity.tryFinishLoading(this.activity);
        this.activity.cardBindReady = true;
        if (resultCode != 0) {
            this.activity.reportBindCardDelay(1);
            return;
        }
        String data = null;
        if (resultData != null) {
            data = resultData.getString("retmsg");
        }
        // A null bundle and a missing or empty "retmsg" both count as failure.
        if (TextUtils.isEmpty(data)) {
            this.activity.reportBindCardDelay(1);
        } else {
            try {
                TenPayInfo info = TenPayInfo.parse(new JSONObject(data));
                this.activity.passwordManager = info.isPasswordManager();
                // An invalid info forces state 0 here. The branches below compute the same 0 again
                // when isValid is false.
                if (!info.isValid()) {
                    this.activity.bindCardState = 0;
                }
                List cardList = info.bankCards;
                // When bankCards is null, bankCardCount keeps its earlier value, which is why the
                // next check also tests cardList for null.
                if (cardList != null) {
                    this.activity.bankCardCount = cardList.size();
                }
                if (this.activity.bankCardCount > 0) {
                    QvipPayWalletActivity.getBindTipText(this.activity).setVisibility(View.GONE);
                }
                // For example, a valid info with 3 cards clears any pending message 3, posts it
                // again after 500 ms and sets state 1. A valid info with no cards posts message 2
                // and sets state 2. Removing first leaves at most one pending copy.
                if (cardList == null || this.activity.bankCardCount <= 0) {
                    QvipPayWalletActivity.getHandler(this.activity).removeMessages(2);
                    QvipPayWalletActivity.getHandler(this.activity).sendEmptyMessageDelayed(2, 500L);
                    this.activity.bindCardState = info.isValid() ? 2 : 0;
                } else {
                    QvipPayWalletActivity.getHandler(this.activity).removeMessages(3);
                    QvipPayWalletActivity.getHandler(this.activity).sendEmptyMessageDelayed(3, 500L);
                    this.activity.bindCardState = info.isValid() ? 1 : 0;
                    boolean isFirst = false;
                    if (this.activity.prefs != null) {
                        isFirst = this.activity.prefs.getBoolean("first_use" + DorraRioUtils.getAccountInfo().uin, false);
                    }
                    // The guide image is preloaded only when the application's firstUse flag is
                    // set, the per-account "first_use" preference is true (a missing key reads as
                    // true here) and the guide has not been shown.
                    if (QvipPayWalletActivity.getPayApplication(this.activity) != null && QvipPayWalletActivity.getPayApplication(this.activity).firstUse) {
                        boolean isFirstUse;
                        if (this.activity.prefs != null) {
                            isFirstUse = this.activity.prefs.getBoolean("first_use" + DorraRioUtils.getAccountInfo().uin, true);
                        } else {
                            isFirstUse = isFirst;
                        }
                        if (isFirstUse) {
                            if (!this.activity.guideShown) {
                                this.activity.preloadImage(this.activity.guideImageUrl);
                            }
                        }
                    }
                }
                this.activity.reportBindCardDelay(0);
            } catch (Exception e) {
                e.printStackTrace();
                this.activity.reportBindCardDelay(1);
            }
        }
    }
}
