package com.gardatec.sdk.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.LocalBroadcast;
import com.gardatec.sdk.util.Constants;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

/**
 * Base of the pay SDK's screens (as the plug-in's TenpayUtilActivity is of its own): the caller's
 * sign-in and order (uin, skey, token, fee, statistics fields) from the starting intent, the
 * wallet skey saved per uin, and the result that goes back to the caller's receiver.
 */
public abstract class TenpayUtilActivity extends BasePluginActivity {

	public Context context;
	public Handler uiHandler = new Handler(Looper.getMainLooper());
	public String uin;
	public String skey;
	public String skeyType;
	public long skeyExpireTime;
	public int transSeq;
	public String tokenId;
	public int comeFrom;
	public String appInfo;
	public int sceneType;
	public long requestExtra;
	public String cacheVer;
	public int errorDisplayMode;
	public String totalFee;
	public ResultReceiver resultReceiver;
	public String statContext;
	public String statUin;
	public String statSource;
	public String statChannel;
	public String statScene;
	public String statExtra;
	/** The id a finish broadcast names to close this screen alone (ID 1 closes every screen). */
	public long activityId;
	public boolean finishOnBroadcast = true;
	private BroadcastReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Intent intent = getIntent();
		if (intent != null) {
			uin = intent.getStringExtra("uin");
			skey = intent.getStringExtra("skey");
			skeyType = intent.getStringExtra("skey_type");
			// the host API (ApiInterface) hands the caller's sign-in over as qq_skey / qq_skey_type
			if (skey == null) {
				skey = intent.getStringExtra("qq_skey");
				skeyType = intent.getStringExtra("qq_skey_type");
			}
			tokenId = intent.getStringExtra("token_id");
			comeFrom = intent.getIntExtra("come_from", 0);
			appInfo = intent.getStringExtra("app_info");
			totalFee = intent.getStringExtra("total_fee");
			cacheVer = intent.getStringExtra("cache_ver");
			resultReceiver = intent.getParcelableExtra("receiver");
			statUin = uin;
		}
		loadSkey();
		// closeTenpay closes the open screens: the plug-in's exit broadcast (DisplayUtil.sendFinishBroadcast)
		finishReceiver = new FinishOnIdBroadcastReceiver(this);
		LocalBroadcast.getInstance(this).register(finishReceiver);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcast.getInstance(this).unregister(finishReceiver);
		super.onDestroy();
	}

	/**
	 * A screen started from here gets the account's sign-in (uin, qq_skey, qq_skey_type) when its
	 * intent names no uin, as the plug-in's own TenpayUtilActivity hands on the uin (the
	 * face-to-face screen opens the red packet's detail and records with the listid only).
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		if (intent != null && uin != null && !intent.hasExtra("uin")) {
			intent.putExtra("uin", uin).putExtra("qq_skey", skey).putExtra("qq_skey_type", skeyType);
		}
		super.startActivityForResult(intent, requestCode, options);
	}

	/** The activity that shows dialogs for this screen (the screen itself when it runs alone). */
	public Activity getOutActivity() {
		return this;
	}

	/** The wallet skey saved for uin, while it has not expired. */
	public void loadSkey() {
		if (TextUtils.isEmpty(uin)) {
			return;
		}
		SharedPreferences sp = getSharedPreferences("qb_tenpay_hb_" + uin, 0);
		long expire = sp.getLong("skey_expire_time", 0L);
		String saved = sp.getString("skey", null);
		if (saved != null && expire > System.currentTimeMillis() / 1000) {
			skey = saved;
			skeyExpireTime = expire;
			transSeq = sp.getInt("trans_seq", 0);
		}
	}

	/** The wallet domain the back end named, for the next requests. */
	public void setDomainName(String domain) {
		if (!TextUtils.isEmpty(domain)) {
			Constants.walletDomain = domain;
			getSharedPreferences("qb_tenpay_hb_" + uin, 0).edit().putString("wallet_domain", domain).commit();
		}
	}

	/** Hands the result to the caller's receiver, when it gave one. */
	public void sendResult(int resultCode, Bundle data) {
		if (resultReceiver != null) {
			resultReceiver.send(resultCode, data);
		}
	}
}
