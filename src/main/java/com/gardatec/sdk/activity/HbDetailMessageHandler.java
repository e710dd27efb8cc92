/*
 * Handler that maps message codes onto HbDetailActivity UI actions: refresh, the loading, empty,
 * retry and content states, tab selection, list updates from a JSONArray, and opening URLs. Codes
 * 12, 13 and 14 open a URL only through tryOpenUrl's checks, while code 0 opens pendingUrl
 * directly without them.
 */
package com.gardatec.sdk.activity;

import android.os.Handler;
import android.os.Message;

import com.gardatec.enter.ChannelUtils;
import com.gardatec.sdk.util.DisplayUtil;

import java.util.ArrayList;

import org.json.JSONArray;

final class HbDetailMessageHandler extends Handler {

    final HbDetailActivity activity;

    HbDetailMessageHandler(HbDetailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {

            case 1: // 刷新
                activity.refresh();
                break;

            case 8: // 更新loading
                activity.showLoading();
                break;

            case 9: // 更新用户列表
                // message.obj must be a JSONArray. A null or empty parse result leaves the current
                // items unchanged.
                JSONArray jsonarray = (JSONArray) message.obj;
                ArrayList arrayList = activity.parseItemList(jsonarray);
                if (arrayList != null && arrayList.size() > 0)
                    activity.updateItems(arrayList);
                break;

            case 10:
                activity.showEmpty();
                break;

            case 11:
                activity.selectTab(0);
                break;
            case 12: // 打开发红包的用户

                tryOpenUrl(activity.detailInfo.sendInfo.uin);
                break;

            case 13: // 打开url

                tryOpenUrl(activity.url);
                break;

            case 14: // 打开userId用户

                // arg1 selects a receiver by position in detailInfo.recvList, and that entry's uin
                // is the URL passed on.
                PersonalItem personalItem = (PersonalItem) activity.detailInfo.recvList.get(message.arg1);
                if (personalItem != null)
                    tryOpenUrl(personalItem.uin);
                break;

            case 15: // 关闭loading
                activity.hideLoading();
                break;

            case 16: // 更新重试
                activity.showRetry();
                break;

            case 17: // 更新content
                activity.showContent();
                break;

            case 0:

                activity.openUrl(activity.pendingUrl);
                break;

            default:
                break;
        }
    }

    //处理URL
    private void tryOpenUrl(String url) {
        // A URL opens only if it is non-empty and ChannelUtils does not block the sender object's
        // channel. Otherwise the request is dropped without notice.
        if (!DisplayUtil.isEmpty(url) && !ChannelUtils.isBlockedChannel(activity.detailInfo.sendObject.channel))
            activity.openUrl(url);
    }
}
