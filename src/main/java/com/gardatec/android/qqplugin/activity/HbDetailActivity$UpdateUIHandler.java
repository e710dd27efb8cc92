/*
 * Turns numbered messages into UI updates for the red-packet detail screen, all on the handler's
 * thread. Each case of handleMessage either calls straight into the owning activity or runs a
 * private helper that finds rows in the activity's listView by child index and edits them. The
 * helpers assume child i of listView shows model.listData entry i, with row 0 being the sender
 * row. Message 13 posts message 6 while firstLayout is set, so the first-layout work always
 * follows the first batch of rows. Any exception from any case is caught and logged, so a bad
 * payload is dropped rather than thrown into the looper.
 */
package com.gardatec.android.qqplugin.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("HandlerLeak") 
class HbDetailActivity$UpdateUIHandler extends Handler
{
    /**
     * Owning screen; every helper reads its model and listView and calls its setters.
     */
    final HbDetailActivity activity;
    /**
     * These values match the switch cases below; codes 20, 22, 30 and 32 are handled but have no
     * constant here.
     */
    public static final int StartLikeAnim = 1;
    public static final int StartUnlikeAnim = 2;
    public static final int StartLoading = 3;
    public static final int UpdateContendState = 5;
    public static final int FirstLayout = 6;
    public static final int StartUpdateList = 9;
    public static final int UpdateBalanceTips = 11;
    public static final int UpdateLuckyInfo = 12;
    public static final int AddToViewList = 13;
    public static final int UpdateViewListPersonalName = 14;
    public static final int UpdateViewListPersonalPortait = 15;
    public static final int UpdateSenderInfo = 16;
    public static final int ChangeMeIcon = 19;
    public static final int UpdateViewListPersonalInfo = 18;

