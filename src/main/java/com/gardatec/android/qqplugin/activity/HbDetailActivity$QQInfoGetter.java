/*
 * Fetches a row's face and then its nickname through two chained requests, and reports to the
 * callback only after the second. get sends the face request. On a result with which 1, the face
 * file is decoded at size 120, its path and bitmap are stored on the row and in owner's
 * bitmapCache, and the nickname request is started. On which 5, the nickname is applied to the row
 * and the row is passed to onGetResult.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.gardatec.android.qqplugin.util.IPCGetter;
import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.QQNickUtil;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.ResultCallback;

/**
 * 从头像本地读取到header bitmap
 * 进一步读取名称信息
 */
class HbDetailActivity$QQInfoGetter extends IPCGetter {
	private HbDetailActivity$HBDetailJSONModel$ItemModel item;
	final HbDetailActivity owner;
	private String groupID;
	private int channel;

	public HbDetailActivity$QQInfoGetter(HbDetailActivity owner, Handler handler,
			ResultCallback callback, HbDetailActivity$HBDetailJSONModel$ItemModel item, int sendChannel,
			String groupID) {
		super(handler, callback);
		this.owner = owner;
		this.item = item;
		this.channel = sendChannel;
		this.groupID = groupID;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle result) {
		super.onReceiveResult(resultCode, result);
		receiveResult(resultCode, result);

		if (which == 1) {
			DebugLog.debug("CFT", "获取图像path后回调,channel:"
					+ channel + ",groupID:"
					+ groupID);
			// 本地头像获取成功了以后，向QQ请求详细的昵称信息（1v1/Grouper）
			// 下载头像获取到了path!
			onFaceImageLoaded();
			
			startGet(QQNickUtil.buildNickInput(groupID,
					item.qqID, channel));

		} else if (which == 5) {
			String nickName = outBundle.getString("userNick");

			// 打印返回的群昵称
			DebugLog.info("CFT", "获取到的nickName为：" + nickName);
			// 获取到昵称信息了！！！
			if (!Utils.isEmpty(nickName)
					&& !item.qqID.equals(nickName.trim())) {

				// Example for the user's own row: channel 0x15 has bit 0x10 set and keeps its
				// name, as does 0x05, while channel 0x01 takes the nickname. Names that are empty
				// or equal to the qq id are ignored.
				if (item.isMe
						&& (channel == 0x05 || (channel & 0x10) > 0)) {
					// 这些渠道下自己的条目不使用获取到的昵称
				} else {
					item.personalName = nickName;
				}
			}
            if (onGetResult != null) {
                onGetResult.onResult(item);
            }
		}
	}

	private void onFaceImageLoaded() {
		String faceFilePath = outBundle.getString("faceFilePath");
		DebugLog.debug("CFT", "获取图像path:"
				+ faceFilePath);
		Bitmap bitmap = QQFaceFileUtil.decodeFaceBitmap(
				faceFilePath, 120);
		// A path that cannot be decoded leaves imagePath and the cache unchanged.
		if (bitmap != null) {
			// 存储头像path 找到了头像
			item.imagePath = faceFilePath;
			
			owner.detailModel.bitmapCache.put(item.qqID, bitmap);
		}
	}

	// 先请求头像路径，回调后再请求昵称
	public void get(int from) {
		startGet(QQFaceFileUtil.buildFaceInput(item.qqID, from));
	}

}
