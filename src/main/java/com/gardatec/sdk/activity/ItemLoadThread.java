/*
 * Background thread that resolves head paths for a list of uins through UinResolver, using the
 * activity's app id, user id and session key. It builds an HbListItem per uin and path pair and
 * sends the non-null items as message 3 to the activity.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.SdkLog;
import com.gardatec.sdk.util.UinResolver;

import java.util.ArrayList;
import java.util.List;

final class ItemLoadThread extends Thread {

    private HbDetailActivity activity;
    private ArrayList<String> uinList;

    public ItemLoadThread(HbDetailActivity hbDetailActivity, HbDetailActivity activity, ArrayList<String> arraylist) {
        this.activity = activity;
        uinList = arraylist;
    }

    public void run() {
        try {
            List retHeadList = UinResolver.resolveAll(activity, uinList, activity.getAppId(), activity.getUserId(), activity.getSessionKey());
            // A null result or a size mismatch means paths cannot be paired with uins by index, so
            // the whole batch is dropped and no message is sent.
            if (retHeadList == null || retHeadList.size() != uinList.size())
                return;
            List uItems = new ArrayList();
            for (int i = 0; i < uinList.size(); i++) {
                String uin = (String) uinList.get(i);
                String faceFilePath = (String) retHeadList.get(i);
                HbListItem uItem = activity.buildItem(uin, faceFilePath);
                if (uItem != null)
                    uItems.add(uItem);
            }
            SdkLog.logInfo("uItems发送前size：" + uItems.size());
            if (uItems.size() > 0)
                activity.sendMessage(3, uItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
