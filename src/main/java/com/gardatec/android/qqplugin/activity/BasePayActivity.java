package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.ResourceIds;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

/**
 * Base of the wallet screens that send PayRequest calls (BaseTenpayActivity). It reads the caller's
 * session from the starting intent, keeps the wallet skey and report fields, and hands results back
 * to the caller's receiver.
 */
public abstract class BasePayActivity extends BasePluginActivity {

	protected Context context;

	/** Caller's session, from the starting intent. */
	public String uin;
	public String loginSkey;
	public String loginSkeyType;
	public ResultReceiver resultReceiver;
	public String appId;
	public int version;
	public String appInfo;

	/** Wallet session. */
	public String skey;
	public long skeyExpireTime;
	public int transSeq;
	/** Server time minus local time, in seconds. */
	public long serverTimeOffset;
	public String cacheVer;
	public String passFlag;
	public String creditcardType;
	public String creditcardId;
	public String purchaserTrueName;
	public int userAttr;
	public String interfCacheVer;
	public int certUser;
	/** Where the screen was entered from: 0 pay flow, 1 wallet (picks the error dialog's button). */
	public int enterType = 1;

	/** Report fields sent with each report of the screen. */
	public String reportSource = "";
	public String reportChannel = "";
	public String reportExtra = "";
	public int reportLevel = 2;
	public String reportRemark = "";
	public String reportTag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ResourceIds.init(this);
		Intent intent = getIntent();
		if (intent != null) {
			uin = intent.getStringExtra("uin");
			loginSkey = intent.getStringExtra("qq_skey");
			loginSkeyType = intent.getStringExtra("qq_skey_type");
			appId = intent.getStringExtra("token_id");
			version = intent.getIntExtra("come_from", 0);
			appInfo = intent.getStringExtra("app_info");
			try {
				resultReceiver = (ResultReceiver) intent.getParcelableExtra("receiver");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** The report page of the screen; screens override it. */
	protected int getReportPageId() {
		return 0;
	}

	protected int getReportId() {
		return getReportPageId();
	}

	/** Hands a result to the caller's receiver, when the caller gave one. */
	public void setPluginResult(int resultCode, Bundle data) {
		if (resultReceiver != null) {
			resultReceiver.send(resultCode, data);
		}
	}

	/** Opens url in the browser. */
	public void openUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.putExtra("url", url);
		intent.putExtra("uin", uin);
		startActivity(intent);
	}

	/** Takes the wallet session saved for this uin while it has not expired. */
	protected void loadSkey() {
		SharedPreferences sp = getSharedPreferences("qb_tenpay_hb_" + uin, MODE_PRIVATE);
		long expire = sp.getLong("skey_expire_time", 0L);
		String saved = sp.getString("skey", null);
		if (expire > System.currentTimeMillis() && !TextUtils.isEmpty(saved)) {
			skeyExpireTime = expire;
			skey = saved;
			transSeq = sp.getInt("trans_seq", 0);
		} else {
			skeyExpireTime = 0L;
			skey = null;
			transSeq = 0;
		}
	}

	/** Saves the wallet session for this uin. */
	protected void saveSkey(long expireTime, String newSkey, int newTransSeq) {
		SharedPreferences.Editor editor = getSharedPreferences("qb_tenpay_hb_" + uin, MODE_PRIVATE).edit();
		editor.putLong("skey_expire_time", expireTime);
		editor.putInt("trans_seq", newTransSeq);
		editor.putString("skey", newSkey);
		editor.commit();
	}

	/** Saves the current wallet session (skey, its expiry, trans_seq) for this uin. */
	protected void saveSkeyInfo() {
		saveSkey(skeyExpireTime, skey, transSeq);
	}

	/** Keeps the wallet domain the server named for later requests. */
	protected void setDomainName(String domain) {
		ApiConstants.cookieDomainB = domain;
		if (!TextUtils.isEmpty(domain)) {
			SharedPreferences.Editor editor = getSharedPreferences("qb_tenpay_addr", Context.MODE_PRIVATE).edit();
			editor.putString("wallet_domain", domain);
			editor.commit();
		}
	}
}
