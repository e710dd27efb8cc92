/*
 * Shows the receiving-side QR code screen and the payers who scan it. onCreate reads the caller's
 * extras, then either uses cached wallet data or asks for it with a REQUEST_TYPE request. Both
 * paths end in requestQrTrans, whose UiEvent.REQUEST callback delivers the auth code that
 * loadQrCode renders. Local push broadcasts add or update one card per payer through
 * updateUserView, and face icons arrive asynchronously through a MyResultReceiver into
 * loadSenderIcon. The active flag, set in onCreate and cleared in onDestroy, gates work that runs
 * after being posted to the handler.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.logic.UiEvent;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.pay.BankActions;
import com.gardatec.android.qqplugin.control.QrTransUserCard;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.android.qqplugin.util.StatReporter;
import com.gardatec.android.qqplugin.util.WalletDataManager;
import com.gardatec.android.qqplugin.util.DomainConfig;
import com.gardatec.android.qqplugin.util.LocalBroadcastHelper;
import com.gardatec.android.qqplugin.util.LogUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.AnimationResUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QrcodeTransActivity extends NetBaseActivity implements View.OnClickListener{
	
	/**
	 * Open payer cards keyed by from_uin; a card leaves the map once a push reports pay_status 3
	 * for it.
	 */
	private Map userCards = new HashMap();
	
	private String payerName;
	
	private ImageView senderIcon;
	
	private ImageView qrImage;
	
	private JSONObject walletGate;
	
	/**
	 * Read by the push runnable and loadQrCode so that work posted before onDestroy does nothing
	 * afterwards.
	 */
	boolean active;
	
	private BroadcastReceiver transReceiver;
	
	private LinearLayout payTypeLayout;
	
	/**
	 * Target width and height handed to scaleBitmap for every face icon before toIconBitmap shapes
	 * it.
	 */
	public static int TRANS_ICON_SIZE = 240;
	
	@Override
	protected void onCreate(Bundle bundle){
		super.onCreate(bundle);
		getWindow().setWindowAnimations(AnimationResUtil.getStyleId(mContext, "actAnimation"));
		active = true;
		
		// Registered for the local push action and unregistered in onDestroy; each push is then
		// handled through this activity's handler.
		transReceiver = new QrcodeTransActivity$1(this);
		LocalBroadcastHelper.getInstance(this).registerReceiver(transReceiver, new IntentFilter("com.gardatec.android.qqplugin.PUSH"));
		
		
		setContentView(ResourceUtil.getLayoutId(mContext, "qb_tenpay_qrcode_trans"));
        TextView tv = (TextView) findViewById(ResourceUtil.getViewId(mContext, "ivTitleName"));
        tv.setText("收款");

        TextView titleBackBtn = (TextView) findViewById(ResourceUtil.getViewId(mContext, "ivTitleBtnLeft"));
        titleBackBtn.setText("返回");
        titleBackBtn.setOnClickListener(this);
        
        TextView rightBtn = (TextView)findViewById(ResourceUtil.getViewId(mContext, "ivTitleBtnRightText"));
        rightBtn.setText("转账记录");
        rightBtn.setVisibility(View.VISIBLE);
    	rightBtn.setOnClickListener(this);
        
        senderIcon = (ImageView) findViewById(ResourceUtil.getViewId(mContext, "sender_icon"));
        qrImage = (ImageView) findViewById(ResourceUtil.getViewId(mContext, "qr_img"));
        TextView payerNameText = (TextView) findViewById(ResourceUtil.getViewId(mContext, "tenpay_qq_account"));
        TextView qq = (TextView) findViewById(ResourceUtil.getViewId(mContext, "account_txt"));
        // extra_data carries the payer name that is shown here and later encoded into the QR URL;
        // a missing or malformed value leaves payerName null.
        try {
			JSONObject obj = new JSONObject(this.getIntent().getStringExtra("extra_data"));
			payerName = obj.optString("name");
			payerNameText.setText(payerName);
		} catch (Exception e) {
			e.printStackTrace();
		}
        Button button = (Button) findViewById(ResourceUtil.getViewId(mContext, "change_pay_btn"));
        button.setOnClickListener(this);
        
        payTypeLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(mContext, "tenpay_paytype_layout"));
        payTypeLayout.setVisibility(View.INVISIBLE);
        
        // wallet_gate supplies the uin, mQqSkey and mQqSkeyType; trans_seq is reset to 0 because
        // this object is sent as the REQUEST_TYPE request when there is no cache.
        String walletGateStr = getIntent().getStringExtra("wallet_gate");
        if (!TextUtils.isEmpty(walletGateStr)) {
        	try {
        		walletGate = new JSONObject(walletGateStr);
        		mUin = walletGate.optString("uin");
        		qq.setText(mUin);
        		// Uses the initial mIpcRecevier, whose card is null, so this lookup's result lands
        		// on senderIcon.
        		loadFaceIcon(mUin);
        		mQqSkey = walletGate.optString("skey");
        		mQqSkeyType = walletGate.optString("skey_type");
        		walletGate.put("trans_seq", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
        
        // Cached wallet data skips the REQUEST_TYPE round trip: the fields that callback would
        // fill are copied here and the QR request goes out at once. Without a cache, the callback
        // fills them and then calls requestQrTrans.
        JSONObject obj = WalletDataManager.getInstance().getWalletData();
        if (obj != null) {
        	mTimestamp = WalletDataManager.getInstance().getTimestamp();
            mBargainorName = obj.optString("bargainor_true_name");
            mGoodsName = obj.optString("desc");
            mTotalFee = obj.optString("total_fee");
            mCardType = obj.optString("creditcard_type");
            mCardID = obj.optString("creditcard_id");
            mTrueName = obj.optString("purchaser_true_name");
            mUserAttr = obj.optInt("user_attr");
            mCacheVer = obj.optString("interf_cache_ver");
            mUserCertType = obj.optInt("cert_user");
            mTrans_seq_Wallet = obj.optInt("trans_seq");
            mSkey = obj.optString("skey");
            mPassFlag = obj.optString("pass_flag");
            String domainName = obj.optString("domain_name");
            if (!TextUtils.isEmpty(domainName)) {
            	setServerAddr(domainName);
            }
            requestQrTrans();
        } else {
        	sendActivityRequest(6, walletGate, BankActions.REQUEST_TYPE, getString(ResourceUtil.getStringId(mContext, "tenpay_loading_text")));
        }
        
        // Reports the action code transfer.qrcode.show.
        addTraceData("show");
	}
	
	/**
     * 结束Activity
     */
    @Override
	public void onDestroy() {
    	// Detaches the default receiver first so a face result arriving later is ignored.
    	mIpcRecevier.onDestory();
    	// Clearing active makes push runnables and loadQrCode calls that were already posted skip
    	// their view work.
    	active = false;
    	lastAlpha = savedAlpha;
    	applyAlpha(savedAlpha);
    	applyIndex(savedIndex);
    	super.onDestroy();
    	// Unregistering stops new pushes, and nulling transReceiver makes a repeated call do
    	// nothing.
    	if (transReceiver != null) {
			LocalBroadcastHelper.getInstance(this).unregisterReceiver(transReceiver);
			transReceiver = null;
		}
    }
    
    /**
     * 返回键处理函数。 
     * 
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same path as the title back button: report RESULT_OK to the
		// caller, then finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	public void back() {
        sendCallback(RESULT_OK, null);
        finish();
    }

	

	/**
	 * Shows a decoded face file, or the bundled default icon when the path is null, empty or names
	 * no existing file. An existing file that fails to decode still counts as done, so in that
	 * case nothing is shown, not even the default. With a card the icon goes to that card and the
	 * current receiver's card is cleared; without one it goes to senderIcon.
	 */
	final void loadSenderIcon(String filePath, QrTransUserCard card)
	{
		LogUtil.log("onGetFaceFilePath1 path=", "path=" + filePath);
		boolean done = false;
		if (filePath != null && !TextUtils.isEmpty(filePath))
		{
			File f = new File(filePath);
			LogUtil.log("onGetFaceFilePath1", "!TextUtils.isEmpty(path)");
			if (f.exists())
			{
				Bitmap bm = BitmapFactory.decodeFile(filePath);
				if(bm != null){
					if(card != null){
						card.setLogo(Utils.toIconBitmap(Utils.scaleBitmap(bm, TRANS_ICON_SIZE, TRANS_ICON_SIZE)));
						mIpcRecevier.setCard(null);
					} else {
						senderIcon.setImageBitmap(Utils.toIconBitmap(Utils.scaleBitmap(bm, TRANS_ICON_SIZE, TRANS_ICON_SIZE)));
					}
				}
				done = true;
				LogUtil.log("onGetFaceFilePath1", "exists");
			}
		} if(!done) {
			Resources pluginRes = mContext.getResources();
            Bitmap bm = BitmapFactory.decodeResource(pluginRes, ResourceUtil.getDrawableId(mContext, "tenpay_ico_qq_default"));
			if(bm != null){
				if(card != null){
					card.setLogo(Utils.toIconBitmap(Utils.scaleBitmap(bm, TRANS_ICON_SIZE, TRANS_ICON_SIZE)));
					mIpcRecevier.setCard(null);
				} else {
					senderIcon.setImageBitmap(Utils.toIconBitmap(Utils.scaleBitmap(bm, TRANS_ICON_SIZE, TRANS_ICON_SIZE)));
				}
			}
			LogUtil.log("onGetFaceFilePath1", "tenpay_ico_qq_default");
		}
		
	}
	
	/**
	 * The receiver given to every face lookup made through loadFaceIcon; updateUserView swaps it
	 * out briefly so that one lookup reports to a card instead.
	 */
	protected QrcodeTransActivity$MyResultReceiver mIpcRecevier = new QrcodeTransActivity$MyResultReceiver(this, new Handler());
	
	// Lets the callback runnable reach the private QR code loader.
	static void showQrCode(QrcodeTransActivity activity, String authCode) {
		activity.loadQrCode(authCode);
	}
	
	/**
	 * Builds the QR payload URL from mUin, the auth code and the URL-encoded payerName;
	 * String.valueOf turns a null payerName into the text null. Any failure, including in
	 * rendering, leaves the previous image in place.
	 */
	private void loadQrCode(String authCode) {
		if (active && authCode != null) {
			try {
				StringBuffer sb = new StringBuffer();
				sb.append("http://qrcode.example/wallet/qrcode.htm?m=tenpay&a=1");
				sb.append("&u=").append(mUin);
				sb.append("&ac=").append(authCode);
				sb.append("&n=").append(URLEncoder.encode(String.valueOf(payerName), "UTF-8"));
				sb.append("&f=wallet");
				BitmapDrawable bd = new BitmapDrawable(Utils.createQrCodeBitmap(sb.toString(), mContext, null));
				qrImage.setBackgroundDrawable(bd);
			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * With mSkey empty, the request uses mQqSkey and mQqSkeyType and sends no trans_seq; otherwise
	 * it sends mSkey with skey_type 0 plus mTrans_seq_Wallet. Example: mSkey "abc" and trans_seq 5
	 * give skey abc, skey_type 0, trans_seq 5, uin and type 1.
	 */
	final void requestQrTrans() {
		JSONObject json = new JSONObject();
		try {
			if (TextUtils.isEmpty(mSkey)) {
				json.putOpt("skey", mQqSkey);
				json.putOpt("skey_type", mQqSkeyType);
			} else {
				json.putOpt("skey", mSkey);
				json.putOpt("skey_type", "0");
				json.putOpt("trans_seq", mTrans_seq_Wallet);
			}
			json.putOpt("uin", mUin);
			json.putOpt("type", "1");
		} catch (Exception e) {
			
		}
		// The callback for this request, code 6 under UiEvent.REQUEST, carries the auth_code that
		// becomes the QR image.
		sendActivityRequest(6, json, UiEvent.REQUEST, getString(ResourceUtil.getStringId(mContext, "tenpay_loading_text")));
	}
	
	private void applyAlpha(float alpha) {
	}
	
	private void applyIndex(int index) {
	}
	

	
	private int savedIndex;
	private int savedAlpha;
	private int lastAlpha;
	
	/**
	 * Keeps one card per from_uin, and each new card is inserted at the top. A push for an unknown
	 * payer creates a card and keeps it in the map unless pay_status is 3. A push for a known
	 * payer only updates the amount, and removes the card from the map when pay_status is 3.
	 * Example: statuses 1, 3, 1 for the same payer update one card, then start a second card above
	 * it.
	 */
	public  void updateUserView(JSONObject data) {
		LogUtil.log("CFT", "initSelectView, json=", data);
		String key = data.optString("from_uin");
		QrTransUserCard card = (QrTransUserCard) userCards.get(key);
		if(card == null){
			LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			card = new QrTransUserCard(mContext);
			card.setTitle(data.optString("from_name"));
			card.setAmount(data.optString("pay_msg"));
			// A receiver of its own for this card, so the asynchronous face result lands on this
			// card rather than on senderIcon or another payer's card.
			QrcodeTransActivity$MyResultReceiver receiver = mIpcRecevier;
			mIpcRecevier = new QrcodeTransActivity$MyResultReceiver(this, new Handler());
			mIpcRecevier.setCard(card);
			// loadFaceIcon reads mIpcRecevier when it builds the IPC call, so it must run between
			// the swap and the restore.
			loadFaceIcon(key);
			// Restoring points later own-icon lookups and onDestroy back at the original receiver.
			mIpcRecevier = receiver;
			payTypeLayout.addView(card, 0, itemParams);
			payTypeLayout.setVisibility(View.VISIBLE);
			if(data.optInt("pay_status") != 3) {
				userCards.put(key, card);
			}
		} else {
			card.setAmount(data.optString("pay_msg"));
			if(data.optInt("pay_status") == 3) {
				userCards.remove(key);
			}
		}
		
		
		LogUtil.log("CFT", "initSelectView, END");
	}
	
	/**
	 * Starts an asynchronous face lookup by constructing the IPC client class reflectively with
	 * mIpcRecevier and a bundle naming the uin; the result comes back through that receiver. Only
	 * when reflection fails does it fall back to the bundled default icon on senderIcon,
	 * synchronously.
	 */
	private void loadFaceIcon(String uin) {

			Bitmap bm = null;
			try
	        {
	            Bundle bundle = new Bundle();
	            bundle.putString("uin", uin);
	            bundle.putInt("faceType", 1);
	            bundle.putInt("subType", 1);
	            Class ipcclient = Class.forName(DomainConfig.IPC_CLIENT_CLASS);
	            Constructor c = ipcclient.getConstructor(new Class[] { Integer.class, android.os.ResultReceiver.class, android.os.Bundle.class });
	            c.newInstance(new Object[] { Integer.valueOf(1), mIpcRecevier, bundle });
	            return;
	        }
	        catch(Exception ex)
	        {	
	        	ex.printStackTrace();
	        }
	        Resources pluginRes = mContext.getResources();
            int id = ResourceUtil.getDrawableId(mContext, "tenpay_ico_qq_default");
            LogUtil.log("getFaceFilePath", "id = " + id);
            // The default icon is decoded only when its resolved id is non-zero.
            if(id != 0)
            {
                bm = BitmapFactory.decodeResource(pluginRes, ResourceUtil.getDrawableId(mContext, "tenpay_ico_qq_default"));
                if(bm != null)
                {
                	senderIcon.setImageBitmap(Utils.toIconBitmap(Utils.scaleBitmap(bm, TRANS_ICON_SIZE, TRANS_ICON_SIZE)));
                }
                LogUtil.log("getFaceFilePath", "tenpay_ico_qq_default");
            }
	}
	
	@Override
	protected int getProcessType()
	{
		// Passed as the process type on every statistics report from this screen.
		return 128;
	}
	
	/**
	 * Adds the prefix transfer.qrcode., so "guide" reports transfer.qrcode.guide.
	 */
	protected void addTraceData(String needAddTraceData)
    {
        StringBuffer actionCode = new StringBuffer();
        actionCode.append("transfer.qrcode.");
        actionCode.append(needAddTraceData);
        int processType = getProcessType();
        StatReporter.report(mUin, processType, actionCode.toString(), mPayTokenId, mTotalFee, mComeFrom, mAppInfo);
    }
	
	/**
	 * Joins the two parts with no separator: ("a.", "b") gives a.b.
	 */
	protected void addTraceData(String processName, String forWhat)
    {
        StringBuffer actionCode = new StringBuffer();
        actionCode.append(processName);
        actionCode.append(forWhat);
        int processType = getProcessType();
        StatReporter.report(mUin, processType, actionCode.toString(), mPayTokenId, mTotalFee, mComeFrom, mAppInfo);
    }
	
	@Override
	public void onClick(View v) {
		// Ids are resolved by name through ResourceUtil on each click and compared with the
		// clicked view's id.
		int clickId = v.getId();
		if(clickId ==ResourceUtil.getViewId(mContext, "ivTitleBtnLeft"))
		{
			back(); 
		}
		else if(clickId == ResourceUtil.getViewId(mContext,"change_pay_btn"))
		{ 
			addTraceData("guide");
			String url = "https://payment.example/v2/hybrid/www/mobile_qq/payment/instruction.shtml?_wv=1027";
			startQQBrowserForResult(url);
		}
		else if(clickId == ResourceUtil.getViewId(mContext, "ivTitleBtnRightText"))
		{
			addTraceData("record");
			String url = (new StringBuilder()).append("https://payment.example/v2/hybrid/www/mobile_qq/payment/pay_records.shtml?_wv=1027&query_type=income").toString();
			startQQBrowserForResult(url);
		}
	}
	
	@Override
	public void onBLCallbackError(final String action, final int errCode, final JSONObject data) {
		// The superclass handles the error first; the screen-specific part is posted to mHandler
		// and skipped when there is no handler.
		super.onBLCallbackError(action, errCode, data);
		if (mHandler != null) {
			mHandler.post(new QrcodeTransActivity$2(this, action, errCode, data));
		}
	}
	
	@Override
	public void onBLCallback(final String action, final int resultCode, final JSONObject data) 
	{
		// The success path runs in QrcodeTransActivity$3 on the handler, where code 6 drives both
		// the wallet-data step and the QR-code step.
		super.onBLCallback(action, resultCode, data);
		if (mHandler != null) {
			mHandler.post(new QrcodeTransActivity$3(this, action, resultCode, data));
		}
	}

	
}
