/*
 * Fetches a row's profile picture and then its nickname through two chained IPC requests, and
 * hands the filled-in HbDetailActivity$HBDetailJSONModel$ItemModel to the callback. get() starts
 * the picture request. When the answer with which 1 arrives, the path is stored and the nickname
 * request is made. The answer with which 5 applies the nickname and calls back. whenException
 * follows the same chain, so one failed step does not stop the final callback.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.os.Handler;

import com.gardatec.android.qqplugin.util.IPCGetter;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.QQNickUtil;
import com.gardatec.android.qqplugin.util.ResultCallback;
import com.gardatec.android.qqplugin.util.Utils;

/**
 * 获取头像和昵称
 */
class HbDetailActivity$QQInfoGetterNew extends IPCGetter
{

	private HbDetailActivity$HBDetailJSONModel$ItemModel itemModel;
	private HbDetailActivity$HBDetailJSONModel$SendObject sendObject;
	private String groupId;

	public HbDetailActivity$QQInfoGetterNew(HbDetailActivity activity,Handler handler,
			ResultCallback onGetResult, HbDetailActivity$HBDetailJSONModel$SendObject sendObject, String groupId,
			HbDetailActivity$HBDetailJSONModel$ItemModel item) {
		super(handler, onGetResult);
		this.activity = activity;
		this.sendObject = sendObject;
		this.groupId = groupId;
		this.itemModel = item;
	}
	
	final HbDetailActivity activity;

	private void requestHeadImage()
	{
		Logger.debug("CFT", "获取头像");
		startGet(QQFaceFileUtil.buildFaceBundle(
				itemModel.qqID,
				sendObject.isHbForAnonymity() ? 32
						: 1));
	}

	private void saveImagePath()
	{
		final String photoPath = outBundle.getString("faceFilePath");
		Logger.debug("CFT", "获取图像path:" + photoPath);
		itemModel.imagePath = photoPath;
	}

	public void get()
	{
		requestHeadImage();
	}

	public void getNickName() {
		Logger.debug("CFT", "获取昵称");
		startGet(QQNickUtil.buildNickBundle(groupId,
				itemModel.qqID, sendObject.channel));
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData)
	{
		super.onReceiveResult(resultCode, resultData);
		receiveResult(resultCode, resultData);
		Logger.debug("CFT", "IPC回调,which:" + which);
		if ( this.which == 1)
		{
			Logger.debug("CFT",
					"获取图像path后回调,channel:" + sendObject.channel
							+ ",groupID:" + groupId);
			saveImagePath();
			getNickName();
		}
		else if ( which == 5)
		{
			final String nickName = outBundle.getString("userNick");
			Logger.debug("CFT", "获取到的nickName为：" + nickName);
			// The nickname is not used when it is empty, when it merely echoes the qqID, or when
			// the row is the current user in an anonymous packet; defaultName then keeps its
			// earlier value.
			if (Utils.isEmpty(nickName)
					|| itemModel.qqID.equals(nickName.trim())
					|| (itemModel.isMe && sendObject.isHbForAnonymity()))
			{
			}
			else
			{
				itemModel.defaultName = nickName;
			}
			if ( onGetResult != null)
			{
				onGetResult.onResult(itemModel);
			}
		}
	}

	@Override
	protected void whenException() {
		// When the picture request fails, the nickname is still fetched; when the nickname request
		// fails, the callback still gets the item.
		if ( which == 1)
		{
			getNickName();
		}
		else if ( which == 5)
		{
			onGetResult.onResult(itemModel);
		}
	}

	
}
