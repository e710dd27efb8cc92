/*
 * Asks for the nicknames of a list of group members in one IPC round trip and delivers them as a
 * JSONArray. startGet stores the IPC type in which. getByIPC then builds the class named by
 * IpcBridge.IPC_CLASS_NAME through reflection, passing this receiver for the reply. On reply,
 * receiveResult builds that same class again to unpack the result into outBundle, and
 * onReceiveResult parses memNicks. Each failure path hands the callback an empty JSONArray instead
 * of throwing.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.util.IpcBridge;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取昵称
 */
class HbDetailActivity$QQNicksNameGetter extends ResultReceiver
{
	public static final int IPCType_GetQQPersonalNickName = 0x6;

	private int channel;

	private String troopUin;

	/**
	 * Holds the IPCType of the request in flight, checked when the reply arrives.
	 */
	protected int which;

	protected Bundle outBundle;

	protected ResultCallback onGetResult;

	public HbDetailActivity$QQNicksNameGetter(HbDetailActivity activity,Handler handler,
			ResultCallback onGetResult, int channel, String troopUin) {
		super(handler);
		this.activity = activity;
		this.onGetResult = onGetResult;
		this.channel = channel;
		this.troopUin = troopUin;
	}
	
	final HbDetailActivity activity;

	public void get(ArrayList mems)
	{
		final Bundle data = new Bundle();
		data.putInt("IPCType", IPCType_GetQQPersonalNickName);
		data.putString("troopUin", troopUin);
		data.putStringArrayList("memUins", mems);
		data.putInt("channel", channel);
		startGet(data);
	}

	public void getByIPC(Bundle data)
	{
		try
		{
			// The reflective constructor taking (Integer, ResultReceiver, Bundle) does the call;
			// any failure, including a missing class, ends up in the catch below.
			Class.forName(IpcBridge.IPC_CLASS_NAME).getConstructor(Integer.class,
					ResultReceiver.class, Bundle.class).newInstance(which, this, data);
		}
		catch (Exception e)
		{
			Logger.error("CFT", "IPC调用失败,which:" + which, e);
			if ( onGetResult != null)
			{
				onGetResult.onResult(new JSONArray());
			}
		}
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData)
	{
		super.onReceiveResult(resultCode, resultData);
		receiveResult(resultCode, resultData);
		// When receiveResult has already failed, outBundle is null and the empty-array callback
		// has been sent, so this branch is skipped and the callback runs once.
		if ( which == IPCType_GetQQPersonalNickName && outBundle != null)
		{
			final String memNicks = outBundle.getString("memNicks");
			try
			{
				JSONArray array = new JSONArray(memNicks);
				if ( onGetResult != null)
				{
					onGetResult.onResult(array);
				}
			}
			catch (JSONException e)
			{
				// Malformed memNicks text yields an empty array instead of an error.
				e.printStackTrace();
				if ( onGetResult != null)
				{
					onGetResult.onResult(new JSONArray());
				}
			}
			Logger.debug("CFT", "获取到的memNicks为：" + memNicks);
		}
	}

	protected void receiveResult(int resultCode, Bundle resultData)
	{
		try
		{
			// A fresh bundle is created for each reply; the reflective constructor taking
			// (Integer, Bundle, Bundle) fills it from resultData.
			outBundle = new Bundle();
			Class.forName(IpcBridge.IPC_CLASS_NAME)
					.getConstructor(Integer.class, Bundle.class,
							Bundle.class).newInstance(which, resultData, outBundle);
		}
		catch (Exception e)
		{
			Logger.error("CFT", "接收结果失败,which:" + which, e);
			outBundle = null;
			if ( onGetResult != null)
			{
				onGetResult.onResult(new JSONArray());
			}
		}
	}

	public void startGet(Bundle bundle)
	{
		// which has to be set before getByIPC, because that method passes it to the reflective
		// call.
		which = bundle.getInt("IPCType");
		getByIPC(bundle);
	}
}
