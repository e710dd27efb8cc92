/*
 * Turns message codes into updates on the HbDetailActivity it holds, running on the thread whose
 * looper was current when it was built. Like and unlike codes set the attitude and start an
 * HbLikeReportThread. Paging codes show a loader and request more records. Codes 22 and 32 carry
 * JSON results to render. A failed page parse is re-sent as code 30, so both page errors end in
 * showLoadMoreState.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Handler;
import android.os.Message;

import com.gardatec.android.qqplugin.util.ResUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class HbMessageHandler extends Handler {
    final HbDetailActivity activity;

    HbMessageHandler(HbDetailActivity hbDetailActivity) {
        super();
        this.activity = hbDetailActivity;
    }

    @Override
    public void handleMessage(Message message) {
        JSONObject bodyJO;
        switch (message.what) {
            case HbDetailActivity.StartLikeAnim:
            case HbDetailActivity.StartUnlikeAnim:
                // The message code doubles as the attitude value and goes unchanged to the report
                // thread.
                int i = message.what;
                activity.likeManager.setLikeUnlikeAttitude(i);
                (new HbLikeReportThread(this, i)).start();
                break;
            case HbDetailActivity.StartLoading:
                activity.showLoadingMore();
                activity.requestRecords(31);
                break;
            case HbDetailActivity.NotifyDataChange:
                // The first data change attaches the adapter, and later ones only notify it.
                if (activity.hbListView.getAdapter() == null) {
                    activity.hbListView.setAdapter(activity.friendListAdapter);
                } else {
                    activity.friendListAdapter.notifyDataSetChanged();
                }
                break;
            case HbDetailActivity.UpdateContendState:
                activity.hasGrabbed = true;
                // obj must be an Integer here, since the cast is not guarded.
                activity.updateBalanceTips(((Integer) message.obj).intValue());
                break;
            case HbDetailActivity.FirstLayout:
                // Ends the first load: scroll to the top, close the progress dialog and clear the
                // initial-loading flag.
                activity.scrollView.smoothScrollTo(0, 0);
                activity.dismissProgressDialog();
                activity.isInitialLoading = false;
                break;
            case HbDetailActivity.ChangeLikeImg:
            case HbDetailActivity.ChangeUnlikeImg:
                activity.friendListAdapter.notifyDataSetChanged();
                break;
            case 20:
                activity.showErrorDialog((String) message.obj);
                break;
            case 22:
                try {
                    activity.showHbDetail((JSONObject) message.obj);
                } catch (Exception e) {
                    // Any failure while rendering the detail closes the dialog and shows an error
                    // instead of ending the handler.
                    activity.dismissProgressDialog();
                    e.printStackTrace();
                    activity.showErrorDialog(ResUtil.getString(activity.mContext, "hbdetail_error_requestdetail"));
                }
                break;
            case 30:
                activity.showLoadMoreState((String) message.obj);
                break;
            case 32:
                try {
                    bodyJO = (JSONObject) message.obj;
                    JSONArray recv_array = bodyJO.getJSONArray("recv_array");
                    // Clears the load-more state before the new records are appended.
                    activity.showLoadMoreState(null);
                    activity.appendRecords(recv_array);
                } catch (Exception e2) {
                    // A missing recv_array or an obj of another type comes back as code 30 with an
                    // error text.
                    activity.sendMessageToHandler(30, ResUtil.getString(activity.mContext, "hbdetail_error_requestnextpage"));
                }
                break;
            default:
                break;
        }
    }
}
