/*
 * Listens for a process-exit broadcast and ends the current process when the broadcast names it or
 * names no process. A broadcast is acted on only if its "verify" extra matches a double MD5 digest
 * built from the action, the current minute and the process-name list; the minute before is also
 * accepted. Registration goes through a single shared instance, and the static flag stops it from
 * being registered or unregistered twice.
 */
package com.dorrario.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;

import com.dorrario.activity.QvipPayBridgeActivity;
import com.tencent.qphone.base.util.MD5;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * 接收进程退出广播
 */
public class ExitBroadcastReceiver extends BroadcastReceiver
{
	/** 进程退出广播 */
	private static final String ACTION_PROCESS_EXIT = "com.tencent.process.exit";
	
	/**
	 * Single receiver shared by registerReceiver and unregisterReceiver, so unregistering removes
	 * the same object that was registered.
	 */
	private static ExitBroadcastReceiver gInstance;

	/**
	 * Tracks whether gInstance is currently registered; both static methods check and flip it
	 * before calling the Context.
	 */
	private static boolean mIsRegistered = false;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent == null || !ACTION_PROCESS_EXIT.equals(intent.getAction()))
			return;
		
		Bundle intentBundle = intent.getExtras();
		// A missing bundle, or the isHongBaoStarted case, drops the broadcast before it is
		// verified.
		if (intentBundle == null || isHongBaoStarted(intentBundle))
			return;
		
		// The list is read before verification because it is part of the digest input.
		ArrayList<String> proccessNames = intentBundle.getStringArrayList("procNameList");
		String verify = intentBundle.getString("verify");
		
		// 非法广播，舍弃
		if (!isLegalBroadcast(verify, proccessNames))
			return;
		
		// 如果广播中包含本进程，则立即结束自身进程
		if (isContainsProc(context, proccessNames))
		{
			// 反注册广播
			ExitBroadcastReceiver.unregisterReceiver(context);
			mIsRegistered = false;
			// If MobileQQ.sMobileQQ is null, the process is killed directly by its own pid.
			if (MobileQQ.sMobileQQ != null)
			{
				MobileQQ.sMobileQQ.otherProcessExit(false);
			}
			else
			{
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	}

	protected boolean isHongBaoStarted(Bundle intentBundle) {
		if (intentBundle != null
				&& intentBundle.getBoolean("qq_mode_foreground", false)
				&& QvipPayBridgeActivity.isHongBaoStarted()) {
			Time time = new Time();
			time.setToNow();
			// Time.month is zero-based, so months 0 to 2 are January to March.
			if (time.month >= 0 && time.month <= 2) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 产生本地校验码
	 */
	private String getLocalVerify(ArrayList<String> proccessNames, boolean anotherMinute)
	{
		StringBuilder sb = new StringBuilder();
		Time time = new Time();
		// Subtracting 60 seconds gives the previous minute's code, so a sender and receiver on
		// either side of a minute boundary still agree.
		time.set(anotherMinute ? System.currentTimeMillis() - 60 * 1000L : System.currentTimeMillis());
		sb.append(ACTION_PROCESS_EXIT);
		sb.append(time.year);
		sb.append(time.month + 1);
		sb.append(time.monthDay);
		// Fields are appended without padding, so 9:05 adds "9" then "5".
		sb.append(time.hour);
		sb.append(time.minute);
		// ArrayList.toString gives "[a, b]", so order and spelling of names must match the
		// sender's; a null list hashes as the text "null".
		sb.append(proccessNames == null ? "null" : proccessNames.toString());
		String digest1 = MD5.toMD5(sb.toString());
		// The second digest hashes the first digest followed by the same input string.
		String digest2 = MD5.toMD5(digest1 + sb.toString());
		
		return digest2;
	}
	
	/**
	 * 是否是合法广播
	 * @param verify 广播校验码
	 * @param proccessNames 广播进程列表
	 */
	private boolean isLegalBroadcast(String verify, ArrayList<String> proccessNames)
	{
		if (verify == null || verify.length() == 0)
		{
			return false;
		}
		
		String localVefiry = getLocalVerify(proccessNames, false);
		if (verify.equals(localVefiry))
		{
			return true;
		}
		
		// Retried with the previous minute only when the current-minute code fails.
		if (verify.equals(getLocalVerify(proccessNames, true)))
		{
			return true;
		}

		return false;
	}
	
	/**
	 * 广播中是否包含本进程
	 */
	private boolean isContainsProc(Context context, ArrayList<String> proccessNames)
	{
		// 如果列表为空，表明关闭所有进程
		if (proccessNames == null || proccessNames.size() == 0) {
			return true;
		} else {
			// A null or empty name, such as when the pid is not found, means no match.
			String curProcessName = getCurProcessName(context);
			if (TextUtils.isEmpty(curProcessName)) {
				return false;
			} else {
				for (int i = 0; i < proccessNames.size(); i++) {
					if (curProcessName.equals(proccessNames.get(i))) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 获取本进程名
	 */
	String getCurProcessName(Context context)
	{		
		int pid = android.os.Process.myPid(); 
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); 
        // Scans running processes for the entry whose pid equals this process's pid.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) 
        { 
             if (appProcess.pid == pid) 
             { 
                 return appProcess.processName; 
             } 
        }
        return null;
	}
	
    public static void registerReceiver(Context context)
    {
 	   if (gInstance == null)
 	    {
 		    gInstance = new ExitBroadcastReceiver();
 	    }

       if (gInstance != null && !mIsRegistered)
       {
    	   mIsRegistered = true;
 	       try
 	       {
 	    	   // From API 33 a receiver must declare an export flag; RECEIVER_NOT_EXPORTED keeps
 	    	   // other apps' broadcasts from reaching it.
 	    	   if (Build.VERSION.SDK_INT >= 33)
 	    	   {
 	    		   context.getApplicationContext().registerReceiver(gInstance,
 	    				   new IntentFilter(ACTION_PROCESS_EXIT), Context.RECEIVER_NOT_EXPORTED);
 	    	   }
 	    	   else
 	    	   {
 	    		   context.getApplicationContext().registerReceiver(gInstance,
 	    				   new IntentFilter(ACTION_PROCESS_EXIT));
 	    	   }
 	       }
 	       catch (Exception e)
 	       {
 	    	   e.printStackTrace();
 	       }
       }
    }

    public static void unregisterReceiver(Context context)
    {
       // Skipped when the instance was never created or is not registered.
       if (gInstance != null && mIsRegistered)
       {
    	   mIsRegistered = false;
 	       try
 	       {
 	    	   context.getApplicationContext().unregisterReceiver(gInstance);
 	       }
 	       catch (Exception e)
 	       {
 	    	   e.printStackTrace();
 	       }
       }
    }
}
