/*
 * Dispatches UI work for HbDetailActivity on the handler's thread, keyed by msg.what. Other code
 * posts codes such as 22 (detail JSON), 32 (receive list), 13 (render rows), 14/15/18 (row avatar
 * and name patches) and 1/2 (like clicks). Each case reads or changes shared state:
 * activity.detailData.items, the itemContainer children, and the static
 * HbLikeController.likeState. Row views are addressed by child index, so a child index is assumed
 * to match the item index. Every exception inside a case, including bad casts of msg.obj, is
 * caught by the outer catch and dropped; unknown codes are ignored.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class HbDetailUiHandler extends Handler {
    private HbDetailActivity activity;

    HbDetailUiHandler(HbDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        String str;
        View view;
        int i;
        Object[] objArr = new Object[1];
        objArr[0] = new StringBuilder("msg.what").append(msg.what).toString();
        try {
            switch (msg.what) {
                // Codes 1 and 2 carry the like type in what: onLikeClicked toggles the counts,
                // then the user's own row is re-tinted, then the like or dislike event is
                // reported.
                case 1:
                case 2:
                    int what = msg.what;
                    this.activity.likeController.onLikeClicked(what);
                    updateSelfLike();
                    if (what == 1) {
                        str = "hongbao.detail.like";
                    } else {
                        str = "hongbao.detail.dislike";
                    }
                    TenpayReporter.report(this.activity.mReportUin, this.activity.getReportSource(), str, "", "", this.activity.mReportChannel, this.activity.mReportScene, this.activity.mReportFrom);
                    return;
                case 3:
                    Object[] objArr2 = new Object[1];
                    objArr2[0] = "开始加载！";
                    HbDetailActivity.showLoadingView(this.activity);
                    HbDetailActivity.requestDetail(this.activity);
                    return;
                case 5:
                    // msg.obj must be an Integer holding the server-side choice; it is stored as
                    // likeState[2] before the rows are rebuilt for the user's own grab.
                    i = ((Integer) msg.obj).intValue();
                    int[] iArr = HbLikeController.likeState;
                    iArr[2] = i;
                    Object[] objArr3 = new Object[1];
                    objArr3[0] = "自己也参与抢红包了，启动更新界面！";
                    HbDetailActivity.resetItems(this.activity);
                    this.activity.refreshAfterGrab();
                    return;
                case 6:
                    Object[] objArr4 = new Object[1];
                    objArr4[0] = "第一次布局更新请求：" + this.activity.firstLayout;
                    // The first-layout work (scroll to top, status bar color, hide progress) runs
                    // only while firstLayout is true; refreshListView posts 6 for this.
                    if (this.activity.firstLayout) {
                        HbDetailActivity.applyFirstLayout(this.activity);
                        objArr4 = new Object[1];
                        objArr4[0] = "第一次布局更新";
                        this.activity.scrollView.smoothScrollTo(0, 0);
                        this.activity.IgetImmersiveConfig().mStatusColor = -3064501;
                        this.activity.dismissProgressDialog();
                        objArr4 = new Object[1];
                        objArr4[0] = "第1出消掉进度对话框";
                        return;
                    }
                    return;
                case 9:
                    this.activity.loadMore();
                    return;
                case 11:
                    HbDetailActivity.resetItems(this.activity);
                    this.activity.refreshList();
                    return;
                case 12:
                    Object[] objArr5 = new Object[1];
                    objArr5[0] = "更新运气王的名字和点赞态度";
                    // Patches only the first row: its attitude always, and its name only while
                    // displayName still equals defaultName and a nickname exists.
                    HbDetailItem hbDetailItem2 = (HbDetailItem) msg.obj;
                    View childAt = this.activity.itemContainer.getChildAt(0);
                    if (childAt != null) {
                        this.activity.updateAttitude(childAt, hbDetailItem2.attitude);
                        if (hbDetailItem2.displayName.equals(hbDetailItem2.defaultName)) {
                            if (!Utils.isEmpty(hbDetailItem2.nickName)) {
                                HbDetailActivity.setItemName(this.activity, childAt, hbDetailItem2.nickName);
                                return;
                            } else {
                                return;
                            }
                        }
                        return;
                    }
                    return;
                case 13:
                    Object[] objArr6 = new Object[1];
                    objArr6[0] = "更新listView";
                    refreshListView();
                    return;
                case 14:
                case 15:
                    updateItems(msg.obj);
                    return;
                case 16:
                    // Pending detail data is applied only if some earlier step stored it;
                    // otherwise nothing happens.
                    if (!(this.activity.detailData.pendingData == null)) {
                        this.activity.applyPendingData(this.activity.detailData.pendingData);
                        return;
                    }
                    return;
                case 18:
                    Object obj = msg.obj;
                    // A single-row patch: index selects the child view, and a null avatar or null
                    // name leaves that part of the row unchanged.
                    if (!(obj == null || !(obj instanceof HbItemUpdate))) {
                        HbItemUpdate hbItemUpdate = (HbItemUpdate) obj;
                        objArr = new Object[1];
                        objArr[0] = new StringBuilder("更新第").append(hbItemUpdate.index).append("个view").toString();
                        view = this.activity.itemContainer.getChildAt(hbItemUpdate.index);
                        if (!(view == null)) {
                            if (!(hbItemUpdate.avatar == null)) {
                                HbDetailActivity.setItemAvatar(this.activity, view, hbItemUpdate.avatar);
                            }
                            if (!(hbItemUpdate.name == null)) {
                                HbDetailActivity.setItemName(this.activity, view, hbItemUpdate.name);
                                return;
                            }
                            return;
                        }
                        objArr = new Object[1];
                        objArr[0] = new StringBuilder("获取第").append(hbItemUpdate.index).append("个item view失败!").toString();
                        return;
                    }
                    return;
                case 19:
                    updateSelfLike();
                    return;
                case 20:
                    this.activity.dismissProgressDialog();
                    HbDetailActivity.showMessage(this.activity, (String) msg.obj);
                    return;
                case 22:
                    HbDetailActivity.handleDetailResponse(this.activity, (JSONObject) msg.obj);
                    return;
                case 30:
                    HbDetailActivity.showErrorView(this.activity, (String) msg.obj);
                    return;
                case 32:
                    try {
                        // A missing "recv_array" key or a non-JSONObject payload falls into the
                        // catch below, which posts code 30, so the load error text ends up in
                        // showErrorView.
                        JSONArray jSONArray = ((JSONObject) msg.obj).getJSONArray("recv_array");
                        HbDetailActivity.handleReceiveList(this.activity, jSONArray);
                    } catch (Exception e) {
                        String errorText = ResourceIds.getString2(this.activity.mContext, StringRes.loadError);
                        this.activity.sendUiMessage(30, errorText);
                    }
                    return;
                // Unlisted codes, for example 4 or 7, are silently ignored.
                default:
                    return;
            }
        } catch (Exception e) {
            (new Object[1])[0] = "UpdateUIHandler出错！";
        }
    }

    /**
     * Finds the row of the current user and re-tints its like attitude. Item 0 is checked first;
     * otherwise the list is scanned and the first isSelf match is used. With no match nothing
     * changes. An empty items list throws here, and handleMessage's catch absorbs that.
     */
    private void updateSelfLike() {
        View view = null;
        if (((HbDetailItem) this.activity.detailData.items.get(0)).isSelf) {
            view = this.activity.itemContainer.getChildAt(0);
        } else {
            int i = 0;
            while (i < this.activity.detailData.items.size()) {
                if (((HbDetailItem) this.activity.detailData.items.get(i)).isSelf) {
                    view = this.activity.itemContainer.getChildAt(i);
                    break;
                }
                i++;
            }
        }
        if (!(view == null)) {
            // likeState[1] is the current choice kept by HbLikeController.
            this.activity.updateAttitude(view, HbLikeController.likeState[1]);
        }
    }

    /**
     * Appends views only for items not yet shown, from shownCount up to the list size. For
     * example, with shownCount 5 and 12 items, rows 5 to 11 are created and bound, which is seven
     * views. Items whose view cannot be created are skipped. When an error view is showing,
     * showErrorView is first called with null.
     */
    private void refreshListView() {
        if (this.activity.errorShowing) {
            HbDetailActivity.showErrorView(this.activity, null);
        }
        int size = this.activity.detailData.items.size();
        for (int i = this.activity.detailData.shownCount; i < size; i++) {
            RelativeLayout itemView = HbDetailActivity.createItemView(this.activity);
            if (itemView != null) {
                HbDetailActivity.bindItemView(this.activity, i, itemView);
                this.activity.itemContainer.addView(itemView);
            }
        }
        this.activity.itemContainer.invalidate();
        this.activity.itemContainer.requestLayout();
        // Posting 6 instead of calling the first-layout code directly lets it run after the
        // invalidate and requestLayout requests above have been queued.
        if (this.activity.firstLayout) {
            sendEmptyMessage(6);
        }
    }

    /**
     * Applies a batch of HbItemUpdate entries to the rows at their indexes, skipping indexes with
     * no view. Afterwards it clears the passed list, so the sender's list object is emptied; a
     * sender that keeps the list must not expect its contents to survive. An empty list does
     * nothing.
     */
    private void updateItems(Object obj) {
        List list = (List) obj;
        if (list.size() > 0) {
            (new Object[1])[0] = "更新" + list.size() + "个items";
            Iterator it = list.iterator();
            while (it.hasNext()) {
                HbItemUpdate hbItemUpdate = (HbItemUpdate) it.next();
                View childAt = this.activity.itemContainer.getChildAt(hbItemUpdate.index);
                if (!(childAt == null)) {
                    if (!(hbItemUpdate.avatar == null)) {
                        HbDetailActivity.setItemAvatar(this.activity, childAt, hbItemUpdate.avatar);
                    }
                    if (!(hbItemUpdate.name == null)) {
                        HbDetailActivity.setItemName(this.activity, childAt, hbItemUpdate.name);
                    }
                } else {
                    (new Object[1])[0] = "获取第" + hbItemUpdate.index + "个item view失败!";
                }
            }
            list.clear();
        }
    }
}
