/*
 * Base activity that sends network requests and shows one shared progress dialog while they run.
 * Each send method gets a NetProgress from NetRequestFactory, makes this activity its
 * RequestCallback, sends it and records it in mBlList. The result callbacks do their dialog work
 * by posting to mHandler, and they do nothing once onDestroy has nulled it. A response to
 * configuration request 18 is saved through saveConfig. An error whose retcode is 66210007 clears
 * the session values kept in per-uin preferences.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.TokenRequestHolder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.control.CircleProgressDialog;
import com.gardatec.android.qqplugin.control.OkTipsDialog;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.pay.NetProgress;
import com.gardatec.android.qqplugin.pay.NetRequestFactory;
import com.gardatec.android.qqplugin.pay.RequestCallback;
import com.gardatec.android.qqplugin.util.AnimRes;
import com.gardatec.android.qqplugin.util.ConfigManager;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetBaseActivity extends TenpayUtilActivity implements
		RequestCallback {
	/**
	 * Requests sent by this activity; their callbacks are released in
	 * onDestroy.
	 */
	protected List mBlList = new ArrayList();
	/**
	 * Created in onCreate and set to null in onDestroy. Callbacks test it for null before posting,
	 * so a null handler means the activity is gone.
	 */
	protected Handler mHandler;

	/**
	 * This will check the local configuration is new enough。
	 */
	protected void checkCacheVersion() {
		Logger.debug("CFT", "checkCacheVersion mCacheVer=" + mCacheVer);
		// Asks for the newest "QPAY" version given mCacheVer. An empty result skips the whole
		// check.
		String newVerStr = ConfigManager.getVersion(mCacheVer, "QPAY");
		if (!TextUtils.isEmpty(newVerStr)) {
			// Integer.valueOf throws NumberFormatException on a non-numeric string, and nothing
			// here catches it.
			int newVer = Integer.valueOf(newVerStr);
			int localVer = ConfigManager.getLocalVersion(mContext);
			Logger.debug("CFT", "localVer=" + localVer);
			Logger.debug("CFT", "newVer=" + newVer);
			boolean loadConfigSuccess = false;
			// Local config is only loaded when it is not older than the server's. With newVer 5
			// and localVer 5 it loads. With newVer 6 and localVer 5 nothing loads, so the request
			// below is sent. A failed load also leads to the request.
			if (newVer <= localVer) {
				loadConfigSuccess = ConfigManager.loadConfig(mContext);
			}
			Logger.debug("CFT", "loadConfigSuccess=" + loadConfigSuccess);
			// Code 18 and TokenRequestHolder.className must match the check in saveConfig, or the response
			// is never stored. No progress dialog is shown for this request.
			if (!loadConfigSuccess) {
				JSONObject reqdata = null;
				// If put throws, the partly filled object is still sent.
				try {
					reqdata = new JSONObject();
					reqdata.put("skey", mSkey);
					reqdata.putOpt("skey_type", "0");
					reqdata.put("uin", mUin);
					reqdata.put("trans_seq", mTrans_seq_Wallet);

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// 18: configuration request
				sendActivityRequestWithoutLoading(18, reqdata,
						TokenRequestHolder.className);
			}
		}

	}

	/**
	 * Does nothing when no dialog exists or it is not showing, so repeated calls are harmless.
	 */
	public void dismissProgressDialog() {
		if (mReadingProgress != null && mReadingProgress.isShowing()) {
			mReadingProgress.dismiss();
		}
	}

	/**
	 * Posts the dismissal to mHandler's thread. mHandler must not be null here; the callers check
	 * it first.
	 */
	protected void dissmissDialogByHandler() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				dismissProgressDialog();
			}
		});
	}

	protected void handleRequestError(final String actionName,
			final int actionCode, final JSONObject infoDataJson) {

		// Once onDestroy has nulled mHandler, the error dialog is not shown.
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					PayHelper.showErrorDialog(mContext, actionName, actionCode,
							infoDataJson, mEnterType);
				}
			});
		}
	}

	@Override
	public void onBLCallback(String actionName, int actionCode,
			JSONObject infoDataJson) {
		// The dismissal is only posted, but saveConfig runs right away on the callback's own
		// thread.
		if (mHandler != null) {
			dissmissDialogByHandler();
			saveConfig(actionName, actionCode, infoDataJson);
		}
	}

	@Override
	public void onBLCallbackDataEmpty(String actionName, int actionCode,
			JSONObject infoDataJson) {
		if (mHandler != null) {
			dissmissDialogByHandler();
		}
	}

	@Override
	public void onBLCallbackError(String actionName, int actionCode,
			final JSONObject infoDataJson) {
		// The whole reaction runs on the handler's thread, after the dialog is dismissed.
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					dismissProgressDialog();
					if (infoDataJson != null
							&& "66210007".equals(infoDataJson
									.optString("retcode"))) {
						// Resets this uin's stored session: expiry 0, trans_seq 0, and skey
						// removed (a null putString removes the key). commit writes synchronously.
						SharedPreferences preferences = getSharedPreferences(
								"qb_tenpay_hb_" + mUin, MODE_PRIVATE);
						Editor editor = preferences.edit();
						editor.putLong("skey_expire_time", 0);
						editor.putInt("trans_seq", 0);
						editor.putString("skey", null);
						editor.commit();
					}
				}
			});
		}
	}

	/**
	 * Empty hook for subclasses.
	 */
	public void onDialogCancelClick(String actionName, int actionCode,
			JSONObject infoDataJson, int where) {
	}

	public void onDialogOKClick(String actionName, int actionCode,
			JSONObject infoDataJson, int where) {
	}

	/**
	 * Hook for subclasses. It runs after p.cancel() when the user cancels a cancelable progress
	 * dialog.
	 */
	protected void onProgressCanceled(NetProgress progress) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHandler = new Handler();
	}

	@Override
	protected void onDestroy() {
		// Callbacks are detached before the list is cleared, so requests still running cannot call
		// back into this finished activity.
		for (int i = 0; i < mBlList.size(); i++) {
			NetProgress progress = (NetProgress) mBlList.get(i);
			progress.setCallback(null);
		}
		mBlList.clear();
		super.onDestroy();
		// Pending posts are dropped and the handler is nulled, which turns later callbacks into
		// no-ops.
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
		dismissProgressDialog();
		mReadingProgress = null;
	}

	protected void saveConfig(String actionName, int actionCode,
			JSONObject infoDataJson) {
		// Only stores the response when both the class name and code 18 match; any other response
		// is ignored. A null actionName throws here.
		if (actionName.equals(TokenRequestHolder.className)
				&& actionCode == 18) {
			ConfigManager.saveConfig(mContext, infoDataJson);
		}

	}

	public void sendActivityRequest(int actionCode, JSONObject params,
			String actionName) {
		// Every send variant passes the application context, mPayTokenId, mComeFrom as a decimal
		// string, mUin and mCallbackReceiver. They differ only in the dialog they show.
		NetProgress p = NetRequestFactory.create(actionName);
		p.setCallback(this);
		p.send(
				mContext.getApplicationContext(),
				actionCode,
				params,
				mPayTokenId,
				Integer.toString(mComeFrom),
				mUin, this.mCallbackReceiver);
		// The dialog shows after send and cannot be cancelled.
		showProgressDialog(mContext
				.getString(ResourceUtil.getStringId(mContext, ResourceIds.LOADING_TEXT)));
		mBlList.add(p);
	}

	public void sendActivityRequest(int actionCode, JSONObject params,
			String actionName, String msg) {
		NetProgress p = NetRequestFactory.create(actionName);
		p.setCallback(this);
		p.send(
				mContext.getApplicationContext(),
				actionCode,
				params,
				mPayTokenId,
				Integer.toString(mComeFrom),
				mUin, mCallbackReceiver);
		// A null or empty msg sends the request without a dialog.
		if (!TextUtils.isEmpty(msg)) {
			showProgressDialog(msg);
		}
		mBlList.add(p);
	}

	public void sendActivityRequestCancelable(int actionCode,
			JSONObject params, String actionName, String msg) {
		NetProgress p = NetRequestFactory.create(actionName);
		p.setCallback(this);
		p.send(
				mContext.getApplicationContext(),
				actionCode,
				params,
				mPayTokenId,
				Integer.toString(mComeFrom),
				mUin, mCallbackReceiver);
		// Cancelling this dialog cancels p and then calls onProgressCanceled(p).
		showProgressDialog(msg, true, p);
		mBlList.add(p);
	}

	public void sendActivityRequestWithoutLoading(int actionCode,
			JSONObject params, String actionName) {
		// No dialog is shown; checkCacheVersion sends the config request this way.
		NetProgress p = NetRequestFactory.create(actionName);
		p.setCallback(this);
		p.send(
				mContext.getApplicationContext(),
				actionCode,
				params,
				mPayTokenId,
				Integer.toString(mComeFrom),
				mUin, mCallbackReceiver);
		mBlList.add(p);
	}

	/**
	 * when the net work has error,show the msg to user,when click OK, execute
	 * the listener's method.
	 */
	protected void showErrCustomDialog(JSONObject jsonData,
			final DialogInterface.OnClickListener listener) {
		// no msg
		if (jsonData == null) {
			// With no response data, shows a one-button confirm dialog with an empty message that
			// calls listener.
			DialogUtil.createResDialog(mContext, 230, null, "",
					ResourceUtil.getStringId(mContext, ResourceIds.CONFIRM_TEXT), 0, null, listener)
					.show();
			return;
		}

		String msg = jsonData.optString("retmsg");
		final String url = jsonData.optString("returl");
		String l_buttonString = jsonData.optString("lbutton");
		String r_buttonString = jsonData.optString("rbutton");
		// If any of returl, lbutton or rbutton is missing, shows retmsg with a single confirm
		// button instead of two.
		if (Utils.isEmpty(url) || Utils.isEmpty(l_buttonString)
				|| Utils.isEmpty(r_buttonString)) {
			DialogUtil.createResDialog(mContext, 230, null, msg,
					ResourceUtil.getStringId(mContext, ResourceIds.CONFIRM_TEXT), 0, null, listener)
					.show();
			return;
		}

		// For "tenpaysdk" URLs, the first listener passed to createDialog starts BindBankActivity
		// for bindCardVerify actions; the other button calls listener.
		if (url.startsWith("tenpaysdk")) {

			DialogInterface.OnClickListener lButtonClickListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					String action = url.substring(url.lastIndexOf('/') + 1);
					if (action != null && action.startsWith("bindCardVerify")) {
						Intent intent = new Intent(mContext,
								BindBankActivity.class);
						intent.putExtra("IsShiMing", true);

						// IsIdVerifyValid is set when the action is exactly "bindCardVerify", when
						// the query's first pair is showIDCardVerify=1, or when it has no '=' (for
						// example "?x"). "showIDCardVerify=0" leaves it unset.
						int paramsIndex = -1;
						if (action.equals("bindCardVerify")) {
							intent.putExtra("IsIdVerifyValid", true);
						} else if ((paramsIndex = action.indexOf('?')) != -1) {
							String params = action.substring(paramsIndex + 1);
							String[] param = params.split("&")[0].split("=");
							if (param != null && param.length > 1) {
								if ("showIDCardVerify".equals(param[0])
										&& "1".equals(param[1])) {
									intent.putExtra("IsIdVerifyValid", true);
								}
							} else {
								intent.putExtra("IsIdVerifyValid", true);
							}
						}
						startActivity(intent);

					}

				}
			};
			DialogUtil.createDialog(mContext, 230, null, msg, l_buttonString,
					r_buttonString, lButtonClickListener, listener).show();

		} else {
			// For any other URL, the first listener calls listener and then opens url with
			// startQQBrowser.
			DialogUtil.createDialog(mContext, 230, null, msg, l_buttonString,
					r_buttonString, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							Logger.info("CFT",
									"right button clicked in NetBaseActivity ");
							listener.onClick(arg0, arg1);
							startQQBrowser(url);
						}
					}, listener).show();

		}
	}

	public void showProgressDialog(String strMsg) {
		try {
			// Nothing is shown when there is no context or the activity is finishing.
			if (mContext == null || NetBaseActivity.this.isFinishing()) {
				return;
			}

			// One dialog is created lazily and reused for every request.
			if (mReadingProgress == null) {
				mReadingProgress = new CircleProgressDialog(
						mContext, 
						ResourceUtil.getStyleId(mContext, AnimRes.PROGRESS_DIALOG));
			}
			// While the dialog is showing, a new message is ignored, so overlapping requests keep
			// the first message.
			if (mReadingProgress.isShowing()) {
				return;
			} else {
				mReadingProgress.setMessage(strMsg);
				// Always non-cancelable, even if an earlier call made it cancelable.
				mReadingProgress.setCancelable(false);
				mReadingProgress.show();
			}
		} catch (Exception e) {
			// Any exception while showing is printed and swallowed, so the request goes on without
			// a dialog.
			e.printStackTrace();
		}
	}

	/**
	 * 设置Progress是否可以Cancel
	 */
	public void showProgressDialog(String strMsg, final boolean canCancel,
			final NetProgress p) {
		try {
			if (mContext == null || NetBaseActivity.this.isFinishing()) {
				return;
			}
			if (mReadingProgress == null) {
				mReadingProgress = new CircleProgressDialog(
						mContext, 
						ResourceUtil.getStyleId(mContext, AnimRes.PROGRESS_DIALOG));
			}
			// If a dialog is already showing, returns without attaching p, so cancelling that
			// dialog will not cancel this request.
			if (mReadingProgress.isShowing()) {
				return;
			} else {
				mReadingProgress.setMessage(strMsg);
				mReadingProgress.setCancelable(canCancel);
				mReadingProgress.show();
				if (canCancel) {
					// The listener is attached only when canCancel is true. A listener left from
					// an earlier cancelable call stays on the reused dialog.
					mReadingProgress
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface arg0) {
									if (p != null) {
										p.cancel();
										onProgressCanceled(p);
									}
								}
							});
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shared by all show and dismiss methods, public, and nulled in onDestroy.
	 */
	public CircleProgressDialog mReadingProgress;

	/**
	 * Shows msg in the OK tip, which closes itself after a second; listener, when given, runs once
	 * the tip has closed.
	 */
	public void showOkTips(Context context, String msg, final DialogInterface.OnClickListener listener) {
		// Uses the given context, not mContext, for both the dialog and its style lookup.
		OkTipsDialog tips = new OkTipsDialog(context, ResourceUtil.getStyleId(context, AnimRes.PROGRESS_DIALOG));
		tips.setMessage(msg);
		if (listener != null) {
			tips.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// The listener sees the close as a positive-button click.
					listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
		}
		tips.show();
	}
}
