/*
 * Handles a tap on a wallet entry by picking a report alias from the entry type, clearing the
 * entry's visible markers, then passing the URL and alias to the owning activity. A type 6 market
 * corner stores the server time under a per-account key, and a red touch is disabled through
 * DataManager, both before navigation.
 */
package com.dorrario.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.dorrario.data.DataManager;
import com.dorrario.protocol.Wallet.Public.Entry;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.EntryView;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import cooperation.qwallet.plugin.ipc.QWalletRedTouchInfo;

class QvipPayAccountEntryClickListener implements EntryView.OnEntryViewClickListener {

    /**
     * Owning activity; every non-null entry click ends in its gotoEntry call.
     */
    final QvipPayAccountActivity activity;

    QvipPayAccountEntryClickListener(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(EntryView entryView, View v, Entry entry) {
        if (entry != null) {
            String reportAlias = null;
            // reportAlias stays null if the URL is empty or the type is not 1, 3, 4 or 5, so type
            // 2 navigates with no alias.
            if (entry != null && !TextUtils.isEmpty(entry.url)) {
                // report alias depends on the entry type
                switch ((int) entry.type) {
                    case 4:
                        reportAlias = "account.licai.click";
                        break;
                    case 1:
                        reportAlias = "applycreditcard";
                        break;
                    case 3:
                        reportAlias = "account.creditpay.click";
                        break;
                    case 5:
                        reportAlias = "account.jieqian.click";
                        break;
                }
            }
            if ((entry.market != null) && (entry.market.type == 6) && entryView.isItemVisible(1)) {
                entryView.hideItem(1);
                SharedPreferences prefs = entryView.getContext().getSharedPreferences("dorrario", 0);
                // The key joins the current account uin and market type, so each account keeps its
                // own timestamp.
                String key = "is_account_entry_type_corner_valid_" + DorraRioUtils.getAccountInfo().getCurrentAccountUin() + "_" + entry.market.type;
                long time = NetConnInfoCenter.getServerTime();
                prefs.edit().putLong(key, time).commit();
            }
            QWalletRedTouchInfo redTouchInfo = DorraRioUtils.getEntryRedTouch(entry);

            // Item 2 is hidden only while it is showing, so a repeat click does not disable the
            // red point again.
            if ((redTouchInfo != null) && (entryView.isItemVisible(2))) {
                entryView.hideItem(2);
                DataManager.disableRedPoint(redTouchInfo.path);
            }
            activity.gotoEntry(entry.url, reportAlias);
        }
    }
}
