/*
 * Shows the result of opening a red packet: it reads packet and caller details from the launch
 * intent, sends a cancelable grab request and draws the reply according to its numeric state.
 * onCreate either sends that request (code 1, or 41 for channel 2) or, for send-mode details
 * already in the intent, draws the result locally through showGrapResult. Replies reach
 * onBLCallback or onBLCallbackError and are posted to mHandler. From there they flow into
 * onHbDataReceived, which stores the response parts, refreshes the cached wallet key, picks
 * processType and calls showHbDetail. processType, isThemeHb and mGrapHBState are shared by the
 * click handlers and reports, so later changes alter which event names and types are reported.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.HbRequestHandlerHolder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.pay.NetProgress;
import com.gardatec.android.qqplugin.util.AnimIds;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.IdRes;
import com.gardatec.android.qqplugin.util.ImageLoader;
import com.gardatec.android.qqplugin.util.LayoutRes;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.NickCallback;
import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.QQNickUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.ResultCallback;
import com.gardatec.android.qqplugin.util.SimpleDialog;
import com.gardatec.android.qqplugin.util.Utils;

import java.io.File;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrapHbActivity extends NetBaseActivity {
	
	protected int mRandomTransSeq = 0;
	
	/**
	 * Request code for HbNewUserActivity, started in state 5; onActivityResult finishes with a
	 * success callback when that activity returns RESULT_OK.
	 */
	public static int HB_ShiMing_BIND_RESULT_CODE = 5001;
	
	/**
	 * Edge length for the sender icon: createScaledBitmap scales the channel-2 icon to 240 by 240
	 * pixels, and the face decoders receive the same value.
	 */
	public static int HB_ICON_SIZE = 240;

	protected TextView mBackBtn;
	protected ImageButton mCloseBtn;
	protected RelativeLayout mRootLayout;
	protected ViewGroup mHB_BG_layout;
	protected ProgressBar mProgressBar;
	protected LinearLayout mHBInfoLayout;
	protected TextView mShowHbDetailBtn;
	protected RelativeLayout mSenderIconBg;
	protected ImageView mSenderIcon;
	protected TextView mSenderInfo;
	protected TextView mWishWord;
	protected TextView mHBCount;
	protected TextView mHBCountYuan;
	protected TextView mHBAddedToYue;
	protected TextView mHBErrorText;
	protected ImageView mHBInvalidIcon;
	protected ImageView mPinIcon;
	protected ImageView mVipBgImg;
	protected LinearLayout mThemeHbTitleLayout;
	protected LinearLayout mLoadThemeImgLayout;
	
	/**
	 * Last grab response; it stays null until onHbDataReceived runs, and showHbDetail does nothing
	 * while it is null. The four fields below are its send_object, recv_object, self_object and
	 * recv_array parts, forwarded as strings to the detail screen.
	 */
	protected JSONObject mHBdata = null;
	protected JSONObject mSendObj = null;
	protected JSONObject mRecvObj = null;
	protected JSONObject mSelfObj = null;
	protected JSONArray mRecvArray = null;
	// from intent
	protected String mListid = "";
	private String groupId;
	private String groupType;
	private String groupUin;
	/**
	 * Set when the intent detail info carries channel 2; requests then carry channel "2" and the
	 * agreement dialog resends with code 41.
	 */
	boolean isChannelTwo = false;
	/**
	 * Set for response channels with flag 0x0040; like isThemeHb, it makes showHbDetail look up a
	 * theme config and lets the send screen open in theme mode.
	 */
	private boolean isSpecialChannel;
	protected String mName = "";
	protected String mAnswer = "";
	protected String mAuthKey = "";
	/**
	 * Channel extra from the intent, default 1, and only forwarded to the detail screen. Locals of
	 * the same name in onHbDataReceived and showHbDetail read the response instead.
	 */
	private int channel;
	/**
	 * True when the intent carries a non-blank theme image URL; it chooses the theme report names
	 * and, in state 0, the theme layout.
	 */
	boolean isThemeHb = false;
	/**
	 * True only when a VIP background path is given and bit 0x0008 of the channel extra is set.
	 */
	private boolean hasVipBg = false;
	/**
	 * Set when the result was drawn from intent details in send mode; the info panel click then
	 * opens the send screen instead of the details.
	 */
	boolean isSendMode = false;
	/**
	 * Set by onKeyDown before it clicks the close button, so the close handler reports the
	 * key-back event names.
	 */
	protected boolean mIsBackKeyPressed;
	private String themeImageUrl = "";
	private String vipBgImage = "";
	/**
	 * JSON text of the theme entry matched by getHbThemeConfig, or empty when none matched; it
	 * decides between sending a reply packet and opening the list.
	 */
	String themeConfig;
	/** 红包状态 */
	protected int mGrapHBState = -1;
	
	@Override
	protected int getProcessType() {
		// processType starts at 129 and may be reassigned to 149, 151, 147, 148, 152 or 156 as the
		// intent and response are read; each report sends the value current at that moment.
		return processType;
	}
	
	/**
	 * Fetches sender face paths; it is created in onCreate with MyQQFaceFileListener, which turns
	 * a path into the sender icon.
	 */
	private QQFaceFileUtil faceFileUtil;
	
	/**
	 * Looks up theme settings for a packet type in a per-uin JSON file under the app files
	 * directory and returns them as JSON text, with keys renamed to hb_theme_id,
	 * hb_theme_wish_array, hb_theme_money_array and hb_theme_img. An empty type or uin gives the
	 * empty string, as do a missing or unreadable file, no hb_theme array, or no entry whose id
	 * equals type.
	 */
	private String getHbThemeConfig(String type, String uin) {
		String configStr = "";
		if (TextUtils.isEmpty(type) || TextUtils.isEmpty(uin)) {
			return configStr;
		}
		JSONObject configObj = null;
		JSONArray configArray = null;
		String file = getFilesDir().getPath() + "/DorraRio/" + uin + "/hbThemeConfig.cfg";
		configObj = Utils.readJsonFile(file);
		
		if (configObj != null) {
			configArray = configObj.optJSONArray("hb_theme");
			if (configArray != null) {
				int length = configArray.length();
				// The first matching entry wins, e.g. id "12" becomes hb_theme_id 12. An entry
				// that is null or whose id is not an integer throws inside the try; the error is
				// logged and the scan moves on.
				for (int i = 0; i < length; i++) {
					JSONObject tempObj = configArray.optJSONObject(i);
					try {
						if (type.equals(tempObj.optString("id"))) {
							JSONObject obj = new JSONObject();
							obj.putOpt("hb_theme_id", Integer.parseInt(tempObj.optString("id")));
							obj.putOpt("hb_theme_wish_array", tempObj.optJSONArray("wish_array"));
							obj.putOpt("hb_theme_money_array", tempObj.optJSONArray("money_array"));
							obj.putOpt("hb_theme_img", tempObj.optString("img"));
							if (obj != null) {
								configStr = obj.toString();
							}
							return configStr;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return configStr;
	}
	
	/**
	 * Binds the views of whichever layout is current and installs their listeners; it runs in
	 * onCreate and again in onHbDataReceived after the theme layout replaces the content. The
	 * theme-only layouts are bound only when isThemeHb is already true, which in onCreate it is
	 * not yet, so they are set on the second call.
	 */
	private void initViews() {
		mCloseBtn = (ImageButton) findViewById(ResourceUtil.getId(mContext,
				IdRes.closeBtn));
		mCloseBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The close button and the back key share this exit path; only the reported name
				// differs. It is chosen by back key versus tap, theme versus ordinary, and for
				// themes state 6 versus any other state.
				if (mIsBackKeyPressed) {
				if(!isThemeHb){
				ReportUtil.report(mUin, getProcessType(),"redpackets.opened.keyback", "", "", 2,"", mCallbackReceiver);
				} else{
					if(6 == mGrapHBState){
						ReportUtil.report(mUin, getProcessType(),"theme.detail.keyback", "", "", 2,"", mCallbackReceiver);
					}else{
					ReportUtil.report(mUin, getProcessType(),"theme.grap.keyback", "", "", 2,"", mCallbackReceiver);
					}
				}
				} else {
					if(!isThemeHb){
					ReportUtil.report(mUin, getProcessType(),"redpackets.opened.back", "", "", 2,"", mCallbackReceiver);
					}
					else{
						if(6 == mGrapHBState){
							ReportUtil.report(mUin, getProcessType(),"theme.detail.back", "", "", 2,"", mCallbackReceiver);
						}else{
					    ReportUtil.report(mUin, getProcessType(),"theme.grap.back", "", "", 2,"", mCallbackReceiver);
						}
					}
				}
				
				Logger.log("onActivityResult", "onClick mBackBtn");
				Bundle b = new Bundle();
				b.putString("retmsg", "");
				// Returns success with an empty message to the caller before closing.
				sendCallback(0, b);

				finish();

			}

		});

		mRootLayout = (RelativeLayout) findViewById(ResourceUtil.getId(mContext,
				IdRes.rootLayout));

		// A tap on the root outside the card closes with the same empty success callback.
		mRootLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("retmsg", "");

				sendCallback(0, b);

				finish();
			}
		});

		mHB_BG_layout = (ViewGroup) findViewById(ResourceUtil.getId(mContext,
				IdRes.hbBgLayout));
		// Making the card clickable lets it consume its own taps, so they do not fall through to
		// the root listener that closes the screen.
		mHB_BG_layout.setClickable(true);

		mProgressBar = (ProgressBar) findViewById(ResourceUtil.getId(mContext,
				IdRes.progressBar));

		mHBInfoLayout = (LinearLayout) findViewById(ResourceUtil.getId(mContext,
				IdRes.hbInfoLayout));
		mHBInfoLayout.setClickable(true);

		// For a theme packet in state 0 the panel offers a reply: with a theme config it opens the
		// send screen, otherwise the receiver list. In all other cases send mode opens the send
		// screen and the rest open the single-packet detail, which itself refuses states -1 and 4.
		mHBInfoLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isThemeHb && mGrapHBState == 0){
					if (!TextUtils.isEmpty(themeConfig)) {
						ReportUtil.report(mUin, getProcessType(),"theme.grap.repay", "", "", 2,"", mCallbackReceiver);
						goToSendHbActivity();
						Logger.log("graphb", "feedback hb");
					} else {
						goToHbListActivity();
					}
				}  else{
				if (isSendMode) {
					ReportUtil.report(mUin, getProcessType(),"redpackets.opened.send", "", "", 2,"", mCallbackReceiver);
					goToSendHbActivity();
				} else {
					ReportUtil.report(mUin, getProcessType(),"redpackets.opened.details", "", "", 2,"", mCallbackReceiver);
					goToHbDetailActivity();
				}
				}
			}
		});

		mShowHbDetailBtn = (TextView) findViewById(ResourceUtil.getId(mContext,
				IdRes.showHbDetailBtn));

		mSenderIconBg = (RelativeLayout) findViewById(ResourceUtil.getId(mContext,
				IdRes.senderIconBg));
		mSenderIcon = (ImageView) findViewById(ResourceUtil.getId(mContext,
				IdRes.senderIcon));
		mSenderInfo = (TextView) findViewById(ResourceUtil.getId(mContext,
				IdRes.senderInfo));
		mWishWord = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.wishWord));

		mHBCount = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.hbCount));
		mHBCountYuan = (TextView) findViewById(ResourceUtil.getId(mContext,
				IdRes.hbCountYuan));
		// Acts only once an amount has been shown, since the added-to-balance label becomes
		// visible together with the amount; it then opens the balance screen.
		mHBCount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mHBAddedToYue.getVisibility() == View.VISIBLE){	
					if(!isThemeHb){
						ReportUtil.report(mUin, getProcessType(),"redpackets.opened.balance", "", "", 2,"", mCallbackReceiver);	 
					}
					else{
						ReportUtil.report(mUin, getProcessType(),"theme.grap.balance", "", "", 2,"", mCallbackReceiver);					
					}
						Intent intent = new Intent(GrapHbActivity.this, MyBalanceActivity.class);
						startActivity(intent);				 
				}
				
			}
		});
		mHBAddedToYue = (TextView) findViewById(ResourceUtil.getId(mContext,
				IdRes.hbAddedToYue));
		mHBErrorText = (TextView) findViewById(ResourceUtil.getId(mContext,
				IdRes.hbErrorText));
		mHBInvalidIcon = (ImageView) findViewById(ResourceUtil.getId(mContext,
				IdRes.hbInvalidIcon));
		mPinIcon = (ImageView) findViewById(ResourceUtil.getId(mContext,
				IdRes.pinIcon));
		if (isThemeHb) {
			mThemeHbTitleLayout = (LinearLayout) findViewById(ResourceUtil.getId(
					mContext, IdRes.themeHbTitleLayout));
			mLoadThemeImgLayout = (LinearLayout) findViewById(ResourceUtil.getId(
					mContext, IdRes.loadThemeImgLayout));			
		}
		// Loads the VIP background from a local file off the main thread; because this runs on
		// each initViews call, the theme relayout loads it again.
		if(hasVipBg){
			mVipBgImg = (ImageView) findViewById(ResourceUtil.getId(mContext, IdRes.vipBgImg));
			if(mVipBgImg != null){
				LoadVipImageTask task = new LoadVipImageTask();
				task.execute(vipBgImage);
			}
		}
	}
	
	/**
	 * Decodes a local image path in the background and sets it as the VIP background on the main
	 * thread; an empty path or missing file leaves the background unchanged.
	 */
	private class LoadVipImageTask extends AsyncTask<String, Void, Void> {

		private Bitmap bitmap = null;
		
		@Override
		protected Void doInBackground(String... params) {
			String path = params[0];
			if (!Utils.isEmpty(path)) {
				File file = new File(path);
				if (file.exists()) {
					bitmap = BitmapFactory.decodeFile(path);
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			if(bitmap != null){
				mVipBgImg.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		}
	}
		
	/**
	 * Turns the card into an error display: the amount, sender details, info panel and pin are
	 * hidden, and the invalid icon and the given text are shown.
	 */
	private void showErrorState(String errText) {
		mHBCount.setVisibility(View.GONE);
		mHBInvalidIcon.setVisibility(View.VISIBLE);
		mHBErrorText.setText(errText);
		mHBErrorText.setVisibility(View.VISIBLE);
		mHBInfoLayout.setVisibility(View.GONE);
		mSenderIconBg.setVisibility(View.GONE);
		mSenderIcon.setVisibility(View.GONE);
		mSenderInfo.setVisibility(View.GONE);
		mWishWord.setVisibility(View.GONE);
		mPinIcon.setVisibility(View.GONE);
	}

	/**
	 * Draws a result from intent data without a network request, for send-mode details in
	 * onCreate. The sender goes through the sender format resource and is cut to width 160, the
	 * wish to 224. A non-empty amount also shows the unit and balance labels and reports success.
	 * iconurl is handed to LoadQQIconTask as a file path, which falls back to the default face.
	 */
	private void showGrapResult(String sender, String wishingWord,
			String amount, String sendUin, String iconurl) {
		ReportUtil.reportDirect(mUin,getProcessType(), "redpackets.opened.show", "", "", 2, "", mCallbackReceiver);
		mRootLayout.setVisibility(View.VISIBLE);
		// Posting with no delay starts the show animation in a later handler message rather than
		// inside this call.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mHB_BG_layout.startAnimation(AnimationUtils.loadAnimation(
						mContext,
						ResourceUtil.getAnim(mContext, AnimIds.hbShow)));
				mHB_BG_layout.setVisibility(View.VISIBLE);
			}
		}, 0);
		sender = String.format(
				ResourceUtil.getString(mContext, ResourceIds.hbSenderFormat),
				sender);

		int maxWidth = 160;
		sender = Utils.ellipsize(mContext, sender, maxWidth,
				mSenderInfo.getPaint());
		mSenderInfo.setText(sender);

		mWishWord.setText("");
		if (!TextUtils.isEmpty(wishingWord)) {
			wishingWord = Utils.ellipsize(mContext, wishingWord, 224,
					mWishWord.getPaint());
			mWishWord.setText(wishingWord);
		}

		if (!TextUtils.isEmpty(amount)) {
			mHBCount.setText(Utils.formatAmount(amount));
			mHBCountYuan.setVisibility(View.VISIBLE);
			mHBAddedToYue.setVisibility(View.VISIBLE);
			ReportUtil.report(mUin,getProcessType(), "redpackets.opened.success", "", "", 2, "", mCallbackReceiver);
		}

		LoadQQIconTask senderIconTask = new LoadQQIconTask();
		senderIconTask.execute(new String[] { iconurl });

		mPinIcon.setVisibility(View.INVISIBLE);
		mShowHbDetailBtn.setText("给小伙伴也发个红包");
	}

	/**
	 * Posts to mHandler so views are touched on the handler's thread; with no handler nothing
	 * happens. Only replies from HbRequestHandlerHolder with code 1 or 41, the two codes
	 * sendGrapHbRequest is called with here, are treated as grab data.
	 */
	@Override
	public void onBLCallback(final String cmd, final int requestCode,
			final JSONObject result) {
		super.onBLCallback(cmd, requestCode, result);

		if (mHandler != null) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (mProgressBar != null) {
						mProgressBar.setVisibility(View.GONE);
					}

					if (cmd.equals(HbRequestHandlerHolder.className)) {
						switch (requestCode) {
						case 1:
						case 41:
							onHbDataReceived(result);
							break;
						}
					}
				}
			});
		}
	}

	/**
	 * Error replies hide the progress bar and the card, then branch on retcode.
	 */
	@Override
	public void onBLCallbackError(final String cmd, final int requestCode,
			final JSONObject result) {
		super.onBLCallbackError(cmd, requestCode, result);

		if (mHandler != null) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (mProgressBar != null) {
						mProgressBar.setVisibility(View.GONE);
					}

					if (mRootLayout != null) {
						mRootLayout.setVisibility(View.GONE);
					}

					String err_code = result.optString("retcode");
					Logger.log("onBLCallbackError err_code", err_code);

					// retcode = 66210007 時清除快取的 skey，然後重送一次請求
					if ("66210007".equals(err_code) && !TextUtils.isEmpty(mSkey)) {
						// On retcode 66210007 while a cached wallet key is held, the key, its
						// sequence and expiry are cleared and saved, and the same request code is
						// sent again. Because the branch needs a non-empty key, a repeat of this
						// code afterwards takes the dialog branch unless a key has been cached
						// again.
						mSkey = "";
						mTrans_seq_Wallet = 0;
						mSkeyExpireTime = 0;
						saveDefaultSkey(mSkeyExpireTime, mSkey, mTrans_seq_Wallet);
						sendGrapHbRequest(requestCode);
					} else if ("66201013".equals(err_code)) {
						// Retcode 66201013 shows the card anyway, with the server's retmsg in the
						// error state, and leaves the screen open.
						mRootLayout.setVisibility(View.VISIBLE);
						mHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								mHB_BG_layout
										.startAnimation(AnimationUtils
												.loadAnimation(
														mContext,
														ResourceUtil
																.getAnim(mContext,
																		AnimIds.hbShow)));
								mHB_BG_layout.setVisibility(View.VISIBLE);
							}
						}, 0);
						String errMsg = result.optString("retmsg");
						showErrorState(errMsg);
					} else {
						// Any other error keeps the card hidden and shows an error dialog.
						if (mRootLayout != null) {
							mRootLayout.setVisibility(View.GONE);
						}
						PayHelper.showErrorDialog(mContext, cmd, requestCode, result,
								mEnterType);
					}
				}
			});
		}
	}
	
	/**
	 * Default type for reports; field initializers run before onCreate, so getProcessType returns
	 * 129 until a branch reassigns it.
	 */
	private int processType = 129;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IgetImmersiveConfig().isNeedColor=false;
		
		setContentView(ResourceUtil.getLayout(mContext, LayoutRes.grapHb));

		mExitEnable = false;

		Intent intent = getIntent();
		mUin = intent.getStringExtra("uin");
		mListid = intent.getStringExtra("listid");
		groupId = intent.getStringExtra("groupid");
		groupType = intent.getStringExtra("grouptype");
		groupUin = intent.getStringExtra("groupuin");
		mName = intent.getStringExtra("name");
		Logger.debug("CFT", "mName is " + mName);
		mAnswer = intent.getStringExtra("answer");
		mAuthKey = intent.getStringExtra("authkey");
		Logger.debug("CFT", "authkey is " + (TextUtils.isEmpty(mAuthKey) ? "empty" : "set"));
		themeImageUrl = intent.getStringExtra("cftImageUrl");
		Logger.debug("CFT", "themeHb image url received from AIO is " + themeImageUrl);
		vipBgImage = intent.getStringExtra("vipBgImage");
		// The channel extra defaults to 1. Bit 0x0008 decides the VIP background: 9 & 8 = 8
		// enables it, while 4 & 8 = 0 does not.
		channel = intent.getIntExtra("channel", 1);
		faceFileUtil = new QQFaceFileUtil(new MyQQFaceFileListener());
		if(!Utils.isBlank(vipBgImage) && (intent.getIntExtra("channel", 1)& 0x0008)  > 0){
			hasVipBg = true;
		}
		// initViews runs before isThemeHb is set, so this first pass binds only the common views.
		initViews();
		// A non-blank theme image URL marks a theme packet and switches the report type to 149.
		if (!Utils.isBlank(themeImageUrl)) {
			isThemeHb = true;
			processType = 149;
		}
		Logger.debug("CFT", "theme is " + isThemeHb);
	
		String detailInfo = intent.getStringExtra("detailinfo");
		// Detail info is read only for non-theme packets; unparsable JSON is logged and falls
		// through to the normal request.
		if(!isThemeHb && !Utils.isBlank(detailInfo)) {
			Logger.debug("CFT", "detailinfo received is " + detailInfo);
			JSONObject detailInfoObj;
			try {
				detailInfoObj = new JSONObject(detailInfo);
				if (detailInfoObj != null) {
					int sendChannel = detailInfoObj.optInt("channel");
					Logger.debug("CFT", "SEND CHANNEL IS " + sendChannel);
					// Channel 2 is grabbed with request code 41 and the channel flag set.
					if (sendChannel == 2) {
						isChannelTwo = true;
						sendGrapHbRequest(41);
						return;
					} else if (sendChannel == 4 || (sendChannel & 0x0004) > 0 && sendChannel > 8) {
						String send_name = detailInfoObj.optString("send_name");
						String wishing = detailInfoObj.optString("wishing");
						String amount = detailInfoObj.optString("amount");
						String iconurl = detailInfoObj.optString("mch_icon");
						String sendUin = detailInfoObj.optString("send_uin");
						isSendMode = true;
						processType = 151;
						showGrapResult(send_name, wishing, amount, sendUin, iconurl);
						return;
					} 
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
				
	
		// Every other case, including theme packets, sends the ordinary grab request with code 1.
		sendGrapHbRequest(1);
		
	}

	@Override
	protected void onProgressCanceled(NetProgress netProgress) {
		Bundle b = new Bundle();
		JSONObject result = new JSONObject();
		try {
			result.putOpt("err_msg",
					getString(ResourceUtil
							.getStringId(mContext, ResourceIds.userCanceled)));
		} catch (Exception ex) {
		}

		b.putString("retmsg",  result.toString());
		sendCallback(-1, b);
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Builds the grab request from the intent fields and sends it through HbRequestHandlerHolder
	 * with a cancelable loading message, so a cancel lands in onProgressCanceled. putOpt skips
	 * null values, so extras missing from the intent are left out rather than sent as null. A
	 * JSONException is logged and whatever was built is still sent.
	 */
	protected void sendGrapHbRequest(int reqCmd) {
		JSONObject grapHbObj = null;

		try {
			grapHbObj = new JSONObject();
			grapHbObj.putOpt("listid", mListid);
			grapHbObj.putOpt("groupid", groupId);
			grapHbObj.putOpt("grouptype", groupType);
			grapHbObj.putOpt("groupuin", groupUin);
			grapHbObj.putOpt("name", mName);
			grapHbObj.putOpt("answer", mAnswer);
			grapHbObj.putOpt("authkey", mAuthKey);
			grapHbObj.putOpt("uin", mUin);
			if (isChannelTwo) {
				grapHbObj.putOpt("channel", "2");
			}
			// agreement is "1" once the user has accepted the state-7 protocol dialog, as stored
			// in per-uin preferences.
			if(isAgreeContract()){
				grapHbObj.putOpt("agreement", "1");
			} else {
				grapHbObj.putOpt("agreement", "0");
			}
			
			loadDefaultSkey();
			// A cached wallet key is used only with a non-zero expiry, and it goes out with type
			// "0" and its saved trans_seq. Otherwise the host key and its type are sent with a
			// fresh trans_seq.
			if (!TextUtils.isEmpty(mSkey) && mSkeyExpireTime != 0) {
				grapHbObj.put("skey", mSkey);
				grapHbObj.putOpt("skey_type", "0");
				Logger.debug("CFT", "CFT skey is sent");
			} else {
				grapHbObj.put("skey", mQqSkey);
				grapHbObj.putOpt("skey_type",mQqSkeyType);
				// 随机生成trans_seq
				Random rand = new Random();
				// Worked example: a nextInt() of -37 gives abs 37, and 37 % 16 = 5.
				mTrans_seq_Wallet = Math.abs(rand.nextInt()) % 16;
				Logger.debug("CFT", "random num is " + mTrans_seq_Wallet);
				Logger.debug("CFT", "QQ skey is sent");
			}

			grapHbObj.put("trans_seq", mTrans_seq_Wallet);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendActivityRequestCancelable(reqCmd, grapHbObj,
				HbRequestHandlerHolder.className,getString(ResourceUtil
						.getStringId(mContext, ResourceIds.grapHbLoading)));
	}

	protected void sendHbDetailRequest() {
		// 跳转到网页上侧显示
		try {
			// Opens the packet detail page through startQQBrowserForResult, with listid, groupid
			// and grouptype appended as query parameters; failures are only logged.
			StringBuffer buffer = new StringBuffer();
			buffer.append("https://wallet.example/mqq/hongbao/detail.shtml?_wv=2098179&_wvNb=D12928&f=3&")
					.append("listid=")
					.append(mListid)
					.append("&groupid=")
					.append(groupId)
					.append("&grouptype=")
					.append(groupType);

			Logger.log("单个红包详情  url", buffer.toString());
			startQQBrowserForResult(buffer.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 帶著 Query String 去開啟 web 簡化實名身分驗證
	 * 
	 * @param queryStr
	 */
	protected void sendJianHuaUserRequest(String queryStr) {
		// queryStr is appended straight after the base parameters, so it must begin with its own
		// "&" separator; any exception is ignored.
		try {
			StringBuffer buffer = new StringBuffer();
			buffer.append("https://wallet.example/mqq/hongbao/auth.shtml?_wv=2098179&_wvNb=D12928");
			buffer.append(queryStr);
			Logger.log("简化注册用户  url", buffer.toString());
			startQQBrowserForResult(buffer.toString());
		} catch (Exception e) {
		}
	}

	/**
	 * Acts only when the dialog message is missing or its retcode is not "0": it closes the screen
	 * and returns the retcode as the error code. A missing or non-numeric retcode gives -1, since
	 * optString yields "" and parseInt throws. An empty retmsg becomes the code followed by ": "
	 * and fixed error text.
	 */
	@Override
	public void onDialogOKClick(String cmd, int requestCode,
			JSONObject messageObj, int whichButton) {
		if (messageObj == null
				|| !"0".equals(messageObj.optString("retcode"))) {
			int errcode = -1;
			String retmsg = "";
			if (messageObj != null) {
				try {
					errcode = Integer.parseInt(messageObj
							.optString("retcode"));
				} catch (NumberFormatException nfe) {
					errcode = -1;
				}
				retmsg = messageObj.optString("retmsg");
			}
			if ("".equals(retmsg)) {
				retmsg = errcode + ": 系统异常";
			}
			Bundle b = new Bundle();
			JSONObject result = new JSONObject();
			try {
				result.putOpt("err_msg", retmsg);
			} catch (Exception ex) {
			}

			b.putString("retmsg", result.toString());
			sendCallback(errcode, b);
			finish();
		}
	}

	/**
	 * Opens the detail screen with the intent fields, the state and the stored response parts as
	 * JSON strings, then finishes. States -1 (no response or no state) and 4 return at once and
	 * leave this screen open.
	 */
	protected void goToHbDetailActivity() {
		if (-1 == mGrapHBState || 4 == mGrapHBState)
			return;
		Intent intent = new Intent(this,
				com.gardatec.android.qqplugin.activity.HbDetailActivity.class);
		intent.putExtra("listid", mListid);
		intent.putExtra("groupid", groupId);
		intent.putExtra("grouptype", groupType);
		intent.putExtra("name", mName);
		intent.putExtra("answer", mAnswer);
		intent.putExtra("authkey", mAuthKey);
		intent.putExtra("channel", channel);
		intent.putExtra("graphb_state", mGrapHBState);
		if (mSendObj != null) {
			intent.putExtra("send_object", mSendObj.toString());
		}
		if (mRecvObj != null) {
			intent.putExtra("recv_object", mRecvObj.toString());
		}
		if (mSelfObj != null) {
			intent.putExtra("self_object", mSelfObj.toString());
		}
		if (mRecvArray != null) {
			intent.putExtra("recv_array", mRecvArray.toString());
		}
		intent.putExtra("from_out", true);
		startActivity(intent);
		finish();
	}

	/**
	 * Opens the receiver list for the same packet and finishes; states -1 and 4 are refused as in
	 * goToHbDetailActivity.
	 */
	protected void goToHbListActivity() {
		if (-1 == mGrapHBState || 4 == mGrapHBState)
			return;
		Intent intent = new Intent(this,
				HbListActivity.class);
		intent.putExtra("listid", mListid);
		intent.putExtra("groupid", groupId);
		intent.putExtra("from_out", true);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Starts the host app's send screen from the outer activity, reports success with an empty
	 * message and finishes. Theme extras are added only for theme or flag-0x0040 packets with a
	 * non-empty themeConfig. extra_data then marks a reply and names the original sender as
	 * recipient with type "1".
	 */
	protected void goToSendHbActivity() {
		Intent intent = new Intent();
		JSONObject extraData = new JSONObject();
		intent.putExtra("come_from", 2);
		if ((isSpecialChannel || isThemeHb) && !TextUtils.isEmpty(themeConfig)) {
			intent.putExtra("theme", true);
			intent.putExtra("theme_config", themeConfig);
			intent.putExtra("app_info", mAppInfo);
			try {
				extraData.put("feedback", true);
				String sendUin = mSendObj.optString("send_uin");
				if(!TextUtils.isEmpty(sendUin)){
					extraData.put("recv_uin", sendUin);
					extraData.put("recv_type", "1");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		intent.putExtra("extra_data", extraData.toString());
		// SINGLE_TOP reuses the send screen when it is already on top instead of stacking another
		// one.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setClassName(getOutActivity(), "com.tencent.mobileqq.activity.dorrario.SendHbActivity");
		getOutActivity().startActivity(intent);
		Bundle b = new Bundle();
		b.putString("retmsg", "");
		sendCallback(0, b);

		finish();
	}

	/**
	 * Stores the grab response and its parts, with state defaulting to -1. It then runs, in order,
	 * the theme relayout, key caching, card display, sender icon and report type, and ends with
	 * showHbDetail, which needs the rebound views and the new processType.
	 */
	private void onHbDataReceived(JSONObject result) {
		mHBdata = result;
		Logger.debug("CFT", "hb data received, state is " + mHBdata.optInt("state", -1));
		mGrapHBState = mHBdata.optInt("state", -1);
		mSendObj = mHBdata.optJSONObject("send_object");
		mRecvObj = mHBdata.optJSONObject("recv_object");
		mSelfObj = mHBdata.optJSONObject("self_object");
		mRecvArray = mHBdata.optJSONArray("recv_array");
		
		// A theme packet in state 0 swaps to the theme layout, so initViews must run again to
		// rebind every view field, now including the theme-only layout that receives the theme
		// image.
		if(isThemeHb && mGrapHBState == 0){			 
			setContentView(ResourceUtil.getLayout(mContext, LayoutRes.grapThemeHb));
			initViews();		 	
			if (!Utils.isBlank(themeImageUrl)) {
				ImageLoader.getInstance(mContext).loadThemeImage(Utils.normalizeUrl(themeImageUrl), mLoadThemeImgLayout, mUin);			
			}
		}

		String skey = mHBdata.optString("skey");
		int trans_seq = mHBdata.optInt("trans_seq");
		int skey_expire = mHBdata.optInt("skey_expire");
		Logger.debug("CFT", "skeyexpire time is " + mSkeyExpireTime);

		// A returned wallet key replaces the cached one together with its trans_seq, but is saved
		// only with a non-zero skey_expire in seconds: 7200 gives now plus 7,200,000 ms. The 1000L
		// keeps the product in long.
		if (!TextUtils.isEmpty(skey)) {
			 mSkey = skey;
			 mTrans_seq_Wallet = trans_seq;
			 if (skey_expire != 0) {
			 mSkeyExpireTime = System.currentTimeMillis() + skey_expire *
			 1000L;
			 saveDefaultSkey(mSkeyExpireTime, mSkey, mTrans_seq_Wallet);
			 }
		}
		
		// States 1, 5, 6 and 7 leave this screen or show a dialog in showHbDetail, so the card is
		// not animated in for them.
		if(5 != mGrapHBState && 1 != mGrapHBState && 6 != mGrapHBState && 7 != mGrapHBState){
		mRootLayout.setVisibility(View.VISIBLE);
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mHB_BG_layout.startAnimation(AnimationUtils.loadAnimation(
						mContext,
						ResourceUtil.getAnim(mContext, AnimIds.hbShow)));
				mHB_BG_layout.setVisibility(View.VISIBLE);
			}
		}, 0);
		}
		if (mSendObj != null) {
			String uin = mSendObj.optString("send_uin");
			// This local channel comes from the response and shadows the intent field of the same
			// name.
			int channel = mSendObj.optInt("channel");
			// The sender icon is fetched only for states other than 4, -1, 1, 6 and 7. Channel 2
			// loads an image URL, scaled to HB_ICON_SIZE and rounded. Channel 5 or flag 0x0010
			// asks for a group face through mHandler. Other channels request a face for the sender
			// uin.
			if (4 != mGrapHBState && -1 != mGrapHBState && 1 != mGrapHBState && 6 != mGrapHBState && 7 != mGrapHBState) {
				if (channel == 2) {
					String iconurl = mSendObj.optString("mch_icon");
					if (!Utils.isBlank(iconurl)) {
						ImageLoader.getInstance(mContext).load(iconurl, new ResultCallback() {

							@Override
							public void onResult(Object iconBitmap) {
								if (iconBitmap != null
										&& iconBitmap instanceof Bitmap) {
									Bitmap bitmap = (Bitmap) iconBitmap;
									bitmap = Bitmap.createScaledBitmap(bitmap,
											HB_ICON_SIZE, HB_ICON_SIZE, true);
									bitmap = Utils.toRoundBitmap(bitmap);
									mSenderIcon.setImageBitmap(bitmap);
								}
							}
						});
					}
				} else if (channel == 5 || (channel & 0x0010) > 0) {
					faceFileUtil.requestGroupFace(mHandler, uin);
				} else {
					faceFileUtil.requestFace(uin, this);
				}
			}
			
	 
				// The report type is taken from the response channel, tested in this order. 5 or
				// flag 0x0010 gives 148 when grouptype is "6" and 147 otherwise. 6 or flag 0x0020
				// gives 152. Flag 0x0040 gives 156 and marks a special channel. For example 0x30
				// has both of the first two flags and gets 147 or 148, because 0x0010 is tested
				// first.
				if (channel == 5) {
					if("6".equals(groupType)){
						processType = 148;
					} else {
						 processType = 147;
					}
				} else if (channel == 6) {
					processType = 152;
				} else if ((channel & 0x0010) > 0){
					if("6".equals(groupType)){
						processType = 148;
					} else {
						 processType = 147;
					}
				}else if((channel &  0x0020) > 0){
					processType = 152;
				} else if((channel &  0x0040) > 0){
					processType = 156;
					isSpecialChannel = true;
				}
			}
	 
		showHbDetail();
	}

	/**
	 * faceFileUtil的回调函数
	 */
	class MyQQFaceFileListener implements  ResultCallback {

		/**
		 * Expects the face file path as a String and decodes it off the main thread; a null result
		 * leaves the icon unchanged.
		 */
		public void onResult(Object result) {
			if(result != null){
			String path = (String)result;
			Logger.log("onGetFaceFilePath path=", "path=" + path);
			LoadQQIconTask senderIconTask = new LoadQQIconTask();
			senderIconTask.execute(path);
			}
		} 
	}
	
	/**
	 * Decodes the sender face at HB_ICON_SIZE in the background, falls back to the default face
	 * when the path is empty or decoding gives null, and sets the result on the main thread.
	 */
	private class LoadQQIconTask extends AsyncTask<String, Void, Void> {

		private Bitmap icon = null;
		@Override
		protected Void doInBackground(String... params) {
			String path = params[0];
			if (!Utils.isEmpty(path)) {
				icon = QQFaceFileUtil.decodeFace(path, HB_ICON_SIZE);
			}
	
			if (icon == null) {
				icon = QQFaceFileUtil.getDefaultFace(mContext, HB_ICON_SIZE);
	
			}
			return null;
		}
	
		@Override
		protected void onPostExecute(Void result) {
			if (icon != null) {
				mSenderIcon.setImageBitmap(icon);
			}
		}
	}
	
	/**
	 * Fills the card from the stored response and then acts on mGrapHBState; before a response
	 * arrives it does nothing. Ordinary packets report through addShowHbData, theme packets by
	 * state.
	 */
	public void showHbDetail() {
		if (mHBdata == null) {
			return;
		}
		if (!isThemeHb) {
			addShowHbData();
		} else {
			if (6 == mGrapHBState) {
				ReportUtil.report(mUin,getProcessType(),"theme.detail.show", "", "", 2,"", mCallbackReceiver);
			} else {
				ReportUtil.report(mUin,getProcessType(),"theme.grap.show", "", "", 2,"", mCallbackReceiver);
			}
		}
		if (mSendObj != null) {
			String wishingWord = mSendObj.optString("wishing");
			if (!TextUtils.isEmpty(wishingWord)) {
				wishingWord = Utils.ellipsize(mContext, wishingWord,
						224, mWishWord.getPaint());
				mWishWord.setText(wishingWord);
			}

			int channel = mSendObj.optInt("channel");
			// The name line comes straight from send_name for channel 2, and for group packets
			// (channel 5 or flag 0x0010) sent by this uin. Other senders get a nickname that is
			// looked up asynchronously.
			if (channel == 2) {
				String name = mSendObj.optString("send_name");
				name = String.format(
						ResourceUtil.getString(mContext, ResourceIds.hbSenderFormat),
						name);
				int maxWidth = 160;
				name = Utils.ellipsize(mContext,name, maxWidth,
						mSenderInfo.getPaint());
				mSenderInfo.setText(name);
			} else if ((channel == 5 || (channel & 0x0010) > 0)
					&& mSendObj.optString("send_uin").equals(mUin)) {
				// 群聊的红包
				String name = mSendObj.optString("send_name");
				name = String.format(
						ResourceUtil.getString(mContext, ResourceIds.hbSenderFormat),
						name);
				int maxWidth = 160;
				name = Utils.ellipsize(mContext, name, maxWidth,
						mSenderInfo.getPaint());
				mSenderInfo.setText(name);
			} else {
				// The callback posts to mHandler and rechecks the view before writing. If the
				// format resource is null, the raw nickname is used before the width-160 cut.
				QQNickUtil getNickUtil = new QQNickUtil(mHandler, new NickCallback() {

					@Override
					public void onGetQQNick(String uin, final String nick) {
						if(mHandler != null && mSenderInfo != null){
							mHandler.post(new Runnable() {

								@Override
								public void run() {
								if(mSenderInfo != null){
								String formatNick = nick;
								String format = ResourceUtil.getString(mContext, ResourceIds.hbSenderFormat);
								if(format != null){
									formatNick = String.format(format, nick);
								}
								int maxWidth = 160;
								formatNick = Utils.ellipsize(mSenderInfo.getContext(),
										formatNick, maxWidth,
										mSenderInfo.getPaint());
								mSenderInfo.setText(formatNick);
								}
								}
							});
						}
					}
				});

				getNickUtil.requestNick(groupId, mSendObj.optString("send_uin"),
						mSendObj.optInt("channel"),
						mSendObj.optString("send_name"));
			}
			// Theme and flag-0x0040 packets look up their theme config by the response's type. A
			// config together with state 0 switches the button to the return-gift text; otherwise
			// it shows the view-details text.
			if((isThemeHb) || (isSpecialChannel)){
				themeConfig = getHbThemeConfig(mSendObj.optString("type"), mUin);
			Logger.log("graphb", "theme config="+themeConfig);
			if(!TextUtils.isEmpty(themeConfig) && mGrapHBState == 0){
				mShowHbDetailBtn.setText("我要回礼");	
			}
			else 
			{
				mShowHbDetailBtn.setText("查看领取详情");	
			}
		}
			// bus_type "1" hides the pin icon while keeping its space; any other value shows it.
			if ("1".equals(mSendObj.optString("bus_type"))) {
				mPinIcon.setVisibility(View.INVISIBLE);
			} else {
				mPinIcon.setVisibility(View.VISIBLE);
			}
			// For non-theme channel 6 or flag 0x0020, the wish line is replaced by a fixed label
			// in the opaque colour 0xFF731A22, and the pin is removed from the layout.
			if (!isThemeHb && (channel == 6 || (channel & 0x0020) > 0)) {
				String wishing = "口令红包";
				mWishWord.setText(wishing);
				mWishWord.setTextColor(0xFF731A22);
				mPinIcon.setVisibility(View.GONE);
			}
		}

		// The state decides the rest. 0 shows the received amount from recv_object. 1 and 6 move
		// to the detail screen and close with success. 2 and 3 show fixed messages. 5 starts the
		// new-user screen for a result, and 7 asks for protocol agreement. Anything else,
		// including 4 and -1, shows the invalid error state.
		switch (mGrapHBState) {
		case 0:
			String amount = mRecvObj.optString("amount");
			if (!TextUtils.isEmpty(amount)) {
				Logger.debug("CFT", "amount is: " + amount);
				mHBCount.setText(Utils.formatAmount(amount));
				Logger.debug("CFT",
						"text on hbcount is: " + mHBCount.getText().toString());
				mHBCountYuan.setVisibility(View.VISIBLE);
				mHBAddedToYue.setVisibility(View.VISIBLE);
				ReportUtil.report(mUin, getProcessType(),"redpackets.opened.success", "", "", 2, "", mCallbackReceiver);
			}
			
			break;
		case 1:
			goToHbDetailActivity();

			Bundle b = new Bundle();
			b.putString("retmsg", "");
			sendCallback(0, b);

			finish();
			break;
		case 2:
				mHBCount.setVisibility(View.GONE);
				mHBErrorText.setText("来晚一步，红包被领完了");
				mHBErrorText.setVisibility(View.VISIBLE);
			break;
		case 3:
			mHBCount.setVisibility(View.GONE);
			mHBErrorText.setText("这个红包过期了哦~");
			mHBErrorText.setVisibility(View.VISIBLE);
			
			break;
		case 5:
			// The response balance is passed on; the outcome is handled in onActivityResult under
			// HB_ShiMing_BIND_RESULT_CODE.
			String balance = mHBdata.optString("balance");
			Intent intent = new Intent(this, HbNewUserActivity.class);
			intent.putExtra("balance", balance);
			startActivityForResult(intent, HB_ShiMing_BIND_RESULT_CODE);
			break;

		case 6:
			goToHbDetailActivity();

			Bundle b2 = new Bundle();
			b2.putString("retmsg", "");
			sendCallback(0, b2);

			finish();
			break;
			
		case 7:
			String protocolTitle = ResourceUtil.getString(mContext, ResourceIds.protocolTitle);
			String protocolName = ResourceUtil.getString(mContext, ResourceIds.protocolName);
			SimpleDialog dialog = DialogUtil
					.createDialog(mContext,
							230,
							null,
							protocolTitle,
							ResourceUtil.getStringId(mContext,
									ResourceIds.protocolBtnLeft),
							ResourceUtil.getStringId(mContext,
									ResourceIds.protocolBtnRight),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									// Agreeing stores the choice before resending, so the new
									// request carries agreement "1". The request code matches the
									// original: 41 for channel two and 1 otherwise.
									saveAgreeContract(true);
									if (isChannelTwo) {
										sendGrapHbRequest(41);
									} else {
										sendGrapHbRequest(1);
									}
									dialog.dismiss();
									ReportUtil.report(mUin, getProcessType(),"redpackets.identify.agree", "", "", 2,"", mCallbackReceiver);
								}
							},
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									// Declining closes with an empty success callback and sends no
									// request.
									dialog.dismiss();

									Bundle b = new Bundle();
									b.putString("retmsg", "");
									sendCallback(0, b);
									ReportUtil.report(mUin, getProcessType(),"redpackets.identify.close", "", "", 2,"", mCallbackReceiver);
									finish();
								}
							});
			dialog.setLink(protocolName, "https://wallet.example/mqq/auth/protocol_list.shtml?_wv=1");
			dialog.show();
			ReportUtil.report(mUin, getProcessType(),"redpackets.identify.show", "", "", 2,"", mCallbackReceiver);
			break;
		default:
			showErrorState("这个红包失效了哦~");
			break;
		}

	}
	
	/**
	 * Reports the show event for non-theme packets; nothing is reported without a send object.
	 * Channels other than 6 without flag 0x0020 report directly with no details. The rest report
	 * key#value pairs joined by commas. For example, state 0, amount "150", bus_type "1", channel
	 * 6 and grouptype "1" give amount#150,bus_type#1,channel#6,grouptype#1,state#0; a blank amount
	 * is sent as 0.
	 */
	protected void addShowHbData() {
		if (mSendObj != null) {
			int channel = mSendObj.optInt("channel");
			if (channel != 6 && (channel & 0x0020) <= 0) {
				ReportUtil.reportDirect(mUin, getProcessType(),"redpackets.opened.show", "", "", 2, "", mCallbackReceiver);
			} else {
				StringBuffer buffer = new StringBuffer();
				if (mGrapHBState == 0 && mRecvObj != null) {
					buffer.append("amount#");
					String amount = mRecvObj.optString("amount");
					if (!Utils.isBlank(amount)) {
						buffer.append(amount);
					} else {
						buffer.append("0");
					} 
					buffer.append(",");
				}
				buffer.append("bus_type#").append(mSendObj.optString("bus_type")).append(",");
				buffer.append("channel#").append(channel).append(",");
				buffer.append("grouptype#").append(groupType).append(",");
				buffer.append("state#").append(mGrapHBState);
				ReportUtil.report(mUin,getProcessType(), "redpackets.opened.show", buffer.toString(), "", 2, "", mCallbackReceiver);
			}
		}
	}

	/**
	 * Back is routed through the close button after setting the flag, so it reports the key-back
	 * names and closes the same way; returning true consumes the key. Other keys get default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mIsBackKeyPressed = true;
			mCloseBtn.performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Any result other than RESULT_OK, from any request, closes with an empty success callback.
	 * RESULT_OK closes only for HB_ShiMing_BIND_RESULT_CODE. For other codes the screen stays open
	 * and the result is only logged.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (resultCode == RESULT_OK) {
			if (requestCode == HB_ShiMing_BIND_RESULT_CODE) {
				Bundle b = new Bundle();
				b.putString("retmsg", "");
				sendCallback(0, b);
				finish();
				Logger.log("onActivityResult",
						"onActivityResult HB_ShiMing_BIND_RESULT_CODE");
			}

			Logger.log("onActivityResult", "onActivityResult RESULT_OK");
		} else {
			Logger.log("onActivityResult", "onActivityResult RESULT_CANCELED");
			Bundle b = new Bundle();
			b.putString("retmsg", "");
			sendCallback(0, b);
			finish();
		}
	}
	
	/**
	 * Stores the protocol choice in a preferences file named per uin; commit writes synchronously
	 * before the resend that follows.
	 */
	private void saveAgreeContract(boolean isAgree) {
		SharedPreferences sp = getSharedPreferences("qb_tenpay_hb_" + mUin,
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean("agree_wallet_contrace", isAgree);
		edit.commit();

	}

	/**
	 * Reads the same per-uin key, which is false until the user agrees.
	 */
	private boolean isAgreeContract() {
		SharedPreferences sp = getSharedPreferences("qb_tenpay_hb_" + mUin,
				Context.MODE_PRIVATE);
		return sp.getBoolean("agree_wallet_contrace", false);
	}

}
