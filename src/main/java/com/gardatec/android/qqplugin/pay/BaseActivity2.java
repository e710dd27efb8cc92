package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.util.LocalBroadcast;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

/**
 * Base of the plug-in's pay screens (BasePayActivity2 and the screens under it). It reads the
 * caller's session from the starting intent (uin, skey, skey type, channel, the caller's result
 * receiver) and hands results back to the caller: PayHelper passes a request's result to
 * handleResult, and finishWithResult ends the screen with a result for the caller.
 */
public abstract class BaseActivity2 extends BasePluginActivity {

	public Activity activity;
	public Context context;

	/** Caller's session. */
	public String uin;
	public String skey;
	public String skeyType;
	public String sessionKey;
	public int channel;
	public int version;
	public ResultReceiver receiver;
	/** Where requests of this screen report their results (the caller's receiver). */
	public ResultReceiver callback;
	/** The caller's receiver under the names the screens use for results and for reports. */
	public ResultReceiver resultReceiver;
	public ResultReceiver reportReceiver;
	/** The same receiver as handed on with the gold message requests. */
	public ResultReceiver sessionInfo;
	public String appInfo;
	public int comeFrom;
	/** The caller's skey, kept apart from the wallet skey the screens fetch. */
	public String defaultSkey;
	public String defaultSkeyType;
	/** Which buttons PayHelper.showErrorDialog gives this screen's errors (0 or 1). */
	public int errorStyle;
	/** The pay process this screen belongs to. */
	public long processId;

	/** Wallet session. */
	public String cftSkey;
	public String transSkey;
	public int transSeq;
	public String cacheVersion;
	public String sessionSkey;
	public long skeyExpireTime;
	public int userAttr;
	/** Server time minus local time, in seconds (both names are read). */
	public long timeDiff;
	public long serverTimeOffset;

	/** The page name sent with this screen's reports. */
	public String pageName = getClass().getSimpleName();

	/** The plug-in's exit broadcast (closeTenpay, Utils.finishAll) closes the screen, as on the other bases. */
	private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		context = this;
		LocalBroadcast.getInstance(this).register(exitReceiver);
		Intent intent = getIntent();
		if (intent != null) {
			uin = intent.getStringExtra("uin");
			// The host's entries hand the caller's skey as "qq_skey" (and "qq_skey_type").
			skey = intent.getStringExtra("skey");
			if (skey == null) {
				skey = intent.getStringExtra("qq_skey");
			}
			skeyType = intent.getStringExtra("skey_type");
			if (skeyType == null) {
				skeyType = intent.getStringExtra("qq_skey_type");
			}
			sessionKey = intent.getStringExtra("token_id");
			channel = intent.getIntExtra("come_from", 0);
			version = channel;
			try {
				receiver = (ResultReceiver) intent.getParcelableExtra("receiver");
			} catch (Exception e) {
				e.printStackTrace();
			}
			callback = receiver;
			resultReceiver = receiver;
			reportReceiver = receiver;
			sessionInfo = receiver;
			appInfo = intent.getStringExtra("app_info");
			comeFrom = channel;
			defaultSkey = skey;
			defaultSkeyType = skeyType;
			processId = intent.getLongExtra("process_id", 0L);
		}
	}

	@Override
	protected void onDestroy() {
		LocalBroadcast.getInstance(this).unregister(exitReceiver);
		super.onDestroy();
	}

	/** The report code of the screen; screens override it. */
	protected int getReportCode() {
		return 0;
	}

	/** A request's result for the caller (from PayHelper). */
	public void handleResult(int resultCode, Bundle data) {
		if (receiver != null) {
			receiver.send(resultCode, data);
		}
	}

	/** The dialogs' name for handleResult. */
	public void returnResult(int resultCode, Bundle data) {
		handleResult(resultCode, data);
	}

	/** Ends the screen and hands the result to the caller. */
	public void finishWithResult(int resultCode, Bundle data) {
		handleResult(resultCode, data);
		finish();
	}
}
