/*
 * ClickListener for the record dialog in HbListActivity. It dismisses the dialog, takes the list
 * id of the selected row from recvItems or sendItems according to the pager page, and opens the
 * record detail.
 */
package com.gardatec.sdk.activity;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

import unnamed.ClickListener;

final class RecordDetailClickListener implements ClickListener { 

    final HbListActivity activity;

    RecordDetailClickListener(HbListActivity hbListActivity) {
        activity = hbListActivity;
    }

    public void OnClick(View view, int i) {
        activity.dialog.dismiss();
        String s = "";
        if (activity.pager != null) {
            // Page 0 reads "recv_listid" and page 1 reads "send_listid". Any other page, an
            // out-of-range selectedIndex or a failed cast leaves the id empty.
            int j = activity.pager.getCurrentItem();
            if (j == 0) {
                try {
                    if (activity.recvItems != null && activity.selectedIndex >= 0 && activity.selectedIndex < activity.recvItems.size())
                        s = ((JSONObject) activity.recvItems.get(activity.selectedIndex)).optString("recv_listid");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                try {
                    if (j == 1 && activity.sendItems != null && activity.selectedIndex >= 0 && activity.selectedIndex < activity.sendItems.size())
                        s = ((JSONObject) activity.sendItems.get(activity.selectedIndex)).optString("send_listid");
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                }
            }
            // With a null pager or an empty id, nothing opens beyond the dialog dismissal. The
            // year is passed as a string and the page index as the last argument.
            if (!TextUtils.isEmpty(s))
                activity.openRecordDetail(activity.uin, s, (new StringBuilder()).append("").append(activity.year).toString(), j);
        }
    }


}
