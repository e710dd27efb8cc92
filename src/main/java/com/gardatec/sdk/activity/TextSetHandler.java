/*
 * Handler that fills a pay activity's verification code field with a String message and selects
 * it. The activity is weakly held, so a message that arrives after the activity is collected does
 * nothing.
 */
package com.gardatec.sdk.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * 设置文字的handle
 */
public final class TextSetHandler extends Handler
{
	/**
	 * activity
	 */
	WeakReference activityRef;

	/**
	 * constructor
	 * @param activity activity
	 */
	public TextSetHandler(BasePayActivity activity){
		activityRef = new WeakReference(activity);
	}

	/**
	 * 回调方法
	 * @param msg 消息
	 */
	@Override
	public void handleMessage(Message msg)
	{
		BasePayActivity activity = (BasePayActivity)activityRef.get();
		String obj = (String) msg.obj;
		// Empty text is ignored.
		if(null != activity && activity.getVerifyCodeEdit() != null && !TextUtils.isEmpty(obj))
		{
			activity.getVerifyCodeEdit().setText(obj);
			activity.getVerifyCodeEdit().selectAll();
		}
	}
}
