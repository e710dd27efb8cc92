/*
 * Task that pairs uinList and headPathList by index and passes a shared list to each buildItem
 * call. When that list is non-empty afterwards, it is posted as message 4 through detailView.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.SdkLog;

import java.util.ArrayList;
import java.util.List;

final class HeadItemThread extends Thread {

    private ArrayList headPathList;
    final HbDetailActivity activity;
    private ArrayList uinList;

    public HeadItemThread(HbDetailActivity activity, ArrayList uinArray, ArrayList headPathArray) {
        super();
        this.activity = activity;
        headPathList = headPathArray;
        uinList = uinArray;
    }

    public void run() {
        try {
            List uItems = new ArrayList();
            SdkLog.logInfo("retUinList = " + uinList.toString());
            // Both lists must be the same length, which HeadImageReceiver checks before creating
            // this. Any exception is printed and the whole batch is dropped.
            for (int i = 0; i < uinList.size(); i++) {
                String uin = (String) uinList.get(i);
                String faceFilePath = (String) headPathList.get(i);
                activity.buildItem(uin, faceFilePath, uItems);
            }
            SdkLog.logInfo("uItems发送前size：" + uItems.size());
            if (uItems.size() > 0) {
                activity.detailView.postMessage(4, uItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
