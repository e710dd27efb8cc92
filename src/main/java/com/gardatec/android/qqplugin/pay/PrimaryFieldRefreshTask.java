/*
 * Runnable that passes the activity's primary field to RealNameActivity.access$2900, so that call
 * can be posted to run later.
 */
package com.gardatec.android.qqplugin.pay;

final class PrimaryFieldRefreshTask implements Runnable
{
	private RealNameActivity activity;
	
	PrimaryFieldRefreshTask(RealNameActivity activity) {
	        this.activity = activity;
	}
		
   @Override
   public void run() {
	  RealNameActivity.access$2900(activity.primaryField);
   }
}
