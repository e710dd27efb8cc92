/*
 * Deferred navigation: it starts the given intent, then finishes the current pay activity so that
 * activity leaves the back stack.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;

final class StartActivityRunnable implements Runnable
{
	final BasePayActivity activity;
	final Intent intent;

	StartActivityRunnable(BasePayActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	/**
	 * 运行
	 */
	@Override
	public void run()
    {
        activity.startActivity(intent);//启动下个界面的Activity
        activity.finish();//结束此次的Activity
	}
}
