/*
 * Click handler for recommend area items. It drops clicks that come too soon after the last one,
 * then opens the channel stored in the clicked view's tag and reports a click event with that
 * channel's servicePV.
 */
package unnamed;

import Wallet.AppChannel;

import android.view.View;

import com.pay.AndroidPay;
import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.utils.DorraRioUtils;

/**
 * 推荐区域item点击处理
 */
public class RecommendItemClickListener implements View.OnClickListener {
    final QvipPayWalletActivity activity;

    public RecommendItemClickListener(QvipPayWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // The click time is stored only when the click is allowed, so rejected clicks do not push
        // back the next allowed one.
        if (QvipPayWalletActivity.isClickAllowed(activity, QvipPayWalletActivity.getLastClickTime(activity), now)) {
            QvipPayWalletActivity.setLastClickTime(activity, now);
            AndroidPay.setOfferId("1450000515");
            // The view's tag must hold an AppChannel; it is cast without a check and read again
            // for the report.
            AppChannel channel = (AppChannel) v.getTag();
            activity.openChannel(channel, v);
            DorraRioUtils.reportClickEvent("", "tuijian", "wallet", 0, 0, channel.servicePV, "", "", "");
        }
    }
}
