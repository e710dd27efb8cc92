/*
 * Handles taps on an account page entry. Clicks are throttled through the activity's
 * lastClickTime, which only advances when DorraRioUtils.isClickAllowed accepts the click. For an
 * entry with a URL, an analytics event code is chosen from the entry type. An entry whose market
 * type is 6 has its corner dismissed, and the server time is saved under a per-account preference
 * key. Its red point is then cleared and its URL opened.
 */
package unnamed;

import android.text.TextUtils;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.protocol.Wallet.Public.Entry;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.EntryView;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

/**
 * 账户页入口的点击监听器
 */
public class AccountEntryClickListener implements EntryView.OnEntryViewClickListener {
    final QvipPayAccountActivity activity;
    public AccountEntryClickListener(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEntryClick(EntryView entryView, Entry entry) {
        long current = System.currentTimeMillis();
        String eventCode = null; // 统计事件
        // A rejected tap leaves lastClickTime unchanged, so rapid repeated taps do not extend the
        // throttle window.
        if (DorraRioUtils.isClickAllowed(activity.lastClickTime, current)) {
            activity.lastClickTime = current;
            if (entry != null) {
                if(entry != null) {
                    if (!TextUtils.isEmpty(entry.url)) {
                        // Types not listed here, such as 2, leave eventCode null. An empty URL
                        // also leaves it null, but the URL is still passed to openEntryUrl.
                        switch ((int) entry.type) {
                            case 1:
                                eventCode = "applycreditcard";
                                break;

                            case 3:
                                eventCode = "account.creditpay.click";
                                break;

                            case 4:
                                eventCode = "account.licai.click";
                                break;

                            case 5:
                                eventCode = "account.jieqian.click";
                                break;

                            case 6:
                                eventCode = "account.jifen.click";
                                break;
                        }
                    }
                }
                if (entry.market != null && entry.market.type == 6) {
                    entryView.dismissCorner();
                    // The key joins the account and the market type, e.g. account 10001 with type
                    // 6 gives is_account_entry_type_corner_valid_10001_6, so each account keeps
                    // its own timestamp.
                    String key = ("is_account_entry_type_corner_valid_" + DorraRioUtils.getAppRuntime().getAccount() + "_" + entry.market.type);
                    long timestamp = NetConnInfoCenter.getServerTime();
                    // commit() writes the preference synchronously, before the URL is opened.
                    activity.getAccountPreferences().edit().putLong(key, timestamp).commit();
                }

                entryView.dismissRedPoint();
                QvipPayAccountActivity.openEntryUrl(activity, entry.url, eventCode);
            }

        }
    }
}
