/*
 * Shows the wallet balance page and drives its requests. onCreate wires the views and listeners
 * with the withdraw and deposit buttons disabled. onResume either fills the page from SessionCache
 * or sends a type 6 wallet request, whose result BalanceResultRunnable applies. Request results
 * are posted to the handler as runnables. applyAccountInfo updates the shared session fields
 * (skey, trans_seq, user attributes, time offset) that later requests and reports read. The button
 * and row listeners in this package call back into the package-visible fields and methods here.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.mobileqq.R;
import com.tencent.smtt.sdk.WebView;
import com.gardatec.android.qqplugin.request.BankQueryHolder;
import com.gardatec.android.qqplugin.request.PayUrlBuilderHolder;
import com.gardatec.android.qqplugin.request.WalletRequestHolder;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.SessionCache;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBalanceActivity extends BasePayActivity2{
	
	protected ProgressBar    progressBar;
	protected TextView           balanceText;
	protected TextView           hbNetErrorText;
	protected TextView           arrowView;
	protected TextView           rightTitleText;
	
	/**
	 * Set only by onKeyDown, so BalanceBackClickListener can tell the hardware back key from the
	 * title button.
	 */
	protected boolean backByKey;
	
	protected Button withdrawBtn;
	protected Button withdrawBtn2;
	protected Button depositBtn;
	/**
	 * Null until balance data is applied; RecordClickListener unboxes it to pick the record URL.
	 */
	protected Boolean chargeOpen;
	
	/**
	 * Empty until balance data sets it; forwarded to ChargeActivity as charge_limit.
	 */
	protected String chargeLimit="";
	
	private TextView leftTitleBtn;
	
	LinearLayout depositLayout;
	LinearLayout withdrawLayout;
	LinearLayout hbNetErrorLayout;
	private TextView accountFreezeText;
	private String tokenId;
	/**
	 * Only assigned in requestChargeBankList, where null becomes an empty string, so charge
	 * requests send an empty bargainor_id.
	 */
	private String bargainorId;
	
	/**
	 * Set by loadWalletBalanceAd and never cleared, so once any response lists WALLET_BALANCE,
	 * later calls also request the ad.
	 */
	private boolean walletBalanceAd=false;
	
	/**
	 * True when the caller passed from_out; the back and retcode exits then send a result through
	 * sendResult.
	 */
	boolean fromOut;
	
	WebView bannerWebView;
	/**
	 * Banner URL from the type 9 response; BalanceWebViewClient compares each navigation against
	 * it.
	 */
	String bannerUrl;
	
	LinearLayout shimingHintLayout;
	TextView shimingHintText;
	String guideLink="";
	String guideText="";
	
	@Override protected final int getPageFlag() 
	{ 
	    // Page id sent with every report here: 127 when userAttr is 3, else 108. userAttr comes
	    // from user_attr in applyAccountInfo, so the report in onCreate uses whatever value it
	    // held before.
	    return userAttr == 3 ? 127 : 108;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setWindowAnimations(R.style.actAnimation);
		setContentView(R.layout.qb_tenpay_my_balance);

		progressBar = (ProgressBar)findViewById(R.id.tenpay_loading_bar);
		balanceText = (TextView)findViewById(R.id.balance_txt);
		
		//设置标题栏
		leftTitleBtn = (TextView)findViewById(R.id.ivTitleBtnLeft);
		leftTitleBtn.setText("返回");
		leftTitleBtn.setOnClickListener(new BalanceBackClickListener(this));
		
		rightTitleText = (TextView)findViewById(R.id.ivTitleBtnRightText);
		rightTitleText.setText(R.string.qb_tenpay_btn_Withdraw_record);
		rightTitleText.setVisibility(View.VISIBLE);
		rightTitleText.setOnClickListener(new RecordClickListener(this));
		
		TextView titleName = (TextView)findViewById(R.id.ivTitleName);
		titleName.setText(R.string.qb_tenpay_balance_label);
		
		hbNetErrorLayout = (LinearLayout)findViewById(R.id.tenpay_hb_net_error_layout);
		DebugLog.debug(logTag, "MyBalanceActivity oncreate mHbNetErrorLayout=" + hbNetErrorLayout);
		arrowView = (TextView)findViewById(R.id.tenpay_arrow);
		hbNetErrorText = (TextView)findViewById(R.id.tenpay_hb_net_error_tv);
		
		depositLayout = (LinearLayout)findViewById(R.id.tenpay_deposit_layout);
		withdrawLayout = (LinearLayout)findViewById(R.id.tenpay_withdraw_layout);
		
		withdrawBtn = (Button)findViewById(R.id.tenpay_withdraw_btn);
		withdrawBtn.setOnClickListener(new WithdrawClickListener(this));
		// The withdraw and deposit buttons start disabled and are enabled only once balance data
		// is applied.
		withdrawBtn.setEnabled(false);
		
		withdrawBtn2 = (Button)findViewById(R.id.tenpay_withdraw_btn2);
		withdrawBtn2.setOnClickListener(new WithdrawBtn2ClickListener(this));
		withdrawBtn2.setEnabled(false);
		depositBtn = (Button)findViewById(R.id.tenpay_deposit_btn);
		depositBtn.setOnClickListener(new ChargeClickListener(this));
		depositBtn.setEnabled(false);
		
		
		accountFreezeText = (TextView)findViewById(R.id.tenpay_account_freeze);
		accountFreezeText.setVisibility(View.GONE);
		
		fromOut = getIntent().getBooleanExtra("from_out", false);
		
		bannerWebView = (WebView)findViewById(R.id.banner_webview);
		// Hidden until a type 9 response supplies banner_url.
		bannerWebView.setVisibility(View.GONE);
		bannerWebView.getSettings().setJavaScriptEnabled(true);
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			bannerWebView.removeJavascriptInterface("searchBoxJavaBridge_");
			bannerWebView.removeJavascriptInterface("accessibility");     
			bannerWebView.removeJavascriptInterface("accessibilityTraversal");
		}
		bannerWebView.setWebViewClient(new BalanceWebViewClient(this));
		
        //实名提示
		shimingHintLayout = (LinearLayout)findViewById(R.id.balance_shiming_hint_layout);
		shimingHintLayout.setOnClickListener(new GuideClickListener(this));
		
		shimingHintText = (TextView)findViewById(R.id.balance_shiming_hint);
		TenpayReporter.buildReportShort(uin, getPageFlag(),
				"wallet.balance.show", "", "",
				2, "", reportReceiver);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		try
		{
			// Re-enabled on each return; BalanceResultRunnable clears it before opening
			// ChargeActivity.
			canRefresh=true;
			JSONObject jsonobject = SessionCache.getInstance().getSession(context);
			if(jsonobject==null)
			{
				//未上次信息，需要重新请求资料
				progressBar.setVisibility(View.VISIBLE);

				JSONObject requestJson = new JSONObject();
				requestJson.putOpt("uin", uin);
				try
				{
					// refreshSkey runs before the choice. With no session skey or no expiry time,
					// the login skey is sent with a fresh trans_seq. Otherwise the session skey
					// goes out as skey_type 0 with the stored trans_seq.
					refreshSkey();
					if (TextUtils.isEmpty(sessionSkey) || skeyExpireTime == 0)
					{
						// Every draw gives 0 to 15. Math.abs of Integer.MIN_VALUE stays negative,
						// but that value is a multiple of 16, so the result is still 0.
						transSeq = (Math.abs(new Random().nextInt())%16);
						requestJson.putOpt("skey", skey);
						requestJson.putOpt("skey_type", skeyType);
					}
					else
					{
						requestJson.put("skey", sessionSkey);
						requestJson.putOpt("skey_type", "0");
					}
					requestJson.put("trans_seq",transSeq);
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				// The response comes back on the handler as a BalanceResultRunnable, whose type 6
				// branch fills the page, hence the early return.
				sendRequestNoDialog(6, requestJson, WalletRequestHolder.className);
				return;
			}
			
			//加载上次保存的资料
			applyAccountInfo(jsonobject);
			
			// Uses the cache's stored offset, overriding the one applyAccountInfo just computed
			// from time_stamp.
			timeDiff =SessionCache.getInstance().getTimeDiff();
			
			String balance = jsonobject.optString("balance");
			chargeLimit = jsonobject.optString("charge_limit");
			
			if(!TextUtils.isEmpty(balance)){
				balanceText.setText(Utils.formatBalance(balance));
			}
			// Same rule as the type 6 result: only a balance that parses to a nonzero long enables
			// withdrawing.
			long dBalance=0;
			try{
				dBalance =Long.parseLong(balance);
			}catch(Exception e){
				
			}
			if(dBalance==0){
				//当零钱为0时
				withdrawBtn.setEnabled(false);
				withdrawBtn2.setEnabled(false);
			}else{
				//当零钱大于0时
				withdrawBtn.setEnabled(true);
				withdrawBtn2.setEnabled(true);
			}
			
			if("1".equals(jsonobject.optString("if_open_charge"))){
				depositLayout.setVisibility(View.VISIBLE);
				withdrawLayout.setVisibility(View.GONE);
				rightTitleText.setText(R.string.qb_tenpay_btn_record);
				
				depositBtn.setEnabled(true);
				chargeOpen=true;
			}else{
				depositLayout.setVisibility(View.GONE);
				withdrawLayout.setVisibility(View.VISIBLE);
				rightTitleText.setText(R.string.qb_tenpay_btn_Withdraw_record);
				
				chargeOpen=false;
			}
			
			// Unlike the type 6 result path, the notice row here gets a BannerClickListener, and
			// the identity hint below is shown without an exposure report.
			String balanceTitle = jsonobject.optString("balance_title");
			if((balanceTitle != null) && !TextUtils.isEmpty(balanceTitle))
			{
				hbNetErrorLayout.setVisibility(View.VISIBLE);
				hbNetErrorText.setText(balanceTitle);
				
				String balanceUrl = jsonobject.optString("balance_url");
				if((balanceUrl != null) && !TextUtils.isEmpty(balanceUrl))
				{
					arrowView.setVisibility(View.VISIBLE);
					hbNetErrorLayout.setOnClickListener(new BannerClickListener(this, balanceUrl));
				}
				else
				{
					arrowView.setVisibility(View.GONE);
				}
			}
			else
			{
				hbNetErrorLayout.setVisibility(View.GONE);
			}
			
			guideText = jsonobject.optString("guide_text");
			guideLink = jsonobject.optString("guide_link");
			if(TextUtils.isEmpty(guideText) || TextUtils.isEmpty(guideLink)){
				shimingHintLayout.setVisibility(View.GONE);
			}else{
				shimingHintText.setText(guideText);
				
				shimingHintLayout.setVisibility(View.VISIBLE);
			}
			
			// 钱包余额广告
			loadWalletBalanceAd(jsonobject);			
		}
		catch(Exception e)
		{
			// Any exception while reading the cache or filling the page ends onResume silently and
			// leaves the widgets as they were.
			return;
		}
	}

	/**
	 * Posts BalanceErrorRunnable, which hides the progress bar and shows the error dialog. Nothing is
	 * posted while handler is null.
	 */
	@Override
	public final void onSuccess(String classname, final int requestType, final JSONObject result)
	{
		super.onSuccess(classname, requestType, result);
		if (handler != null)
		{
			Runnable r = new BalanceErrorRunnable(MyBalanceActivity.this,classname, requestType, result);
			handler.post(r);
		}
	}
	
	@Override
	public final void onRequestDone(String classname, final int requestType, final JSONObject result,final int ret)
	{
		// Only a retcode equal to the constant below is acted on; this method ignores any other
		// result.
		String retmsg = result.optString("retmsg");
		String ttt="28027203";
		String retcodeStr = result.optString("retcode");
		if(ttt.equals(retcodeStr))
		{
			if(fromOut)
			{
				JSONObject errorTips = new JSONObject();
				try {
					errorTips.put(ApiConstants.errMsgKey, retmsg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Bundle b = new Bundle();
				b.putString(ApiConstants.retMsgKey, errorTips.toString());
				// The constant is also the result code, parsed to the int 28027203, and the
				// message is wrapped as JSON under errMsgKey.
				sendResult(Integer.parseInt(ttt), b);
			}
			// The activity finishes on this retcode whether or not a result was sent.
			finish();
		}
	}

	@Override
	public final void onFailure(String classname, final int requestType, final JSONObject result)
	{
		super.onFailure(classname, requestType, result);
		if (handler != null)
		{
			// Posts BalanceResultRunnable, which hides the progress bar and applies the response
			// by command and request type; nothing is posted while handler is null.
			Runnable r = new BalanceResultRunnable(MyBalanceActivity.this,classname, requestType, result);
			handler.post(r);
		}
	}
	
	
	final void loadWalletBalanceAd(JSONObject jo)
	{
	     // 钱包余额广告
        String adDisplay = jo.optString("ad_display");
        if (adDisplay != null)
        {
            // 广告位以|分隔
            String[] ads = adDisplay.split("\\|");
            // Example: "BANNER|WALLET_BALANCE" splits into two entries; the second matches and the
            // loop stops.
            for (int i=0; i<ads.length; ++i)
            {
                if (ads[i].equals("WALLET_BALANCE"))
                {
                    walletBalanceAd = true;
                    break;
                }
            }
            
            if (walletBalanceAd)
            {
                progressBar.setVisibility(View.VISIBLE);

                JSONObject requestJson = new JSONObject();
                try
                {
                    // Unlike onResume, only an empty session skey falls back to the login skey;
                    // the expiry time is not checked.
                    if (TextUtils.isEmpty(sessionSkey)) 
                    {
                        transSeq = (Math.abs(new Random().nextInt())%16);
                        requestJson.putOpt("skey", skey);
                        requestJson.putOpt("skey_type", skeyType);
                    }
                    else
                    {
                        requestJson.put("skey", sessionSkey);
                        requestJson.putOpt("skey_type", "0");
                    }
                    requestJson.put("trans_seq",transSeq);
                    requestJson.put("ad_position","WALLET_BALANCE");
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // Request type 9; BalanceResultRunnable sets bannerUrl from the response and shows
                // the banner.
                sendRequestNoDialog(9, requestJson, WalletRequestHolder.className);
            }
       }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			backByKey=true;
			// Routes the back key through the title button's listener so both exits report and
			// finish the same way. Returning true consumes the key.
			leftTitleBtn.performClick();
			return true; 
		} else { 
			return super.onKeyDown(keyCode, event); 
		} 
	}
	
	/**
	 * Sends a type 4 PayUrlBuilderHolder request with the session skey and trans_seq behind a
	 * loading tip. The result opens WithdrawActivity with the response and passFlag.
	 */
	protected final void dismissDialog() 
	{
		JSONObject jsonObject = null;
		try
		{
			jsonObject= new JSONObject();
			
			jsonObject.put("skey", sessionSkey);
			jsonObject.putOpt("trans_seq",transSeq);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		sendRequestWithTip(4, jsonObject, PayUrlBuilderHolder.className,getString(R.string.qb_tenpay_loading_text));
	}
	
	// 充值，先进入充值银行选择页面
	protected final void requestChargeBankList() {

		JSONObject reslut = new JSONObject();
		try {
			// token_id is read from the launching intent on each call and defaults to an empty
			// string.
			tokenId=getIntent().getStringExtra("token_id");
			if(tokenId==null){
				tokenId="";
			}
			if(bargainorId==null){
				bargainorId="";
			}
			
			reslut.putOpt("bargainor_id", bargainorId);
			reslut.putOpt("token_id", tokenId);
			reslut.putOpt("user_info", userAttr);
			reslut.putOpt("query_type", "QPAY_CHARGE");
            // The session skey is added only when userAttr is neither 0 nor 3.
            if (userAttr != 0 && userAttr != 3)
            {
                reslut.putOpt("skey", sessionSkey);
            }
            reslut.putOpt("unbind_flag", "0");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		// BalanceResultRunnable reorders the type 2 result and passes it to ChargeActivity.
		sendRequestWithTip(2, reslut,  BankQueryHolder.className,getString(R.string.qb_tenpay_loading_text));
	}
	
	/**
	 * Turns a balance response into activity state. It caches the response, copies the account
	 * fields, adopts a new session skey and domain, and sets dialogStyle. Called from onResume
	 * with cached data and from the type 6 result.
	 */
	final void applyAccountInfo(JSONObject json)
	{
		SessionCache.getInstance().update(uin, json, System.currentTimeMillis());
		
		try
		{
			// Server time_stamp in seconds minus local seconds: a time_stamp of 1000 with a local
			// clock of 995000 ms gives 5. A missing or non-numeric value keeps the old offset.
			timeDiff = Long.parseLong(json.optString("time_stamp")) - System.currentTimeMillis()/1000;
		}
		catch (NumberFormatException e)
		{
			// keep the previous offset
		}
		bargainorTrueName = json.optString("bargainor_true_name");
		desc = json.optString("desc");
		totalFee = json.optString("total_fee");
		creditcardType = json.optString("creditcard_type");
		creditcardId = json.optString("creditcard_id");
		purchaserTrueName = json.optString("purchaser_true_name");
		userAttr = json.optInt("user_attr");
		interfCacheVersion = json.optString("interf_cache_ver");
		
		certUser = json.optInt("cert_user");
		
		String temp;
		// A response without skey leaves sessionSkey, transSeq and the expiry untouched.
		if (!TextUtils.isEmpty((temp=json.optString("skey"))))
		{
			sessionSkey=temp;
			transSeq = json.optInt("trans_seq");
	
			int skey_expire = json.optInt("skey_expire");
			if(skey_expire != 0)
			{
				// skey_expire is in seconds: 7200 sets the expiry 7,200,000 ms after now. The
				// 1000L makes this a long multiplication, so large values do not wrap, and a value
				// of 0 skips saving.
				skeyExpireTime = System.currentTimeMillis() + skey_expire*1000L;
				saveSkey(skeyExpireTime,sessionSkey,transSeq);
			}
		}
		
		passFlag = json.optString("pass_flag");
		try{
			json.getJSONArray("bind_banks");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String domainNameTemp = json.optString("domain_name");
		// The domain is replaced only when domain_name is non-empty.
		if((domainNameTemp != null) && !TextUtils.isEmpty(domainNameTemp)){
			setDomainName(domainNameTemp);
		}
		
		updateSessionState();
		
		// Passed to the error dialog by BalanceErrorRunnable.
		dialogStyle = 1;
	}
}
