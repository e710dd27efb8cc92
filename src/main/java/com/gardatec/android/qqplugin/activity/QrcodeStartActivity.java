/*
 * Drives the receive-money QR screen: it draws a QR code from the user's uin and an auth code,
 * optionally tied to an amount and description, and shows a card for each payer as push messages
 * arrive. onCreate registers the push receiver, builds the views, either requests account info or
 * restores it from TransInfoManager, and then calls loadAuthCode, which reuses the cached code or
 * asks the server for a new one. Request callbacks and push messages are posted to mHandler and
 * end up in QrcodeStartActivity$3, $2 and updateUserView. Face images come back through
 * mIpcRecevier into onFaceFileReady. isActive and the static isAmountSet decide what is drawn.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.PayRequestBuilderHolder;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.logic.UiEvent;
import com.gardatec.android.qqplugin.control.QrTransUserCard;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.android.qqplugin.util.DrawableRes;
import com.gardatec.android.qqplugin.util.ViewIds;
import com.gardatec.android.qqplugin.util.LayoutIds;
import com.gardatec.android.qqplugin.util.ResIds;
import com.gardatec.android.qqplugin.util.AnimIds;
import com.gardatec.android.qqplugin.util.ResUtil;
import com.gardatec.android.qqplugin.util.TraceReporter;
import com.gardatec.android.qqplugin.util.TransInfoManager;
import com.gardatec.android.qqplugin.util.QrcodeCache;
import com.gardatec.android.qqplugin.util.PluginConstants;
import com.gardatec.android.qqplugin.util.LocalBroadcast;
import com.gardatec.android.qqplugin.util.LogUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QrcodeStartActivity extends NetBaseActivity implements View.OnClickListener {
	/**
	 * Receiver for the logo face request; updateUserView swaps in a per-card receiver only for the
	 * duration of its loadFaceImage call.
	 */
	protected QrcodeStartActivity$MyResultReceiver mIpcRecevier = new QrcodeStartActivity$MyResultReceiver(this,
			new Handler());
	private BroadcastReceiver pushReceiver;
	private int lastStatus;
	/**
	 * Limit passed to the amount screen; it is replaced by the cached limit each time that screen
	 * is opened.
	 */
	private long amountLimit = 100000000L;
	private JSONObject requestParams;
	/**
	 * Width and height passed to Utils.scaleBitmap for every logo and card image.
	 */
	public static int TRANS_ICON_SIZE = 240;
	private int prevAmount;
	private String shopName;

	/**
	 * Reports a trace event keyed "transfer.qrcode." plus the event, e.g. "show" becomes
	 * "transfer.qrcode.show", along with the current uin, token, fee and source.
	 */
	protected void addTraceData(String event) {
		StringBuffer buffer = new StringBuffer().append("transfer.qrcode.").append(event);
		int processType = getProcessType();
		TraceReporter.report(this.mUin, processType,buffer.toString(), this.mPayTokenId, this.mTotalFee,this.mComeFrom, this.mAppInfo,this.mCallbackReceiver);
	}

	/**
	 * Same report, but with a caller-chosen prefix in place of the fixed one.
	 */
	protected void addTraceData(String prefix, String event) {
		StringBuffer buffer = new StringBuffer().append(prefix).append(event);
		int processType = getProcessType();
		TraceReporter.report(this.mUin, processType,buffer.toString(), this.mPayTokenId, this.mTotalFee,this.mComeFrom, this.mAppInfo,this.mCallbackReceiver);
	}

	/**
	 * Sends callback code -1 with no data before finishing; both the back button and the back key
	 * end up here.
	 */
	public void back() {
		sendCallback(-1, null);
		finish();
	}

	private void applyAmount(float value) {

	}

	private void applyStatus(int status) {

	}

	/**
	 * True from onCreate until onDestroy; QR drawing and push-driven card updates are skipped
	 * while it is false.
	 */
	boolean isActive;
	private ImageView qrBackground;
	private LinearLayout cardContainer;
	private Button confirmButton;
	private TextView amountText;
	private TextView descText;
	private ImageView logoImage;
	/**
	 * Payer cards keyed by from_uin; cards that reached status 3 are left out, so a later message
	 * for that payer adds a fresh card.
	 */
	private Map cardMap = new HashMap<>();
	private TextView setAmountText;
	private TextView emptyHint;
	private Button guideButton;
	/**
	 * Chooses the image source: the face file when path names an existing file, otherwise the
	 * DEFAULT_LOGO drawable. The scaled and processed bitmap goes onto card when one is given,
	 * else onto logoImage. A bitmap that fails to decode changes nothing.
	 */
	final void onFaceFileReady(String path, QrTransUserCard card) {
		LogUtil.log("onGetFaceFilePath1 path=", "path=" + path);
		if (path != null && !TextUtils.isEmpty(path)) {
			File file = new File(path);
			LogUtil.log("onGetFaceFilePath1", "!TextUtils.isEmpty(path)");
			if(file.exists()) {
				Bitmap b = BitmapFactory.decodeFile(path) ;
				if (b != null) {
					if (card != null) {
						card.setLogo(Utils.processBitmap(Utils.scaleBitmap(b,
								TRANS_ICON_SIZE, TRANS_ICON_SIZE)));
						this.mIpcRecevier.setCard(null);
					} else {
						logoImage
								.setImageBitmap(Utils.processBitmap(Utils
										.scaleBitmap(b, TRANS_ICON_SIZE,
												TRANS_ICON_SIZE)));
					}
				}
				LogUtil.log("onGetFaceFilePath1", "exists");
			} else {
				Bitmap b = BitmapFactory.decodeResource(
						mContext.getResources(), ResUtil.getDrawableId(
								mContext, DrawableRes.DEFAULT_LOGO));
				if (b != null) {
					if (card != null) {
						card.setLogo(Utils.processBitmap(Utils.scaleBitmap(b,
								TRANS_ICON_SIZE, TRANS_ICON_SIZE)));
						this.mIpcRecevier.setCard(null);
					} else {
						logoImage
								.setImageBitmap(Utils.processBitmap(Utils
										.scaleBitmap(b, TRANS_ICON_SIZE,
												TRANS_ICON_SIZE)));
					}
				}

				LogUtil.log("onGetFaceFilePath1", "tenpay_ico_qq_default");
			}
		} else {
			Bitmap b = BitmapFactory.decodeResource(mContext.getResources(),
					ResUtil
							.getDrawableId(mContext, DrawableRes.DEFAULT_LOGO));
			if (b != null) {
				if (card != null) {
					card.setLogo(Utils.processBitmap(Utils.scaleBitmap(b,
							TRANS_ICON_SIZE, TRANS_ICON_SIZE)));
					this.mIpcRecevier.setCard(null);
				} else {
					this.logoImage.setImageBitmap(Utils.processBitmap(Utils
							.scaleBitmap(b, TRANS_ICON_SIZE, TRANS_ICON_SIZE)));
				}
			}

			LogUtil.log("onGetFaceFilePath1", "tenpay_ico_qq_default");
		}
	}

	/**
	 * Static, so it is shared by every instance and outlives the activity; onDestroy resets it.
	 */
	private static boolean isAmountSet = false;
	private int lastAmount;
	/**
	 * Amount text from the amount screen, e.g. "12.5"; empty or null means the QR code carries no
	 * amount.
	 */
	private String mAmount;
	private String mDesc;

	// Lets QrcodeStartActivity$3 reach the private showQrCode.
	static void showQrCode(QrcodeStartActivity activity, String ticket) {
		activity.showQrCode(ticket);
	}

	/**
	 * Draws only while active; without a ticket the old QR image stays, but the amount view is
	 * still refreshed from isAmountSet.
	 */
	private void showQrCode(String ticket) {
		
		if (isActive) {
			if (ticket != null) {
				try {
					StringBuffer codeBuf = new StringBuffer();

					// The link carries mUin, the ticket and the URL-encoded shop name;
					// String.valueOf turns a null shop name into the text "null" before encoding.
					codeBuf.append("http://wallet.example/wallet/qrcode.htm?m=tenpay&a=1&u=")
							.append(mUin)
							.append("&ac=")
							.append(ticket)
					        .append("&n=")
					        .append(URLEncoder.encode(String.valueOf(this.shopName), "UTF-8"))
							.append("&f=wallet");
					// Any failure while encoding or building the code leaves the previous QR
					// background in place.
					BitmapDrawable bd = new BitmapDrawable(Utils.createQrCode(
							codeBuf.toString(), mContext, null));
					this.qrBackground.setBackgroundDrawable(bd);
				} catch (Exception ex) {

				}
			}

			// Refreshed after drawing, so the amount and description shown match the code just
			// drawn.
			updateAmountView(isAmountSet);
		}
	}

	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();

		window.setWindowAnimations(ResUtil.getAnimId(mContext,AnimIds.WINDOW_ANIM));
		this.isActive = true;
		// The push receiver is registered before any view exists; its runnable checks isActive
		// before it touches cards.
		this.pushReceiver = new QrcodeStartActivity$1(this);
		LocalBroadcast.getInstance(this).register(this.pushReceiver,
				new IntentFilter("com.gardatec.android.qqplugin.PUSH"));
		setContentView(ResUtil.getLayoutId(mContext,
				LayoutIds.QRCODE_START));
		TextView titleText = (TextView) findViewById(ResUtil.getViewId(
				mContext, ViewIds.TITLE_TEXT));
		titleText.setText("\u6536\u94b1");

		TextView backButton = (TextView) findViewById(ResUtil.getViewId(
				mContext, ViewIds.BACK_BUTTON));
		backButton.setText("\u8fd4\u56de");
		backButton.setOnClickListener(this);

		this.setAmountText = ((TextView)findViewById(ResUtil.getViewId(
				mContext, ViewIds.SET_AMOUNT_BUTTON)));
		this.setAmountText.setText("\u8bbe\u7f6e\u91d1\u989d");
		this.setAmountText.setVisibility(View.VISIBLE);
		this.setAmountText.setOnClickListener(this);

		this.logoImage = ((ImageView) findViewById(ResUtil.getViewId(mContext,
				ViewIds.LOGO_IMAGE)));
		this.qrBackground = ((ImageView) findViewById(ResUtil.getViewId(
				mContext, ViewIds.BACKGROUND_IMAGE)));
		TextView shopNameText = (TextView) findViewById(ResUtil.getViewId(
				mContext, ViewIds.SHOP_NAME_TEXT));
		TextView uinText = (TextView) findViewById(ResUtil.getViewId(mContext,
				ViewIds.UIN_TEXT));
		try {
			// Only the shop name is read from the launch extra_data; a missing or malformed extra
			// is logged and leaves shopName null.
			JSONObject request = new JSONObject(getIntent().getStringExtra(
					"extra_data"));
			this.shopName = request.optString("name");
			shopNameText.setText(shopName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		this.guideButton = ((Button) findViewById(ResUtil.getViewId(mContext,
				ViewIds.GUIDE_BUTTON)));
		this.guideButton.setOnClickListener(this);

		this.cardContainer = ((LinearLayout) findViewById(ResUtil.getViewId(
				mContext, ViewIds.CARD_CONTAINER)));
		// The card area stays hidden until the first payer card is added.
		this.cardContainer.setVisibility(View.INVISIBLE);
		this.confirmButton = ((Button) findViewById(ResUtil.getViewId(mContext,
				ViewIds.DETAILS_BUTTON)));
		this.confirmButton.setOnClickListener(this);
		this.amountText = ((TextView) findViewById(ResUtil.getViewId(mContext,
				ViewIds.AMOUNT_TEXT)));
		this.descText = ((TextView) findViewById(ResUtil.getViewId(mContext,
				ViewIds.DESC_TEXT)));
		this.emptyHint = ((TextView) findViewById(ResUtil.getViewId(mContext,
				ViewIds.EMPTY_HINT_TEXT)));

		// Base parameters for the account info request, which is sent only when no transaction
		// info is cached.
		this.requestParams = new JSONObject();
		try {
			this.requestParams = new JSONObject();
			this.requestParams.put("trans_seq", 0);
			this.requestParams.putOpt("uin", this.mUin);
			this.requestParams.putOpt("skey", this.mQqSkey);
			this.requestParams.putOpt("skey_type", this.mQqSkeyType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		uinText.setText(mUin);
		// Face request for the user's own uin, answered through the logo receiver.
		loadFaceImage(mUin); 
		JSONObject jsonObject = TransInfoManager.getInstance().loadTransInfo(
				mContext);
		// Without cached transaction info, the info request goes out without a loading view and
		// loadAuthCode runs at once with whatever skey is already set. With cached info, the same
		// fields QrcodeStartActivity$3 would fill are restored first.
		if (jsonObject == null) {
            sendActivityRequestWithoutLoading(6,
					this.requestParams, PayRequestBuilderHolder.className);
			loadAuthCode();
		} else {
			// Restores the clock offset saved by TransInfoManager instead of recomputing it.
			mTimestamp = TransInfoManager.getInstance().getTimestamp();
			mBargainorName = jsonObject.optString("bargainor_true_name");
			mGoodsName = jsonObject.optString("desc");
			mTotalFee = jsonObject.optString("total_fee");
			mCardType = jsonObject.optString("creditcard_type");
			mCardID = jsonObject.optString("creditcard_id");
			mTrueName = jsonObject.optString("purchaser_true_name");
			mUserAttr = jsonObject.optInt("user_attr");
			mCacheVer = jsonObject.optString("interf_cache_ver");
			mUserCertType = jsonObject.optInt("cert_user");
			String skey = jsonObject.optString("skey");
			if (!TextUtils.isEmpty(skey)) {
				this.mTrans_seq_Wallet = jsonObject.optInt("trans_seq");
				this.mSkey = skey;
			}

			this.mPassFlag = jsonObject.optString("pass_flag");
			String serverAddr = jsonObject.optString("domain_name");
			if (!TextUtils.isEmpty(serverAddr)) {
				setServerAddr(serverAddr);
			}
			loadAuthCode();
		}

		LogUtil.log("CFT", "init max amount=" + this.amountLimit);
		addTraceData("show");
	}

	private void loadAuthCode() {
		// Uses the cached auth code only when no amount is set; a code with an amount always comes
		// fresh from the server.
		String authCodeInfo = QrcodeCache.getAuthCode(this, mUin);
        if (!TextUtils.isEmpty(authCodeInfo) && TextUtils.isEmpty(this.mAmount)) {
			try {
				showQrCode(new JSONObject(authCodeInfo).optString("auth_code"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			JSONObject params = new JSONObject();
			try {
				// With no wallet skey it falls back to mQqSkey and mQqSkeyType; otherwise it sends
				// the wallet skey with type "0" and its trans_seq.
				if(TextUtils.isEmpty(this.mSkey)) {
					params.putOpt("skey", this.mQqSkey);
					params.putOpt("skey_type", this.mQqSkeyType);
				} else {
					params.putOpt("skey", this.mSkey);
					params.putOpt("skey_type", "0");
					params.putOpt("trans_seq", this.mTrans_seq_Wallet);
				}
				params.putOpt("uin", this.mUin);
				params.putOpt("type", "1");
				if(!TextUtils.isEmpty(this.mAmount)){
					// Multiplies the entered amount by 100, e.g. "12.5" becomes "1250.0"; an
					// unparsable amount throws into the catch below, which skips the remaining
					// fields but still sends the request.
					String mAmountS = String.valueOf((Float.valueOf(this.mAmount) * 100));
					params.putOpt("trans_fee", mAmountS);
				}
				if (!TextUtils.isEmpty(this.mDesc)) {
					// The description travels URL-encoded inside extend as explain=<text>.
					StringBuffer eStr = new StringBuffer().append("explain=")
							.append(URLEncoder.encode(this.mDesc, "UTF-8"));
					params.putOpt("extend", eStr.toString());
				}
			} catch (Exception e) {

			}
			// The response arrives in QrcodeStartActivity$3 under UiEvent.REQUEST, which draws the
			// returned code.
			sendActivityRequest(6, params,
					UiEvent.REQUEST,
					this.getString(ResUtil.getStringId(mContext,ResIds.REQUEST_TIP)));
		}
	}

	/**
	 * When set, mAmount must parse as a float and is shown with two decimals plus the unit string,
	 * e.g. "12.5" shows "12.50 " followed by the unit. When not set, mAmount and mDesc are also
	 * cleared, so the next loadAuthCode may reuse the cached code.
	 */
	private void updateAmountView(boolean isAmountSet) {

		if (isAmountSet) {
			Float amount = Float.valueOf(mAmount);
			StringBuffer amountText = new StringBuffer(
					String.format("%.2f ", amount)).append(
					getString(ResUtil.getStringId(mContext,
							ResIds.AMOUNT_UNIT)));
			QrcodeStartActivity.this.amountText.setText(amountText.toString());
			QrcodeStartActivity.this.descText.setText(mDesc);
			QrcodeStartActivity.this.amountText.setVisibility(View.VISIBLE);
			QrcodeStartActivity.this.descText.setVisibility(View.VISIBLE);
			this.setAmountText.setText("\u6e05\u9664\u91d1\u989d");
		} else {
			mAmount = "";
			mDesc = "";
			amountText.setText("");
			descText.setText("");
			QrcodeStartActivity.this.amountText.setVisibility(View.GONE);
			QrcodeStartActivity.this.descText.setVisibility(View.GONE);
			this.setAmountText.setText("\u8bbe\u7f6e\u91d1\u989d");
		}
	}

    /**
     * Only results from QrcodeSettingActivity that carry data are handled; mAmount and mDesc are
     * overwritten even on cancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == QrcodeSettingActivity.REQUEST_CODE) {
                mAmount = data.getStringExtra("amount");
                mDesc = data.getStringExtra("desc");
                // A missing isCancel extra counts as cancelled.
                boolean isCancel = data.getBooleanExtra("isCancel", true);
                if (!isCancel) {
                    // isAmountSet is already true from onClick, so the new code is drawn with its
                    // amount shown.
                    loadAuthCode();
                } else {
                    isAmountSet = isCancel ? false : true;
                }

                addTraceData("go");
            }

        }
    }

	/**
	 * The set-amount view toggles on isAmountSet: when it is unset the view opens
	 * QrcodeSettingActivity, and when it is set the view clears the amount and reloads the code.
	 */
	public void onClick(View view) {
		int id = view.getId();
		if (id == ResUtil.getViewId(mContext, ViewIds.BACK_BUTTON))
			back();
		else if (id == ResUtil.getViewId(mContext, ViewIds.GUIDE_BUTTON)) {
			addTraceData("guide");
			startQQBrowserForResult("https://pay.example/v2/hybrid/www/mobile_qq/payment/instruction.shtml?_wv=1027");
		} else if ((id == ResUtil
				.getViewId(mContext, ViewIds.SET_AMOUNT_BUTTON))
				&& (!this.isAmountSet)) {
			addTraceData("record");
			this.amountLimit = QrcodeCache.getAmountLimit(this);
			// A zero or negative cached limit is replaced by Integer.MAX_VALUE, 2147483647.
			if (this.amountLimit <= 0L) {
				this.amountLimit = 2147483647L;
			}
			Intent intent = new Intent(this, QrcodeSettingActivity.class);
			intent.putExtra("amount", this.amountLimit);
			startActivityForResult(intent,QrcodeSettingActivity.REQUEST_CODE);
			// Set before the result arrives; a cancelled result sets it back to false.
			this.isAmountSet = true;

			addTraceData("set");
		} else if ((id == ResUtil
				.getViewId(mContext, ViewIds.SET_AMOUNT_BUTTON))
				&& (this.isAmountSet)) {
			this.isAmountSet = false;
			// Clearing first empties mAmount, so loadAuthCode can take the cached code.
			this.updateAmountView(this.isAmountSet);
			loadAuthCode();
			addTraceData("clear");
		} else if ((id == ResUtil
				.getViewId(mContext, ViewIds.OPTION_A))) {
			
		} else if ((id == ResUtil
				.getViewId(mContext, ViewIds.OPTION_B))) {
			
		} else if (id == ResUtil.getViewId(mContext, ViewIds.DETAILS_BUTTON)) {
			openBalance();
			addTraceData("details");
		}
	}

	private void openBalance() {
		Intent intent = new Intent(mContext, MyBalanceActivity.class);
		mContext.startActivity(intent);
	}

	public void onDestroy() {
		// Detaches the receiver so face results arriving after this are dropped.
		this.mIpcRecevier.onDestory();
		this.isActive = false;
		// Reset here because the static flag would otherwise carry over to the next instance.
		this.isAmountSet = false;
		this.amountText.setVisibility(View.GONE);
		this.descText.setVisibility(View.GONE);
		this.prevAmount = this.lastAmount;
		applyAmount(this.lastAmount);
		applyStatus(this.lastStatus);
		super.onDestroy();
		if (pushReceiver != null) {
			// Nulling pushReceiver after unregistering keeps this step from running twice.
			LocalBroadcast.getInstance(this).unregister(pushReceiver);
			pushReceiver = null;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBack = false;
		switch (keyCode) {
		// Key code 4 is KeyEvent.KEYCODE_BACK; it is consumed and routed to back(), and all other
		// keys go to the superclass.
		case 4:
			back();
			isBack = true;
			break;
		}
		if (!isBack) {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	public void onBLCallback(String eventId, int code,
			JSONObject data) {
		// The superclass handles the callback first; the activity-specific work is posted to
		// mHandler and skipped when no handler exists.
		super.onBLCallback(eventId, code, data);
		if (this.mHandler != null)
			this.mHandler.post(new QrcodeStartActivity$3(this, eventId, code, data));
	}

	public void onBLCallbackError(String eventId, int code,
			JSONObject data) {
		super.onBLCallbackError(eventId, code, data);
		if (this.mHandler != null)
			this.mHandler.post(new QrcodeStartActivity$2(this, eventId, code, data));
	}

	/**
	 * One push message per payer state change: from_uin picks the card, pay_msg sets its amount
	 * text and pay_status drives visibility. New cards go in at index 0, so the newest payer is on
	 * top, laid out full width with wrapped height.
	 */
	public void updateUserView(JSONObject json) {
		LogUtil.log("CFT", "initSelectView, json=", json);
		String uin = json.optString("from_uin");
		int status = json.optInt("pay_status");
		QrTransUserCard card = (QrTransUserCard) this.cardMap.get(uin);
		if (card == null) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					-1, -2);
			card = new QrTransUserCard(this.mContext);
			card.setTitle(json.optString("from_name"));
			card.setAmount(json.optString("pay_msg"));
			// A receiver of its own for this card, so the face result lands on this card instead
			// of the logo or another payer's card.
			QrcodeStartActivity$MyResultReceiver receiver = this.mIpcRecevier;
			// loadFaceImage passes whatever mIpcRecevier holds, so the swap must wrap that call
			// and be undone right after; otherwise later logo requests and onDestroy would work on
			// the card's receiver.
			this.mIpcRecevier = new QrcodeStartActivity$MyResultReceiver(this, new Handler());
			this.mIpcRecevier.setCard(card);
			loadFaceImage(uin);
			this.mIpcRecevier = receiver;
			this.cardContainer.addView(card, 0, params);
			this.cardContainer.setVisibility(View.VISIBLE);
			// A card first seen at status 3 is shown but never stored, so each repeat message from
			// that payer adds another card.
			if (status != 3) {
				this.cardMap.put(uin, card);
			}
		} else {
			card.setAmount(json.optString("pay_msg"));
			if (status == 3) {
				this.cardMap.remove(uin);
			}
		}
		// Once any payer reaches status 3, the details button stays visible; nothing here hides it
		// again.
		if (status == 3) {
			this.confirmButton.setVisibility(View.VISIBLE);
		}
		// Statuses 1 to 3 hide the guide and the empty hint; any other status, including a missing
		// one read as 0, shows them.
		if ((status == 1) || (status == 2) || (status == 3)) {
			this.guideButton.setVisibility(View.GONE);
			this.emptyHint.setVisibility(View.GONE);

		} else {
			this.guideButton.setVisibility(View.VISIBLE);
			this.emptyHint.setVisibility(View.VISIBLE);
		}

		LogUtil.log("CFT", "initSelectView, END");
	}

	protected int getProcessType() {
		return 141;
	}

	/**
	 * Starts the face lookup by reflectively constructing the face class with (Integer,
	 * ResultReceiver, Bundle) and the current mIpcRecevier; the path arrives later in that
	 * receiver's onReceiveResult.
	 */
	private void loadFaceImage(String uin) {
		try {
			Bundle args = new Bundle();
			args.putString("uin", uin);
			args.putInt("faceType", 1);
			args.putInt("subType", 1);
			Class faceClass = Class
					.forName(PluginConstants.FACE_CLASS_NAME);
			Constructor constructor = faceClass.getConstructor(new Class[] {
					Integer.class, ResultReceiver.class, Bundle.class });
			constructor.newInstance(new Object[] { Integer.valueOf(1),
					this.mIpcRecevier, args });
		} catch (Exception ex) {
			ex.printStackTrace();
			 // If the face class cannot be built, the default logo is put straight onto logoImage;
			 // a drawable id of 0 means the resource was not found, and nothing is drawn.
			 Resources res = mContext.getResources();
			 int id = ResUtil.getDrawableId(mContext, DrawableRes.DEFAULT_LOGO);
			 LogUtil.log("getFaceFilePath", "id = " + id);
			 if(id != 0) {
				 Bitmap bitmap = BitmapFactory.decodeResource(res,
							 ResUtil.getDrawableId(mContext, DrawableRes.DEFAULT_LOGO));
				 if(bitmap != null) {
					 logoImage.setImageBitmap(Utils
								.processBitmap(Utils
										.scaleBitmap(bitmap, TRANS_ICON_SIZE,
												TRANS_ICON_SIZE)));
				 }

				 LogUtil.log("getFaceFilePath",
							"tenpay_ico_qq_default");
			 }
		}
	}
}
