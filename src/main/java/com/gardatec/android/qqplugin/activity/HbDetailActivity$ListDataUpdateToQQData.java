/*
 * Builds the rows of a detail list on its own looper thread, then waits for each row's lookup to
 * report back before refreshing the UI. run prepares a Looper and walks recvArray. It turns each
 * new entry into an item appended to detailModel.listData and starts one getter per item, with
 * this object as the callback. Each onResult call with null or an item counts one finished row.
 * When the count reaches recvArray.length(), finishLoading quits the looper and either starts face
 * loading, whose results return through onResult as a map and then a Boolean, or asks the activity
 * to redraw.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更新列表数据的的线程，注册一个回调，等待QQInfoGetter完成回调
 */
class HbDetailActivity$ListDataUpdateToQQData extends Thread implements
		ResultCallback {
	/**
	 * Rows of the fetched page. Its length is the number of per-row results onResult waits for
	 * before finishing.
	 */
	private JSONArray recvArray;
	/**
	 * Shared model: run appends to listData, and face results fill each row's imagePath and the
	 * bitmapCache.
	 */
	private HbDetailActivity$HBDetailJSONModel detailModel;
	/**
	 * Rows finished in the current run; run resets it to 0, or to -1 when the lucky row is fetched
	 * ahead, so that the extra callback is absorbed.
	 */
	private int receivedCount;
	/**
	 * Makes finishLoading act only once per run; run resets it.
	 */
	private boolean finished = false;
	private HbDetailActivity activity;
	/**
	 * Ids of every row given a getter in this run, later handed to face loading.
	 */
	private ArrayList qqIds;

	public HbDetailActivity$ListDataUpdateToQQData(
			HbDetailActivity hbDetailActivity, HbDetailActivity$HBDetailJSONModel model,
			JSONArray recveciveArray, HbDetailActivity activity) {
		this.owner = hbDetailActivity;
		this.detailModel = model;
		this.recvArray = recveciveArray;
		this.activity = activity;
	}

	/**
	 * Runs at most once per run. It stops this thread's looper, then either loads faces for all
	 * collected ids or tells the UI to show the new rows directly. Face results come back through
	 * onResult, first as a map and then as a Boolean.
	 */
	private void finishLoading() {
		// 没有finish过，则当前是第一次调用finish方法
		if (!finished) {
			finished = true;
			// 结束本线程的消息循环
			Looper.myLooper().quit();
			// 如果红包非匿名并且qqIds.size()>0，则获取头像。
			// 否则，直接显示界面
			if (!detailModel.sendObject.isHbForAnonymity()
					&& qqIds != null && qqIds.size() > 0) {
			    QQFaceFileUtil util = new QQFaceFileUtil(this);
				util.loadFaces(qqIds, activity);
			} else {
				activity.sendUpdateUIMessage(
						HbDetailActivity$UpdateUIHandler.NotifyDataChange,
						null);
			}
		}
	}

	/**
	 * Anonymous sends use QQInfoGetter, which fetches the face path and then the nickname; other
	 * sends only fetch the nickname. Either getter reports the item back to onResult.
	 */
	private void startInfoGetter(Handler handler,
			HbDetailActivity$HBDetailJSONModel$ItemModel item,
			HbDetailActivity$HBDetailJSONModel$SendObject sendObj) {
		if (sendObj.isHbForAnonymity()) {
			new HbDetailActivity$QQInfoGetter(owner, handler, this, item,
					sendObj.channel, activity.getGroupID())
					.get(32);
		} else {
			new HbDetailActivity$QQNickNameGetter(owner, handler, this, item,
					sendObj.channel, owner.getGroupID()).get(1);
		}
	}

	/**
	 * Passed to the getters as their owner; the nickname branch also reads its group id from it.
	 */
	final HbDetailActivity owner;
	
	/**
	 * 更新我自己点赞态度
	 * @param item
	 * @param nMySelfIndex 需要调整时的显示的index
	 */
	private void syncMyLikeState(HbDetailActivity$HBDetailJSONModel$ItemModel item, int nMySelfIndex){
		if(item.isMe){
			HbDetailActivity mainActivty = activity;
			int localLikeUnlike = mainActivty.getLikeUnlikeAttitude();
			DebugLog.debug("CFT", "本地保存点赞态度：" + localLikeUnlike
					+ ",服务器：" + item.likeUnlike);
			detailModel.likeServer = item.likeUnlike;
			detailModel.mySelfIndex = nMySelfIndex;
			// A local value of -1 is ignored. Any other local value that differs from the server's
			// replaces it on the row, while likeServer keeps the server's value.
			if(localLikeUnlike != -1 && localLikeUnlike != item.likeUnlike){
				item.likeUnlike = localLikeUnlike;
			}
			activity.sendUpdateUIMessage(
					HbDetailActivity$UpdateUIHandler.UpdateContendState,
					item.likeUnlike);
		}
	}
	
	/**
	 * Compares trimmed ids. When the lucky row is shown, index 0 is skipped so that the lucky
	 * user's own entry in recvArray is not taken as a duplicate.
	 */
	private boolean hasListItem(String qqId, boolean isLuckyKing){
		List listData = detailModel.listData;
		for(int i = isLuckyKing ? 1 : 0; i < listData.size(); i++){
			HbDetailActivity$HBDetailJSONModel$ItemModel item = (HbDetailActivity$HBDetailJSONModel$ItemModel)listData.get(i);
			if(qqId.trim().equals(item.qqID.trim())){
				return true;
			}
		}
		return false;
	}

	/**
	 * 每当有任务结束，对应的QQResultGetter会调用这里。
	 * 代表着一条数据更新成功。
	 */
	@Override
	public synchronized void onResult(Object data) {
		// data为null或ItemModel时代表一条数据获取完毕，否则为头像任务的结果
		if (data != null
				&& !(data instanceof HbDetailActivity$HBDetailJSONModel$ItemModel)) {
			// A HashMap maps qq id to face file path. Each readable file is decoded at size 120,
			// its path is stored on the first row with that id, and the bitmap is cached under the
			// id.
			if (data instanceof HashMap) {
				HashMap bitmapObj = (HashMap) data;
				if (bitmapObj != null && bitmapObj.size() > 0) {
					Set<String> qqIds = bitmapObj.keySet();
					for (String key : qqIds) {
						String path = (String) bitmapObj.get(key);
						DebugLog.debug("CFT", key + ":" + path);

						// 去除非法的头像数据
						if (Utils.isEmpty(key)
								|| Utils.isEmpty(path)) {
							continue;
						}

						Bitmap bmp = QQFaceFileUtil.decodeFaceBitmap(
								path, 120);
						if (bmp != null) {
							for (int i = 0; i < detailModel.listData.size(); i++) {
								HbDetailActivity$HBDetailJSONModel$ItemModel item = (HbDetailActivity$HBDetailJSONModel$ItemModel) detailModel.listData
										.get(i);
								if (key.equals(item.qqID)) {
									item.imagePath = path;
									// 获取头像成功，设置到items中
									break;
								}
							}
							// 缓存头像Bitmap
							detailModel.bitmapCache.put(key, bmp);
						}
					}
				}

			} else if (data instanceof Boolean) {
				// 图片拉去任务完成的回调，UI刷新
				DebugLog.debug("CFT", "图片拉去任务完成的回调");
				// A false result leaves the list as it is.
				if (((Boolean) data).booleanValue()) {
					activity.sendUpdateUIMessage(
							HbDetailActivity$UpdateUIHandler.NotifyDataChange,
							null);
				}
			}
			return;
		}
		// 运行到这里代表这一条数据获取完毕！则receivedCount++
		receivedCount++;
		// Example: three rows with the lucky row fetched ahead start at -1. The lucky getter
		// brings the count to 0 and the three row reports bring it to 3, which equals
		// recvArray.length() and finishes.
		DebugLog.debug("CFT", "第" + receivedCount
				+ "条数据更新！");
		// 只有更新角标等于需要接收的数量时，才完成整个界面的更新操作
		if (receivedCount == recvArray.length()) {
			finishLoading();
		} else {
			DebugLog.debug("CFT", "不更新界面！");
		}

	}

	/**
	 * 获取列表数据的线程
	 */
	@Override
	public void run() {
		DebugLog.debug("CFT", "启动数据更新2！");
		// The looper must exist before the Handler below, which binds to this thread's looper.
		Looper.prepare();
		// 每次进来都初始化为0，重新开始统计
		receivedCount = 0;
		// 如果需要获取头像信息，那么就需要将所有的QQ号都记录，为获取头像做准备
		qqIds = new ArrayList();
		this.finished = false;
		
		Handler handler = new Handler();
		HbDetailActivity$HBDetailJSONModel$SendObject sendObj = detailModel.sendObject;
		List listData = detailModel.listData;
		// 只有显示运气王并且列表中已有数据时才处理运气王
		boolean isLuckyKing = sendObj.isShowLucky && listData.size() > 0;
		// 运气王Item
		HbDetailActivity$HBDetailJSONModel$ItemModel luckyItem = null;
		// 预先做运气王的拉取任务
		if (isLuckyKing) {
			luckyItem = (HbDetailActivity$HBDetailJSONModel$ItemModel) detailModel.listData.get(0);
			// The lucky row at index 0 is fetched ahead only on the first page. Its getter adds
			// one callback beyond recvArray.length(), which the -1 start offsets.
			if (detailModel.currentIndex == 0) {
				// 重置已经接收到的数量为初始状态
				// 添加运气王到待获取的图片中
				receivedCount = -1;
				if (luckyItem.isMe) {
					activity.sendUpdateUIMessage(
							HbDetailActivity$UpdateUIHandler.UpdateBalanceTips,
							null);
				}
				qqIds.add(luckyItem.qqID);
				startInfoGetter(handler, luckyItem, sendObj);
			}
		}

		// for循环分配下载背景任务，创建的QQInfoGetter会在同步或者异步拉取结束之后，回调到当前类中的onResult方法中
		for (int i = 0; i < recvArray.length(); i++) {
			try {
				JSONObject userObj = recvArray.getJSONObject(i);
				String recvUin = userObj.getString("recv_uin");
				// 如果尝试同步红包的接口去获取列表数据，可能会出现新的同样用户的数据
				if (hasListItem(recvUin, isLuckyKing)) {
					// A duplicate gets no getter but still counts as one finished row, so the
					// total can still reach recvArray.length().
					onResult(null);
					continue;
				}
				
				HbDetailActivity$HBDetailJSONModel$ItemModel item = detailModel.getItemData(
						userObj, activity.getMyQQUin());
				// 如果显示了运气王，则针对运气王再操作一次
				if (isLuckyKing && recvUin.equals(luckyItem.qqID)) {
					// 则当前User是运气王:luckyItem
					luckyItem.defaultName = item.personalName;
					// The lucky user's entry updates the existing row 0 instead of adding a row.
					// Because no getter is started for it, it counts as finished at once.
					luckyItem.likeUnlike = item.likeUnlike;
					activity.sendUpdateUIMessage(
							HbDetailActivity$UpdateUIHandler.UpdateLuckyInfo,
							luckyItem);
					
					syncMyLikeState(luckyItem, 0);
					// 更新第一项目的状态，调用下onResult方法
					onResult(null);
				} else {
					// 将当前User添加到容器item中

					// 如果当前用户是自己，则更新我的点赞状态
					syncMyLikeState(item, detailModel.listData.size());

					// syncMyLikeState was given listData.size() before this add, which is the
					// index this item lands at.
					listData.add(item);
					qqIds.add(item.qqID);
					// 开启QQInfoGetter或QQNickNameGetter获取nickName或者头像
					startInfoGetter(handler, item, sendObj);
				}

				int recvNum = sendObj.recv_num;
				// Example: recv_num 5 with row 0 holding a lucky row whose defaultName is still
				// empty gives recvNum 6, since that row sits in listData too.
				if (isLuckyKing && Utils.isEmpty(luckyItem.defaultName)) {
					// 如果有运气王，并且运气王是预设的状态，则加运气王数量
					recvNum++;
				}
				// 如果加入新的Item之后，listData已经达到传入的recv_num数，则直接跳出循环，否则，传入的recv_num以外的值会被添加
				if (listData.size() == recvNum) {
					// Stopping here skips the rest of recvArray and finishes without waiting for
					// the count; finished keeps a later onResult from running it again.
					finishLoading();
					break;
				}
			} catch (Exception e) {
				// A row that throws is logged and skipped without being counted in receivedCount.
				DebugLog.debugException("CFT", e, new Object[] { "更新第" + i
						+ "条数据出错" });
			}
		}
		// Blocks until finishLoading quits this thread's looper.
		Looper.loop();
	}
}
