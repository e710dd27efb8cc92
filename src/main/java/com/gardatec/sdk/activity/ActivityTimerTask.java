/*
 * Timer task that moves work onto the main thread: each run posts a ClearViewsRunnable through the
 * activity's UI handler.
 */
package com.gardatec.sdk.activity;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

/**
 * 定时任务, 在主线程中检查并刷新二维码界面
 */
final class ActivityTimerTask extends TimerTask
{
	/**
	 * 弱引用
	 */
	private WeakReference activityRef;
	
	/**
	 * Constructor
	 * @param activity activity
	 */
	ActivityTimerTask(QrcodePayActivity activity){
		this.activityRef = new WeakReference(activity);
	}
	
	/**
	 * run
	 */
	@Override
	public void run()
	{
		QrcodePayActivity activity = (QrcodePayActivity)this.activityRef.get();
		// The post is skipped once the activity has been collected, is finishing, or has no
		// handler.
		if(null != activity
				&& !activity.isFinishing()
				&&null != activity.uiHandler)
		{
			activity.uiHandler.post(new ClearViewsRunnable(this, activity));
		}  
	}
}