    HbDetailActivity$UpdateUIHandler(HbDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Picks the row of the current user and redraws its like icon from likeUnlikeInfo[1]. Row 0 is
     * checked first, then the first listData entry with isMe. If none matches, nothing changes; an
     * empty listData makes get(0) throw, which the catch in handleMessage logs.
     */
    private void refreshMyLikeState() {
        View mee = null;
        if(((HbDetailActivity$HBDetailJSONModel$ItemModel)this.activity.model.listData.get(0)).isMe){
            mee = this.activity.listView.getChildAt(0);
        }
        else {
            for(int i = 0; i < this.activity.model.listData.size(); i++) {
                if(((HbDetailActivity$HBDetailJSONModel$ItemModel)this.activity.model.listData.get(i)).isMe) {
                    mee = this.activity.listView.getChildAt(i);
                    break;
                }
            }
        }

        if(mee != null) {
            this.activity.setLikeIcon(mee, HbDetailLikeManager.likeUnlikeInfo[1]);
            return;
        }
    }
        
        /**
         * Code 1 reports the like action and any other code the dislike action. The attitude
         * change runs before the refresh, so the icon is drawn from the manager's state after the
         * change.
         */
        private void handleLikeAction(int msg) {
            this.activity.likeManager.changeLikeUnlikeAttitude(msg);
            this.refreshMyLikeState();
            String actionID = msg == 1? "hongbao.detail.like": "hongbao.detail.dislike";
            ReportUtil.reportAction(this.activity.mUin, this.activity.getProcessType(), actionID, "", "", this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        }

        /**
         * Updates row 0 from the given item. If its display name still equals its qqID and a
         * defaultName exists, that defaultName is shown instead. If the row is not yet laid out,
         * it returns without changes.
         */
        private void updateSenderRow(HbDetailActivity$HBDetailJSONModel$ItemModel listItem) {
            View senderView = this.activity.listView.getChildAt(0);
            if(senderView == null) {
                return;
            }
            
            this.activity.setLikeIcon(senderView, listItem.likeUnlike);
            if(listItem.personalName.equals(listItem.qqID) && !Utils.isEmpty(listItem.defaultName)) {
                this.activity.setPersonalName(senderView, listItem.defaultName);
            }
        }

        /**
         * The payload must be a List of UpdateItem; each item's icon and name are applied only
         * when non-null. Indexes with no view yet are logged and skipped. The list is cleared
         * afterwards, so the same list object arrives empty at any later reader.
         */
        private void updateItemViews(Object msgObj) {
            List items;
            items = (List)msgObj;
            if(items.size() > 0) {
                Logger.log("CFT", "更新" + items.size() + "个items");
                Iterator iterator = items.iterator();
                while(iterator.hasNext()) {
                    HbDetailActivity$UpdateItem item = (HbDetailActivity$UpdateItem)iterator.next();
                    View updateView = this.activity.listView.getChildAt(item.index);
                    if(updateView != null) {
                        if(item.icon != null) {
                            this.activity.setPortraitBitmap(updateView, item.icon);
                        }

                        if(item.name != null) {
                            this.activity.setPersonalName(updateView, item.name);
                        }
                    } else {
                        Logger.log("CFT", "获取第" + item.index + "个item view失败!");
                    }
                }

                items.clear();
            }
        }

        /**
         * Appends rows for listData entries from model.currentIndex up to the end. For example,
         * with currentIndex 10 and 25 entries it creates and binds rows 10 to 24. A null from
         * createListItemView skips that index.
         */
        private void addViewsToList() {
            // A null text is passed to the load-more footer before the new rows are added.
            if(this.activity.loadingMore) {
                this.activity.showLoadMoreState(null);
            }
            int toIndex = this.activity.model.listData.size();
            RelativeLayout view = null;
            for(int i = this.activity.model.currentIndex; i < toIndex; i++) {
                view = this.activity.createListItemView();
                if(view != null) {
                    this.activity.bindListItem(i, view);
                    this.activity.listView.addView(view);
                }
            }
            // Both calls are needed so the scroll view measures the added children again.
            this.activity.listView.invalidate();
            this.activity.listView.requestLayout();
            // Message 6 is queued behind this layout request rather than run inline, and it clears
            // firstLayout, so it fires once.
            if(this.activity.firstLayout) {
                this.sendEmptyMessage(6);
            }
        }

    /**
     * Marks that the user took part before the activity refreshes with the given attitude.
     */
    private void onSelfGrabbed(int msg) {
        Logger.log("CFT", "自己也参与抢红包了，启动更新界面！");
        this.activity.selfGrabbed = true;
        this.activity.updateAfterGrab(msg);
    }

        /**
         * Single-item form of updateItemViews; any payload that is not an UpdateItem is ignored.
         */
        private void updateSingleItemView(Object msgObj) {
            if((msgObj instanceof HbDetailActivity$UpdateItem)){
                HbDetailActivity$UpdateItem updateObj = (HbDetailActivity$UpdateItem)msgObj;
                Logger.log("CFT", "更新第" + updateObj.index + "个view");
                View updateView = this.activity.listView.getChildAt(updateObj.index);
                if(updateView != null) {
                    if(updateObj.icon != null) {
                        this.activity.setPortraitBitmap(updateView, updateObj.icon);
                    }

                    if(updateObj.name != null) {
                        this.activity.setPersonalName(updateView, updateObj.name);
                    }
                } else {
                    Logger.log("CFT", "获取第" + updateObj.index + "个item view失败!");
                }
            }
        }

    @Override
    public void handleMessage(Message msg) {
        Logger.log("CFT", "msg.what" + msg.what);
        int attitude;
        String errMsg;
        // Payload types differ per code: Integer for 5, an ItemModel for 12, a List for 14 and 15,
        // a String or null for 20 and 30, a JSONObject for 22 and 32. A wrong type throws
        // ClassCastException into the outer catch.
        try {
            switch(msg.what){
                case 1:
                    this.handleLikeAction(1);
                    break;
                case 2:
                    this.handleLikeAction(2);
                    break;
                case 3:
                    Logger.log("CFT", "开始加载！");
                    this.activity.showLoadingMore();
                    this.activity.requestNextPage();
                    break;
                case 5:
                    attitude = ((Integer)msg.obj).intValue();
                    // The attitude is stored in slot 2 before onSelfGrabbed, so the activity's
                    // update reads the new value.
                    HbDetailLikeManager.likeUnlikeInfo[2] = attitude;
                    this.onSelfGrabbed(attitude);
                    break;
                case 6:
                    Logger.log("CFT", "第一次布局更新请求：" + this.activity.firstLayout);
                    // The flag makes the scroll to top, status colour and dialog dismissal happen
                    // once, however many times 6 is sent.
                    if(this.activity.firstLayout) {
                        this.activity.firstLayout = false;
                        Logger.log("CFT", "第一次布局更新");
                        this.activity.scrollView.smoothScrollTo(0, 0);
                        this.activity.IgetImmersiveConfig().mStatusColor = -3064501;
                        this.activity.dismissProgressDialog();
                        Logger.log("CFT", "第1出消掉进度对话框");
                    }
                    break;
                case 9:
                    this.activity.startUpdateList();
                    break;
                case 11:
                    // Sets the same flag as case 5, then refreshes the balance tips.
                    this.activity.selfGrabbed = true;
                    this.activity.updateBalanceTips();
                    break;
                case 12:
                    Logger.log("CFT", "更新运气王的名字和点赞态度");
                    this.updateSenderRow((HbDetailActivity$HBDetailJSONModel$ItemModel)msg.obj);
                    break;
                case 13:
                    Logger.log("CFT", "更新listView");
                    this.addViewsToList();
                    break;
                case 14:
                case 15:
                    this.updateItemViews(msg.obj);
                    break;
                case 16:
                    // Forwards the sender icon only when the model already holds one.
                    if(this.activity.model.senderIcon != null) {
                        this.activity.afterGetImage(this.activity.model.senderIcon);
                    }
                    break;
                case 18:
                    this.updateSingleItemView(msg.obj);
                    break;
                case 19:
                    this.refreshMyLikeState();
                    break;
                case 20:
                    this.activity.dismissProgressDialog();
                    this.activity.showErrorDialog((String)msg.obj);
                    break;
                case 22:
                        this.activity.onDetailLoaded((JSONObject)msg.obj);
                    break;
                case 30:
                    this.activity.showLoadMoreState((String)msg.obj);
                    break;
                case 32:
                    // A missing or malformed recv_array lands in this catch; the network-error
                    // text is then queued as message 30 for the load-more footer rather than shown
                    // here.
                    try {
                        JSONObject response = (JSONObject)msg.obj;
                        JSONArray recvListJson = response.getJSONArray("recv_array");
                        this.activity.loadFriendListItems(recvListJson);
                    }
                    catch(Exception e){
                    	errMsg = ResourceUtil.getStringRes(this.activity.mContext, ResourceIds.ERR_NET);
                    	this.activity.sendUpdateUIMessage(30,errMsg);
                    }
                    break;
            }
        } catch (Exception e2) {
            Logger.log("CFT", e2, new Object[]{"UpdateUIHandler出错！"});
        }


    }
}
