/*
 * Drives the screen where a user turns fingerprint payment on or off. onCreate either reuses
 * cached account info from BalanceCache and sends the mode 1 request at once, or sends a mode 6
 * request first. Network results arrive through onBLCallback and onBLCallbackError, which post
 * tasks to mHandler. Turning the switch on starts a fingerprint identify session, then a password
 * screen (AUTH_VIEW) whose input is sent in the mode 2 request along with a CSR, and verifyCert
 * imports a returned certificate. Open state lives in SharedPreferences named "qb_tenpay_fp_" plus
 * the uin, as fp_open_id and fp_cid, and refreshFingerState rereads it on every onStart.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.FingerPayRequestHolder;
import com.gardatec.android.qqplugin.request.PayRequestBuilderHolder;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.securitymgr.HwFingerprintAuth;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.gardatec.android.qqplugin.control.SixPasswdDialogEditText;
import com.gardatec.android.qqplugin.control.Switch;
import com.gardatec.android.qqplugin.util.AnimRes;
import com.gardatec.android.qqplugin.util.BalanceCache;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.DrawableRes;
import com.gardatec.android.qqplugin.util.HashUtil;
import com.gardatec.android.qqplugin.util.IdRes;
import com.gardatec.android.qqplugin.util.LayoutRes;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.SimpleDialog;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import org.json.JSONException;
import org.json.JSONObject;

import tencent.com.cftutils.BCDEncUtil;
import tencent.com.cftutils.PassWdEncUtil;

public class FingerPaySettingActivity extends NetBaseActivity implements View.OnClickListener{
     protected TextView mBackBtn;
	 protected TextView mTitle; 
	 protected ProgressBar mProgressBar;
	 
	 ////////////////real name related////////////////
	 public static int ShiMing_RESULT_CODE = 1002;
	 /**
	  * Request code for ResetPassBridgeActivity; onActivityResult acts only on
	  * ShiMing_RESULT_CODE, so results returned under this code change nothing here.
	  */
	 public static int ResetPass_RESULT_CODE = 1003;
	 
	 /////////////// open finger pay view ///////////////
	 private LinearLayout fingerPayLayout;
	 /**
	  * Made visible only by refreshFingerState, when fingerprint hardware is supported.
	  */
	 LinearLayout switchLayout;
	 
	 /////////////input password view ///////////////////
	 LinearLayout authLayout;
	 /**
	  * In-page keypad wired to passwdEdit; shown only in the six-digit mode (mPassFlag 2).
	  */
	 MyKeyboardWindow keyboard;
	 EditText plainPassEdit;
	 SixPasswdDialogEditText passwdEdit;
	 private Button forgetButton;
	 Button confirmButton;

	 TextView hintText;
	 private Button addFingerButton;
	 /**
	  * Stays null until refreshFingerState finds support, which is why setSwitchChecked checks for
	  * null.
	  */
	 private Switch fingerSwitch;
	 
	 private final String logTag = "CFT";
     protected String mMobile;
     /**
      * Taken from the response's pass_flag; 2 selects the six-digit field and in-page keyboard in
      * switchView, and any other value selects the plain text field.
      */
     protected int mPassFlag;
     protected JSONObject mWalletGateObj;
     protected String mTouchIdPrompt;
     
     /**
      * Body of the mode 6 request, sent from onCreate when nothing is cached and again after
      * real-name verification succeeds.
      */
     private JSONObject requestParams;
     
     /**
      * Null until switchView first runs, so onKeyDown and goBack treat that state like BASE_VIEW.
      */
     private FingerPaySettingActivity$ViewType currentView;
     
     /**
      * Common name of the imported certificate, loaded from fp_cid in refreshFingerState or set by
      * verifyCert; sendCertRequest both sends it and signs under it.
      */
     String certId;
     /**
      * Code sent with every addTraceData report; it is -1 until refreshFingerState or a finish
      * callback sets 136 when open or 135 when closed.
      */
     int traceCode = -1;
 	 public static final String FROM_FINGER_PAY_SETTING = "from_finger_pay_setting";
	 
     @Override
     protected void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);

    	 getWindow().setWindowAnimations(ResourceUtil.getStyleId(mContext, AnimRes.windowAnimation));
    	 mEnterType = 1;
    	 
    	 setContentView(ResourceUtil.getLayoutId(mContext, LayoutRes.fingerPaySetting));

    	 mProgressBar = (ProgressBar) findViewById(ResourceUtil.getViewId(mContext,IdRes.progressBar));
    	 mBackBtn = (TextView) findViewById(ResourceUtil.getViewId(mContext,IdRes.backBtn));
    	 mBackBtn.setText(ResourceUtil.getStringId(mContext, ResourceIds.backText));
    	 mBackBtn.setOnClickListener(this);

    	 mTitle = (TextView) findViewById(ResourceUtil.getViewId(mContext, IdRes.title));
    	 mTitle.setText(ResourceUtil.getStringId(mContext, ResourceIds.fingerPayTitle));

    	 fingerPayLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(mContext, IdRes.fingerPayLayout));
    	 authLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(mContext, IdRes.authLayout));
    	 plainPassEdit = (EditText) findViewById(ResourceUtil.getViewId(mContext, IdRes.plainPassEdit));
    	 // Long press is disabled, so no text selection menu opens on the password field.
    	 plainPassEdit.setLongClickable(false);
    	 plainPassEdit.addTextChangedListener(new FingerPaySettingActivity$PlainPasswordWatcher(this));
    	 
    	forgetButton = (Button) findViewById(ResourceUtil.getViewId(mContext, IdRes.forgetButton));
		forgetButton.setOnClickListener(this);
    	 
    	 passwdEdit = (SixPasswdDialogEditText) findViewById(ResourceUtil.getViewId(mContext, IdRes.passwdEdit));
    	 passwdEdit.setLongClickable(false);
    	 passwdEdit.setOnPasswdInputListener(new FingerPaySettingActivity$SixDigitConfirmListener(this));
    	 
    	 passwdEdit.setOnClickListener(new FingerPaySettingActivity$SixDigitClickListener(this));


		confirmButton = (Button) findViewById(ResourceUtil.getViewId(mContext,
				IdRes.confirmButton));
		confirmButton.setOnClickListener(this);
		confirmButton.setEnabled(false);

		keyboard = (MyKeyboardWindow) findViewById(ResourceUtil.getViewId(mContext,
				IdRes.keyboard));
		// Keys typed on the in-page keyboard go into passwdEdit.
		keyboard.setInputEditText(passwdEdit);
		keyboard.setXMode(0);
		
		
		switchLayout= (LinearLayout) findViewById(ResourceUtil.getViewId(mContext,IdRes.switchLayout));
		hintText = (TextView) findViewById(ResourceUtil.getViewId(mContext, IdRes.hintText));

		addFingerButton = (Button) findViewById(ResourceUtil.getViewId(mContext, IdRes.addFingerButton));
		addFingerButton.setOnClickListener(new FingerPaySettingActivity$AddFingerClickListener(this));
		requestParams = new JSONObject();
		try {
			requestParams = new JSONObject();
			requestParams.put("trans_seq", 0);
			// putOpt skips a null value, so a missing uin or skey leaves the key out instead of
			// storing null.
			requestParams.putOpt("uin", mUin);
			requestParams.putOpt("skey", mQqSkey);
			requestParams.putOpt("skey_type", mQqSkeyType);
			requestParams.put("is_touchid", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// With a cache, the mode 6 round trip is skipped: the cache is applied, its own timestamp
		// replaces the offset that applyOpenInfo just computed, and the mode 1 request goes out at
		// once.
		JSONObject info = BalanceCache.getInstance().getCache(mContext);
		if (info != null) {
			applyOpenInfo(info);
			mTimestamp = BalanceCache.getInstance().getTimestamp();
			sendOpenRequest();
		} else {
			// Without a cache, the mode 6 request runs first, with only the progress bar as
			// feedback.
			sendActivityRequestWithoutLoading(6, requestParams,
					PayRequestBuilderHolder.className);
			mProgressBar.setVisibility(View.VISIBLE);
		}
    }
    
    /**
     * Builds the device_sign value. The decimal timestamp string is BCD-encoded and is also passed
     * to PassWdEncUtil as the second argument when encrypting req_str. The result joins
     * BCD(timestamp), the fixed str7 and the encrypted output in that order, so timestamp 12345
     * yields bd.encode("12345") + str7 + getResult().
     */
    private String buildPassSign(String req_str,long timestamp) {
		Logger.d(logTag, "getP pass length=" + req_str.length());
		Logger.d(logTag, "timestamp=" + timestamp);
		String tempStr = null;
		PassWdEncUtil passEnc = null;
		String result = null;
		String ret = null;
		String str7 = "F0D6C4CEE093903BFD05D6303A581B97E8442ABD";
		tempStr = String.valueOf(timestamp);

		passEnc = new PassWdEncUtil(mContext);
		passEnc.encrypt(req_str, tempStr);
		
		BCDEncUtil bd = new BCDEncUtil(mContext);
		String str6 = bd.encode(tempStr);
		// getResult is read only after encrypt has run on the same PassWdEncUtil.
		String str5 = passEnc.getResult();
		
		result = str6 + str7 + str5;
		ret = result;

		Logger.d(logTag, "getP ret length=" + ret.length());

		return ret;
	}
	
	/**
	 * Shows one of the two screens. AUTH_VIEW also closes the fingerprint dialog and resets and
	 * focuses the password field that mPassFlag selects. Any other ViewType leaves the screen and
	 * currentView unchanged.
	 */
	void switchView(FingerPaySettingActivity$ViewType viewType) {
		switch(viewType){
		case BASE_VIEW:{
			currentView = FingerPaySettingActivity$ViewType.BASE_VIEW;
			mTitle.setText(ResourceUtil.getStringId(mContext, ResourceIds.fingerPayTitle));	
			this.fingerPayLayout.setVisibility(View.VISIBLE);
			this.authLayout.setVisibility(View.GONE);
			this.keyboard.setVisibility(View.GONE);
			break;
		}
		case AUTH_VIEW:{
			currentView = FingerPaySettingActivity$ViewType.AUTH_VIEW;
			mTitle.setText(ResourceUtil.getStringId(mContext, ResourceIds.passwordTitle));
			this.fingerPayLayout.setVisibility(View.GONE);
			
			addTraceData("fingerprint.password.", "show");
			this.authLayout.setVisibility(View.VISIBLE);
			
			dismissVerifyDialog();
			
			Logger.d(logTag, "mPassFlag=" + mPassFlag);
			// Flag 2 uses the six-digit field with the in-page keyboard, and performClick runs
			// SixDigitClickListener as a tap would; any other value uses the plain field without
			// the in-page keyboard.
			if (2 == mPassFlag) {
				keyboard.setVisibility(View.VISIBLE);
				plainPassEdit.setVisibility(View.GONE);
				passwdEdit.setVisibility(View.VISIBLE);
				passwdEdit.setInputText("");
				passwdEdit.requestFocus();
				passwdEdit.performClick();
				this.confirmButton.setVisibility(View.GONE);
				
			}else{
				keyboard.setVisibility(View.GONE);
				plainPassEdit.setVisibility(View.VISIBLE);
				passwdEdit.setVisibility(View.GONE);
				plainPassEdit.setText("");
				plainPassEdit.requestFocus();
				
				// ShowKeyboardTask is posted to run 100 ms later rather than at once, so it runs
				// after the focus request.
				mHandler.postDelayed(new FingerPaySettingActivity$ShowKeyboardTask(this), 100);
			}
			
			break;
		}
		default:{
			break;
		}
		}
	}

    /**
     * Copies account and order fields from a response or cached JSON into the base-class fields.
     * mTimestamp becomes server seconds minus device seconds: a time_stamp of "1000100" read when
     * the device clock gives 1000000 s stores 100, which the send methods add back to the device
     * clock. A missing time_stamp makes optString return "" and parseLong throw, so the earlier
     * offset stays.
     */
    void applyOpenInfo(JSONObject json) {
		try {
			mTimestamp = Long.parseLong(json.optString("time_stamp"))
					- System.currentTimeMillis() / 1000;
		} catch (NumberFormatException e) {
			// keep the previous offset
		}
	    mBargainorName = json.optString("bargainor_true_name");
		mGoodsName = json.optString("desc");
		mTotalFee = json.optString("total_fee");
		mCardType = json.optString("creditcard_type");
		mCardID = json.optString("creditcard_id");
		mTrueName = json.optString("purchaser_true_name");
		mUserAttr = json.optInt("user_attr");
		mCacheVer = json.optString("interf_cache_ver");
		mUserCertType = json.optInt("cert_user");
		String skey = json.optString("skey");
		// mSkey and mTrans_seq_Wallet change only when the response has a non-empty skey, so an
		// empty one keeps the previous values.
		if (!TextUtils.isEmpty(skey)) {
			mTrans_seq_Wallet = json.optInt("trans_seq");
			mSkey = skey;
		}

		mMobile = json.optString("mobile");
		mPassFlag = json.optInt("pass_flag");
    	String domain_name = json.optString("domain_name");
    	if (!TextUtils.isEmpty(domain_name)) {
    		setServerAddr(domain_name);
    	}

	    checkCacheVersion();
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	Logger.d(logTag, "FingerPayActivity onActivityResult");
    	
    	Logger.d(logTag, "requestCode=" + requestCode);
    	Logger.d(logTag, "resultCode=" + resultCode);
    	
    	// Only a successful real-name result is handled. It sets both flags, so SwitchListener
    	// stops redirecting to the real-name dialog, and then reruns the mode 6 request.
    	if (resultCode == RESULT_OK) {
    		if (ShiMing_RESULT_CODE == requestCode) {
    			realNameDone = true;
    			realNameVerified = true;
    			this.sendActivityRequestWithoutLoading(6, requestParams, PayRequestBuilderHolder.className);
    			this.mProgressBar.setVisibility(View.VISIBLE);
    		} 
    	}
    }
    
    /**
     * Common end of the enabling flow. On success the switch is checked and touchIdInfo is saved
     * as fp_open_id; refreshFingerState counts the feature as open only when that value is above 0
     * and fp_cid exists. Success or not, the identify handle is released and the verify dialog
     * closed.
     */
    void onOpenFingerPayFinish(boolean bSuccess) {
    	Logger.d(logTag, "onOpenFingerPayFinish success="+ bSuccess);
    	if (bSuccess) {
    		setSwitchChecked(true);
            SharedPreferences sp = getSharedPreferences("qb_tenpay_fp_" + mUin,
					0);
            
            SharedPreferences.Editor ed = sp.edit();
            ed.putInt("fp_open_id", touchIdInfo);
            ed.commit();
            addTraceData("fingerprint.open-success.", "show");
    		
    		showOkTips(mContext, ResourceUtil.getString(mContext, ResourceIds.openSuccessMessage), null);
    		traceCode = 136;
    	}
    	else
    	{
    		setSwitchChecked(false);
    	}
    	
    	releaseIdentify();
    	dismissVerifyDialog();
    }

    /**
     * Opens a fingerprint handle only to scan the enrolled ids for fingerId, then releases it.
     * Returns false when fingerprint is not enabled or getIds returns null. It uses the fingerAuth
     * field, so calling it while an identify session is open would end that session through
     * releaseIdentify.
     */
    private boolean hasFingerId(int fingerId) {
    	boolean result = false;

    	if (HwFingerprintAuth.getEnabled()) {
    		fingerAuth = HwFingerprintAuth.open(1);

    		int[] ids = fingerAuth.getIds();
    		if (ids != null) {
    			int i = 0;
    			int max = ids.length;
    			while (i < max) {
    				if (ids[i] == fingerId) {
    					result = true;
    				}

    				i++;
    			}
    		}
    		releaseIdentify();
    	}

    	return result;
    }

    /**
     * Runs on each onStart. Without supported hardware nothing is bound, fingerSwitch stays null,
     * and switchLayout keeps the visibility the layout gave it.
     */
    void refreshFingerState() {
        if(HwFingerprintAuth.isSupported())
        {
        	switchLayout.setVisibility(View.VISIBLE);
        	
        	fingerSwitch = (Switch) findViewById(ResourceUtil.getViewId(mContext, IdRes.fingerSwitch)); 
        	fingerSwitch.setOnCheckedChangeListener(checkedListener);
        	
        	CertUtil certUtil = CertUtil.getInstance(mContext);
        	certUtil.init(this);
        	
            // 看是否本地开通
            SharedPreferences sp = getSharedPreferences("qb_tenpay_fp_" + mUin,
					0);
            
            int open_id = sp.getInt("fp_open_id", 0);
            certId = sp.getString("fp_cid", null);

    		// Stored open state needs both fp_open_id above 0 and a stored fp_cid. If the enrolled
    		// fingerprint with that id is gone, or CertUtil no longer holds the certificate, the
    		// switch stays checked and the fingerChanged dialog opens, handled by
    		// FingerChangedListener.
    		if (open_id > 0 && certId != null) {
    			setSwitchChecked(true);
    			traceCode = 136;
				if (!hasFingerId(open_id) || !CertUtil.getInstance(mContext).hasCert(certId)) {
					DialogUtil.createDialog(mContext, 230, null,
						ResourceUtil.getString(mContext,ResourceIds.fingerChangedMessage),
						ResourceUtil.getStringId(mContext, ResourceIds.okText),
						0, null, new FingerPaySettingActivity$FingerChangedListener(this)).show();

    			}
    		} else {
    			setSwitchChecked(false);
    			traceCode = 135;
    		} 
    	}
    }
    
	/**
	 * On success only fp_open_id is reset while fp_cid stays, which is already enough for
	 * refreshFingerState to read the feature as closed. On failure the switch goes back to
	 * checked, because turning it off left it unchecked.
	 */
	void onCloseFingerPayFinish(boolean bSuccess) {
		if (bSuccess) {
			setSwitchChecked(false);
			clearFingerOpenState();
			addTraceData("fingerprint.close-success.", "show");
			showOkTips(mContext, ResourceUtil.getString(mContext, ResourceIds.closeSuccessMessage), null);
			traceCode = 135;
		} else {
			setSwitchChecked(true);
		}
	}

    /**
     * Imports the certificate under its common name cn; on success that name becomes certId and is
     * saved as fp_cid for sendCertRequest. On failure nothing is stored and certId keeps its old
     * value. Missing fields reach importCert as empty strings through optString.
     */
    boolean verifyCert(JSONObject jsSigned) {
	String cn = jsSigned.optString("cn");
	String strCert = jsSigned.optString("cert");

	CertUtil certUtil = CertUtil.getInstance(mContext);

	if (certUtil.importCert(cn, strCert)) {
		certId = cn;

		SharedPreferences sp = getSharedPreferences("qb_tenpay_fp_" + mUin,
				0);
		SharedPreferences.Editor ed = sp.edit();

		ed.putString("fp_cid", certId);
		ed.commit();

		return true;
	}

	return false;
    }

    /**
     * Reads from whichever field switchView made visible, trimmed.
     */
    private String getInputPassword() {
    	String result = this.plainPassEdit.getVisibility() == View.VISIBLE ? this.plainPassEdit.getText().toString().trim() :passwdEdit.getInputText().toString().trim();
    	return result;
    }

	 /**
	  * Back is always consumed (returns true), traced according to the current screen and handled
	  * by goBack(true); other keys go to the superclass.
	  */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean ret = true;
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 if (currentView == FingerPaySettingActivity$ViewType.AUTH_VIEW ) {
				 addTraceData("fingerprint.password.", "keyback");
			 } else {
				 addTraceData("fingerprint.open.", "keyback");
			 }
			 
			 goBack(true);
		 }else{
			 ret = super.onKeyDown(keyCode, event);
		 }
		 
		 return ret;
		 
	 }
	
	/**
	 * key is true for the hardware back key, which onKeyDown has already traced, so only the
	 * on-screen button (key false) is traced here. From the password screen it returns to the base
	 * screen and cancels the pending enable: it unchecks the switch, releases the handle and
	 * closes the dialog. From the base screen it reports result 0 with an empty retmsg to the
	 * caller and finishes.
	 */
	private void goBack(boolean key) {
		Logger.d("CFT", "back mCurrentView=" + currentView);

		if (currentView == FingerPaySettingActivity$ViewType.AUTH_VIEW) {
			if (!key) {
				addTraceData("fingerprint.password.", "back");
			}

			switchView(FingerPaySettingActivity$ViewType.BASE_VIEW);
			setSwitchChecked(false);
			releaseIdentify();
			dismissVerifyDialog();
		} else {
			if (!key) {
				addTraceData("fingerprint.open.", "back");
			}

			Bundle bundle = new Bundle();
			bundle.putString("retmsg", "");
			sendCallback(0, bundle);
			finish();
		}
	}

    /**
     * The report label is action followed by status, so "fingerprint.open." and "click" give
     * "fingerprint.open.click"; it is sent with the current traceCode and the order fields.
     */
    protected void addTraceData(String action, String status) {
    	StringBuffer traceData = new StringBuffer();
	
    	traceData.append(action);
    	traceData.append(status);

    	ReportUtil.report(mUin, traceCode, traceData.toString(), mPayTokenId, mTotalFee, mComeFrom, mAppInfo, mCallbackReceiver);
    }

    /**
     * Superclass handling runs first, then the result is posted to mHandler as a SuccessTask so
     * its work runs on the handler's thread; with no handler, nothing is posted.
     */
    @Override
    public void onBLCallback(String actionUrl, int mode, JSONObject result) {
		super.onBLCallback(actionUrl, mode, result);
    	if(mHandler != null) {
	    	mHandler.post(new FingerPaySettingActivity$SuccessTask(this, actionUrl, mode, result));
    	}
    }

	/**
	 * Same hand-off as onBLCallback, posting the error result to mHandler.
	 */
	@Override
	public void onBLCallbackError(String actionUrl, int mode,
			JSONObject result) {
		super.onBLCallbackError(actionUrl, mode, result);
		if(mHandler != null)
		{
			mHandler.post(new FingerPaySettingActivity$17(this, result, actionUrl, mode));
		}
	}
    
	/**
	 * Rereads the stored state every time the screen starts, so enrollment or certificate changes
	 * made meanwhile are checked.
	 */
	@Override  
	protected void onStart() {
		super.onStart();
		refreshFingerState();
	}
	
	/**
	 * Ends any identify session and closes its dialog whenever the screen stops.
	 */
	@Override 
	protected void onStop() {
		super.onStop();
		releaseIdentify();
		dismissVerifyDialog();
	}
	 
	
	/**
	 * Kept in a field so setSwitchChecked can detach and reattach the same instance.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new FingerPaySettingActivity$SwitchListener(this);
	
	/**
	 * The retcode check and the mode 2 check are independent. The first reports the error to the
	 * caller as JSON {"err_msg": retmsg}, with the retcode parsed to an int, and finishes. The
	 * second, for FingerPayRequestHolder's mode 2 request, empties and refocuses the six-digit
	 * field for another try.
	 */
	@Override
	public void onDialogOKClick(String actionUrl,int mode,final JSONObject result,int dialogID)
	{
		String retcode = result.optString("retcode");
		String retmsg = result.optString("retmsg");
		if ("28027203".equals(retcode))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("err_msg", retmsg);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			Bundle bundle = new Bundle();   
			bundle.putString("retmsg", json.toString());
			sendCallback(Integer.parseInt("28027203"), bundle);
			finish();
		}
		if (FingerPayRequestHolder.className.equals(actionUrl)) {
				switch (mode) {
				case 2:
					passwdEdit.setInputText("");
					passwdEdit.requestFocus();
					break;
			}
	   }
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getViewId(mContext, IdRes.backBtn )) {
			goBack(false);
		} else if (v.getId() == ResourceUtil.getViewId(mContext,IdRes.ignoredView )) {
			
		} else if (v.getId() == ResourceUtil.getViewId(mContext,IdRes.forgetButton )) {
			addTraceData("fingerprint.password.", "forget");
			
			// The forgotten-password flow starts ResetPassBridgeActivity with the current
			// pass_flag under ResetPass_RESULT_CODE.
			Intent intent = new Intent(this, ResetPassBridgeActivity.class);
			intent.putExtra("forget_pass", true);
			intent.putExtra("pass_flag", mPassFlag);
			startActivityForResult(intent, ResetPass_RESULT_CODE);
		} else if (v.getId() == ResourceUtil.getViewId(mContext, IdRes.confirmButton )) {
			// Verification is posted to mHandler as VerifyPasswordTask instead of running inside
			// the click.
			mHandler.post(new FingerPaySettingActivity$VerifyPasswordTask(this));
			
		}
	}
	
	
	// Finger id related
	private HwFingerprintAuth fingerAuth = null;
	/**
	 * Saved as fp_open_id on success and sent in the mode 2 request and its signing string; 0
	 * until something sets it.
	 */
	int touchIdInfo = 0;
	/**
	 * Set by a successful real-name result; while false, turning the switch on opens the real-name
	 * dialog instead.
	 */
	boolean realNameDone = false;
	boolean realNameVerified = false;
	/**
	 * When true, SwitchListener reverts the switch and shows phoneErrorMsg before any other check.
	 */
	boolean phoneErrorPending = false;
	String phoneErrorMsg = null;
	/**
	 * Controls only the trace in showPhoneError, not the dialog.
	 */
	boolean phoneTraceEnabled = false;
	boolean authPending = false;
	/**
	 * Holds the fingerprint dialog while it is up, so the methods that end the flow can close it;
	 * dismissVerifyDialog sets it back to null.
	 */
	SimpleDialog verifyDialog = null;

		private HwFingerprintAuth.IdentifyListener identifyListener = new FingerPaySettingActivity$IdentifyListener(this);
		
		/**
		 * Calls after the first do nothing, because the field is set to null.
		 */
		final void releaseIdentify() {
    	if (fingerAuth != null) {
    		fingerAuth.release();
    		fingerAuth = null;
    	}
    }

	

	/**
	 * Changes the switch without firing SwitchListener: the listener is detached while setChecked
	 * runs, otherwise reverting the switch inside onCheckedChanged would re-enter it and start the
	 * enable or close flow again. Does nothing while fingerSwitch is null.
	 */
	final void setSwitchChecked(boolean checked) {
		if (fingerSwitch != null) {
			fingerSwitch.setOnCheckedChangeListener(null);
			fingerSwitch.setChecked(checked);
			fingerSwitch.setOnCheckedChangeListener(checkedListener);
		}
	}

	/**
	 * Returns true only when startIdentify returns 0 and a session is running; SwitchListener then
	 * shows the verify dialog. When fingerprint is disabled or no ids are enrolled, failure goes
	 * through onOpenFingerPayFinish(false), which unchecks the switch and releases the handle, and
	 * the add-finger dialog opens. When fingerprint is enabled but not supported, it returns false
	 * with nothing changed.
	 */
	final boolean startFingerIdentify() {
		boolean result = false;
		Logger.d(logTag, "openFingerPay");
		if (!HwFingerprintAuth.getEnabled()) {
			onOpenFingerPayFinish(false);
			showAddFingerDialog();
		} else if (HwFingerprintAuth.isSupported()) {
			fingerAuth = HwFingerprintAuth.open(1);
			int[] ids = fingerAuth.getIds();
			Logger.d(logTag, "ids.length=" + (ids == null ? 0 : ids.length));
			if ((ids == null) || (ids.length == 0)) {
				onOpenFingerPayFinish(false);
				showAddFingerDialog();
			} else {
				// A non-zero start result releases the handle here before reporting failure.
				if (0 != fingerAuth
						.startIdentify(identifyListener, 0, ids, 0)) {
					releaseIdentify();
					onOpenFingerPayFinish(false);
				} else {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Offers only a cancel button, handled by FingerprintCancelListener; the dialog is stored so
	 * dismissVerifyDialog can close it later.
	 */
	final void showVerifyDialog() {
		verifyDialog = DialogUtil.createIconDialog(mContext, 230,
				ResourceUtil.getDrawableId(mContext, DrawableRes.fingerprintIcon),
				ResourceUtil.getString(mContext, ResourceIds.verifyTitle),
				ResourceUtil.getString(mContext, ResourceIds.verifyMessage),
				ResourceUtil.getStringId(mContext, ResourceIds.cancelText), 0, null,
				new FingerPaySettingActivity$FingerprintCancelListener(this));
		addTraceData("fingerprint.verification.", "show");
		verifyDialog.show();
	}

	void dismissVerifyDialog() {
		if (verifyDialog != null) {
			verifyDialog.dismiss();
			verifyDialog = null;
		}
	}

	/**
	 * Zeroes fp_open_id and leaves fp_cid; with id 0, refreshFingerState treats the feature as
	 * closed.
	 */
	final void clearFingerOpenState() {
		SharedPreferences sp = getSharedPreferences("qb_tenpay_fp_" + mUin,
				0);

		SharedPreferences.Editor ed = sp.edit();
		ed.putInt("fp_open_id", 0);
		ed.commit();
	}


    /**
     * AddFingerGoListener starts fingerprint enrollment and AddFingerCancelListener only traces;
     * the show trace is sent after the dialog opens.
     */
    private void showAddFingerDialog() {
    	DialogInterface.OnClickListener onYesListener = new FingerPaySettingActivity$AddFingerGoListener(this);
    	
    	DialogInterface.OnClickListener onNoListener = new FingerPaySettingActivity$AddFingerCancelListener(this);
    	
    	DialogUtil.createDialog(mContext, 230, null,
    			ResourceUtil.getString(mContext, ResourceIds.noFingerMessage),
    			ResourceUtil.getStringId(mContext, ResourceIds.cancelText),
    			ResourceUtil.getStringId(mContext, ResourceIds.addFingerText),
    			onYesListener,
    			onNoListener).show();
    	addTraceData("fingerprint.add-error.", "show");
    }
    /**
     * Shown when the switch is turned off; CloseConfirmListener and CloseCancelListener handle the
     * two buttons, and the trace is sent before the dialog opens.
     */
    final void showCloseDialog() {
    	addTraceData("fingerprint.close.", "show");
    	
    	DialogInterface.OnClickListener onYesListener = new FingerPaySettingActivity$CloseConfirmListener(this);
    	
    	DialogInterface.OnClickListener onNoListener = new FingerPaySettingActivity$CloseCancelListener(this);
    	
    	DialogUtil.createDialog(mContext, 230, null,
    			ResourceUtil.getString(mContext, ResourceIds.closeConfirmMessage),
    			ResourceUtil.getStringId(mContext, ResourceIds.cancelText),
    			ResourceUtil.getStringId(mContext, ResourceIds.okText),
    			onYesListener,
    			onNoListener).show();
    }

   final void showOpenConfirmDialog() {
	   // Reported under 134 when mUserAttr is 0 and under 133 for any other value, so mUserAttr 1
	   // gives 133.
	   int actionCode = mUserAttr == 0 ? 134 : 133;
	   ReportUtil.report(mUin, actionCode, "identify.index.show", mPayTokenId, mTotalFee, mComeFrom, mAppInfo, mCallbackReceiver);

    	DialogInterface.OnClickListener yesListener = new FingerPaySettingActivity$RealNameContinueListener(this);
    	
    	DialogInterface.OnClickListener noListener = new FingerPaySettingActivity$RealNameCloseListener(this);
    	
		DialogUtil.createDialog(mContext, 230, null, ResourceUtil.getString(
				mContext, ResourceIds.openConfirmMessage), ResourceUtil.getStringId(mContext,
				ResourceIds.cancelText), ResourceUtil.getStringId(mContext, ResourceIds.continueText),
				yesListener, noListener).show();
    }

	/**
	 * Mode 1 request. A non-empty wallet mSkey from applyOpenInfo is sent with skey_type "0" and
	 * its trans_seq; otherwise mQqSkey and mQqSkeyType are sent, and the other send methods make
	 * the same choice. The timestamp is device seconds plus the server offset, for example 1000000
	 * + 100 = 1000100.
	 */
	final void sendOpenRequest() {
		JSONObject data = new JSONObject();

		try {
			long timestamp = System.currentTimeMillis() / 1000 + mTimestamp;

			if (TextUtils.isEmpty(mSkey)) {
				data.putOpt("skey", mQqSkey);
				data.putOpt("skey_type", mQqSkeyType);
			} else {
				data.putOpt("skey", mSkey);
				data.putOpt("skey_type", "0");
				data.putOpt("trans_seq", mTrans_seq_Wallet);
			}

			data.putOpt("timestamp", timestamp);
		} catch (Exception ex) {

		}

		sendActivityRequest(1, data, FingerPayRequestHolder.className, getString(ResourceUtil.getStringId(mContext,
				ResourceIds.loadingText)));
	}

	/**
	 * Mode 2 request carrying the password encrypted with mTimestamp, the device_sign from
	 * buildPassSign, the timestamp and a CSR for mUin. An exception in any step stops filling
	 * data, but the request is still sent with the fields added so far.
	 */
	final void sendVerifyRequest() {
		JSONObject data = new JSONObject();

		try {
			long timestamp = System.currentTimeMillis() / 1000 + mTimestamp;

			if (TextUtils.isEmpty(mSkey)) {
				data.putOpt("skey", mQqSkey);
				data.putOpt("skey_type", mQqSkeyType);
			} else {
				data.putOpt("skey", mSkey);
				data.putOpt("skey_type", "0");
				data.putOpt("trans_seq", mTrans_seq_Wallet);
			}

			data.putOpt("touchid_info", touchIdInfo);
			String pwEnc = Utils.encryptPassword(mContext, getInputPassword(), mTimestamp);
			data.putOpt("p", pwEnc);

			// The signing text has the form device_id=<md5 of device id>&isroot=<1 if rooted, else
			// 0>&touchid_info=<touchIdInfo>&uin=<mUin>, with keys in alphabetical order.
			StringBuilder builder = new StringBuilder();
			builder.append("device_id=");
			builder.append(HashUtil.md5(PayHelper.getDeviceId2(mContext)));
			builder.append("&isroot=");
			builder.append(PayHelper.isRooted() ? "1" : "0");
			builder.append("&touchid_info=");
			builder.append(touchIdInfo);
			builder.append("&uin=");
			builder.append(mUin);
			
			Logger.d("MyTag","src="+builder.toString());
			Logger.d("MyTag","md5="+HashUtil.md5(builder.toString()));

			String signpass = buildPassSign(builder.toString(), timestamp);

			data.putOpt("device_sign", signpass);
			data.putOpt("timestamp", timestamp);

			CertUtil certUtil = CertUtil.getInstance(mContext);
			String csr = certUtil.createCsr(mUin);

			data.putOpt("csr", csr);
		} catch (Exception ex)
		{
			
		}

		sendActivityRequest(2, data, FingerPayRequestHolder.className, getString(ResourceUtil.getStringId(
				mContext, ResourceIds.loadingText)));
	}

	/**
	 * Mode 3 request, signed by CertUtil under certId, so certId must already be set from fp_cid
	 * or by verifyCert. The signed text is
	 * cn=<certId>&device_id=<md5>&isroot=<0|1>&timestamp=<timestamp>&uin=<mUin>, using the same
	 * timestamp that is sent.
	 */
	final void sendCertRequest() {
		JSONObject data = new JSONObject();

		try {
			long timestamp = System.currentTimeMillis() / 1000 + mTimestamp;
			if (TextUtils.isEmpty(mSkey)) {
				data.putOpt("skey", mQqSkey);
				data.putOpt("skey_type", mQqSkeyType);
			} else {
				data.putOpt("skey", mSkey);
				data.putOpt("skey_type", "0");
				data.putOpt("trans_seq", mTrans_seq_Wallet);
			}

			data.putOpt("timestamp", timestamp);
			data.putOpt("cn", certId);

			StringBuilder builder = new StringBuilder();
			builder.append("cn=").append(certId).append("&");
			builder.append("device_id=")
					.append(HashUtil.md5(PayHelper.getDeviceId2(mContext))).append("&");
			builder.append("isroot=").append(PayHelper.isRooted() ? "1" : "0")
					.append("&");
			builder.append("timestamp=").append(timestamp).append("&");
			builder.append("uin=").append(mUin);

			CertUtil certUtil = CertUtil.getInstance(mContext);

			data.putOpt("cert_sign", certUtil.sign(certId, builder.toString()));

		} catch (Exception e) {
		}
		sendActivityRequest(3, data, FingerPayRequestHolder.className,
				getString(ResourceUtil.getStringId(mContext, ResourceIds.loadingText)));
	}
    
    /**
     * Does nothing when phoneErrorMsg is null; PhoneNoticeListener handles the OK button.
     */
    final void showPhoneError() {
    	if (phoneErrorMsg != null) {
    		DialogUtil.createDialog(mContext, 230, null, 
    			phoneErrorMsg, 
    			ResourceUtil.getStringId(mContext, ResourceIds.okText), 
    			0, null,
    			new FingerPaySettingActivity$PhoneNoticeListener(this)).show();
 			
    		if (phoneTraceEnabled)
    		{
			addTraceData("fingerprint.phone-error.", "show");
    		}
    	}
    }	
}
