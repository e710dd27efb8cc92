package com.gardatec.android.qqplugin.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.LocalBroadcast;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

/**
 * Base of the plug-in screens. It reads the caller's session from the starting intent (uin, QQ
 * skey, result receiver, come_from, app_info, token), keeps the wallet session and the order
 * fields the screens fill from server answers, and sends results back to the caller's receiver.
 */
public abstract class TenpayUtilActivity extends BasePluginActivity {

	protected Context mContext;

	/** Caller's session, from the starting intent. */
	public String mUin;
	public String mQqSkey;
	public String mQqSkeyType;
	public ResultReceiver mCallbackReceiver;
	public int mComeFrom;
	public String mAppInfo;
	public String mPayTokenId;
	public long mProssesID;
	public String mUserNick;

	/** Wallet session: skey, its expiry and the request sequence. */
	public String mSkey;
	public long mSkeyExpireTime;
	public int mTrans_seq_Wallet;
	/** Server time minus local time, in seconds. */
	public long mTimestamp;
	public String mCacheVer;

	/** Where the screen was entered from: 0 pay flow, 1 wallet. */
	public int mEnterType;
	public boolean mExitEnable = true;

	/** Order and user fields that the screens fill from server answers. */
	public String mTotalFee;
	public String mOriginalTotal;
	public String mBargainorName;
	public String mBargainorId;
	public String mGoodsName;
	public String mPassFlag;
	public String mCardID;
	public String mCardType;
	public String mTrueName;
	public int mUserAttr;
	public int mUserCertType;
	public String mPayType;
	public String mPromotionFlag;
	public String mPromotionFee;
	public String mPromotionType;
	public String mPromotionName;
	public String mPromotionId;
	public String mDiscountType;
	public boolean mIsRandomCut;
	public String mServiceId;
	public String mSubscribeInfo;
	public int mAdDisplay;

	/** The plug-in's exit broadcast (closeTenpay, Utils.finishAll) closes the screen while mExitEnable. */
	protected BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (mExitEnable) {
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		LocalBroadcast.getInstance(this).register(myBroadcastReceiver);
		Intent intent = getIntent();
		if (intent != null) {
			mUin = intent.getStringExtra("uin");
			mQqSkey = intent.getStringExtra("qq_skey");
			mQqSkeyType = intent.getStringExtra("qq_skey_type");
			mUserNick = intent.getStringExtra("nick_name");
			mComeFrom = intent.getIntExtra("come_from", 0);
			mAppInfo = intent.getStringExtra("app_info");
			mPayTokenId = intent.getStringExtra("token_id");
			mProssesID = intent.getLongExtra("prossesId", 0L);
			// the account's identity type, where the caller asked the wallet first (IdCardVerifyCallback)
			mUserAttr = intent.getIntExtra("user_attr", 0);
			try {
				mCallbackReceiver = (ResultReceiver) intent.getParcelableExtra("receiver");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		LocalBroadcast.getInstance(this).unregister(myBroadcastReceiver);
		super.onDestroy();
	}

	/** The report page of the screen; screens override it. */
	protected int getProcessType() {
		return 0;
	}

	/**
	 * A screen started from here gets the account's uin when its intent names none, as the
	 * plug-in's other base (com.gardatec.tenpayplugin.BaseActivity) hands it on: the screens start
	 * each other with their own fields only (GrapHbActivity's detail page, the balance page).
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		if (intent != null && mUin != null && !intent.hasExtra("uin")) {
			intent.putExtra("uin", mUin);
		}
		super.startActivityForResult(intent, requestCode, options);
	}

	/** Hands a result to the caller's receiver, when the caller gave one. */
	public void sendCallback(int resultCode, Bundle data) {
		if (mCallbackReceiver != null) {
			mCallbackReceiver.send(resultCode, data);
		}
	}

	/** Opens url in the browser. */
	public void startQQBrowser(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.putExtra("url", url);
		intent.putExtra("uin", mUin);
		startActivity(intent);
	}

	/** Opens url in the browser; the screen hears back in onActivityResult. */
	public void startQQBrowserForResult(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.putExtra("url", url);
		intent.putExtra("uin", mUin);
		startActivityForResult(intent, 0);
	}

	/** Takes the wallet session saved for this uin while it has not expired. */
	public void loadDefaultSkey() {
		SharedPreferences sp = getSharedPreferences("qb_tenpay_hb_" + mUin, MODE_PRIVATE);
		long expire = sp.getLong("skey_expire_time", 0L);
		String skey = sp.getString("skey", null);
		if (expire > System.currentTimeMillis() && !TextUtils.isEmpty(skey)) {
			mSkeyExpireTime = expire;
			mSkey = skey;
			mTrans_seq_Wallet = sp.getInt("trans_seq", 0);
		} else {
			mSkeyExpireTime = 0L;
			mSkey = null;
			mTrans_seq_Wallet = 0;
		}
	}

	/** Saves the wallet session for this uin. */
	public void saveDefaultSkey(long skeyExpireTime, String skey, int transSeq) {
		SharedPreferences.Editor editor = getSharedPreferences("qb_tenpay_hb_" + mUin, MODE_PRIVATE).edit();
		editor.putLong("skey_expire_time", skeyExpireTime);
		editor.putInt("trans_seq", transSeq);
		editor.putString("skey", skey);
		editor.commit();
	}

	/** Keeps the wallet domain the server named for later requests. */
	public void setServerAddr(String domain) {
		ApiConstants.cookieDomainB = domain;
		if (!TextUtils.isEmpty(domain)) {
			SharedPreferences.Editor editor = getSharedPreferences("qb_tenpay_addr", Context.MODE_PRIVATE).edit();
			editor.putString("wallet_domain", domain);
			editor.commit();
		}
	}

	/** 1 when the screen is drawn under a translucent status bar, else 0. */
	public int isSupportStatus() {
		return Build.VERSION.SDK_INT >= 19 ? 1 : 0;
	}

	/** Height of the screen's title bar (50 dp) in pixels. */
	public int getTitleBarHeight(Context context) {
		return (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Shows a toast below the title bar; type tells an error (1) from a success (2). */
	public void showToast(Context context, int type, String msg, int yOffset) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
		toast.show();
	}

	/** A plain toast of a string resource below the title bar. */
	public void showToast(Context context, int msgResId) {
		showToast(context, 1, context.getString(msgResId), getTitleBarHeight(context));
	}

	public void showToast(Context context, int type, int msgResId, int yOffset) {
		showToast(context, type, context.getString(msgResId), yOffset);
	}
}
