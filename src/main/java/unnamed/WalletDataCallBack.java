/*
 * Wallet-data callback that turns a BalanceInfo into the activity's balance row, bind-ad title and
 * bank card list. Success and error both mark the data ready and end by sending message 3 to the
 * UI handler when one exists. Error also marks the data failed and reports a log line. A null
 * result on success is routed to onError with code -1.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.dorrario.BankcardView;
import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.WalletManager;

import java.util.List;

public class WalletDataCallBack implements WalletManager.CallBack {
    final QvipPayWalletActivity activity;

    public WalletDataCallBack(QvipPayWalletActivity walletActivity) {
        activity = walletActivity;
    }

    @Override
    public void onSuccess(Object data) {
        // The data must be a BalanceInfo; any other type throws ClassCastException here.
        handleBalance(((BalanceInfo) data));
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.tenpayDataReady = true;
        activity.tenpayDataFailed = true;

        WalletManager.onReportLog("queryTenPayData failed , errorCode = " + errorCode + " msg = " + msg);
        if (activity.uiHandler != null)
            activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 3));
    }

    public void handleBalance(BalanceInfo balanceInfo) {
        activity.tenpayDataReady = true;
        if (balanceInfo == null) {
            onError(-1, "");
        } else {
            activity.balanceInfo = balanceInfo;

            String balance = balanceInfo.balance;
            try {
                // The balance is in hundredths: "12345" parses to 12345 and shows as "123.45". The
                // same display text is then wrapped to form the row's content description.
                float b = Float.parseFloat(balance);
                // With no user type the row is hidden, even though the balance parsed.
                if (balanceInfo.hasUserType()) {
                    activity.tenpayBalanceLayout.setVisibility(View.VISIBLE);
                    activity.tenpayBalanceShown = true;
                    balance = String.format(activity.getString(2131498092), String.format("%.2f", b / 100));
                    activity.tenpayBalanceText.setText(balance);
                    //闭眼余额
                    balance = String.format(activity.getString(2131498099), balance);
                    WalletManager.setViewContentDescription(activity.tenpayBalanceLayout, balance);
                } else {
                    activity.tenpayBalanceLayout.setVisibility(View.GONE);
                    activity.tenpayBalanceShown = false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // 如果余额格式有问题，也隐藏余额部分
                activity.tenpayBalanceLayout.setVisibility(View.GONE);
                activity.tenpayBalanceShown = false;
            }


            // The title is shown only when the flag is "1" and a URL exists.
            if (balanceInfo.isBindAdAvailable()) {
                activity.bindAdTitleText.setVisibility(View.VISIBLE);
                activity.bindAdTitleText.setText(balanceInfo.bindAdTitle);
            } else {
                activity.bindAdTitleText.setVisibility(View.GONE);
            }

            // Clearing first keeps repeated calls from stacking duplicate card views.
            activity.bankcardContainer.removeAllViews();

            List<BankCardInfo> bankCards = balanceInfo.bankCards;
            int s = bankCards.size();


            for (int i = 0; i < s; i++) {
                PayInfo pi = activity.walletManager.buildBankCardInfo(bankCards.get(i));
                BankcardView bv = new BankcardView(activity);
                bv.setBankcardInfo(pi);
                // Hyphens in the title become spaces. For example, title "Bank-1234" with desc
                // "Debit" reads "Bank 1234 Debit" before it is placed into a string resource.
                String cardTalk = pi.title.replace("-", " ") + " " + pi.desc;
                cardTalk = activity.getString(2131498100, cardTalk);
                WalletManager.setViewContentDescription(bv, cardTalk);
                // Every card shares the activity's single click listener.
                bv.setOnBankcardViewClickListener(activity.bankcardClickListener);
                activity.bankcardContainer.addView(bv);
            }

            if (activity.uiHandler != null)
                activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 3));
        }
    }
}
