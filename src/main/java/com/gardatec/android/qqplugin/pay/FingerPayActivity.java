/*
 * Screen for switching fingerprint payment on or off for the current uin, with a password page in
 * between. onCreate fills order and session fields from SessionCache, or requests them. onStart
 * maps the open id and certificate id stored in the per-uin preferences file onto the switch. User
 * toggles reach FingerSwitchListener: switching on calls openFingerPay and shows the verify
 * prompt, while switching off confirms by dialog and then calls requestCertSign. Server answers
 * come in through onSuccess/onFailure and are handled by posted runnables. The package-private
 * fields (fingerprintAuth, touchIdInfo, certId, reportCode, the flags) are the state these
 * listeners and runnables share with this class.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Context;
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
import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.gardatec.android.qqplugin.control.SixPasswdDialogEditText;
import com.gardatec.android.qqplugin.control.Switch;
import com.gardatec.android.qqplugin.request.FingerPayClassHolder;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.request.QueryUserClassHolder;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.CustomDialog;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.SessionCache;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.BCDEncUtil;
import com.gardatec.ndk.CertUtil;
import com.gardatec.ndk.PassWdEncUtil;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class FingerPayActivity extends BasePayActivity2 implements View.OnClickListener {
	
	private LinearLayout baseLayout;
	LinearLayout authLayout;//设置密码页面布局id
	EditText normalPasswdEditText;//密码输入框
	SixPasswdDialogEditText sixPasswdEditText;
	Button nextButton;
	private Button forgetPasswdButton;//忘记密码
	private TextView backTitleText;//返回按钮的文本
	private TextView titleName;//标题的文本
	protected ProgressBar loadingBar;//加载进度条
	MyKeyboardWindow keyboardWindow;
	private LinearLayout fingerPrintLayout;//指纹认证布局
	TextView fingerPayNoteText;//指纹支付说明文本
	private Switch fingerSwitch;//指纹开关按钮
	private Button userAgreementButton;//用户协议
	
	/**
	 * Which page is showing. Only switchView sets it, and goBack and onKeyDown read it to choose
	 * between returning to the base page and finishing.
	 */
	private PageState currentView;//当前用户的view页面
	private static int forgetRequestCode = 1003;//忘记密码返回标识码
	/**
	 * onActivityResult treats an OK result for this code as a completed identity check.
	 */
	public static int authRequestCode = 1002;//身份认证请求码
	/**
	 * User-query parameters built once in onCreate and reused unchanged for the re-query in
	 * onActivityResult.
	 */
	private JSONObject baseParams;
	/**
	 * Code attached to every reportEvent: 135 while fingerprint pay is off, 136 while it is on. It
	 * stays -1 until onStart runs on a supported device.
	 */
	int reportCode = -1;
	/**
	 * Kept in a field so setSwitchChecked can reattach the same instance after a programmatic
	 * change.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new FingerSwitchListener(this);
	/**
	 * Open fingerprint session. It is non-null only between HwFingerprintAuth.open and
	 * dismissDialog, which releases it.
	 */
	HwFingerprintAuth fingerprintAuth = null;
	/**
	 * Written to fp_open_id by onOpenResult(true) and sent as touchid_info, both raw and inside
	 * the signed string, by requestDeviceSign.
	 */
	int touchIdInfo = 0;
	/**
	 * Set when identity verification returns OK. While it is false, FingerSwitchListener shows the
	 * bind-card dialog instead of opening fingerprint pay.
	 */
	boolean verifiedByResult = false;
	boolean resultPending = false;
	/**
	 * When true, FingerSwitchListener refuses to switch on and calls showPhoneErrorDialog instead.
	 */
	boolean hasCertBound = false;
	String certId;
	/**
	 * Message for showPhoneErrorDialog; while it is null, that method shows nothing.
	 */
	String errorMessage = null;
	protected String pendingText;
	boolean phoneErrorShown = false;//是否上报错误弹框
	boolean dialogShown = false;
	/**
	 * Fingerprint prompt from showVerifyDialog. dismissVerifyDialog closes it and nulls it, so
	 * later calls do nothing.
	 */
	CustomDialog verifyDialog = null;//自定义dialog
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setWindowAnimations(R.style.actAnimation);
		pageType = 1;
		//设置布局
		setContentView(R.layout.qb_tenpay_finger_pay_activity);
		loadingBar = (ProgressBar)findViewById(R.id.tenpay_loading_bar);
		//初始化页面的一些事件
		backTitleText = (TextView) findViewById(R.id.ivTitleBtnLeft);
		backTitleText.setText(R.string.qb_tenpay_back_btn);
		backTitleText.setOnClickListener(this);
		//设置指纹在标题里面的文本
		titleName = (TextView) findViewById(R.id.ivTitleName);
		titleName.setText(R.string.qb_tenpay_fp_finger_pay);
		
		
		baseLayout = (LinearLayout) findViewById(R.id.base_layout);
		
		//设置密码页面布局
		authLayout = (LinearLayout) findViewById(R.id.auth_layout);
		//密码框
		normalPasswdEditText = (EditText) findViewById(R.id.normal_passwd_edt);
		// Blocks long-press on the password field so its text-selection actions can't be opened.
		normalPasswdEditText.setLongClickable(false);
		//密码输入监听
		normalPasswdEditText.addTextChangedListener(new FingerPayPasswordWatcher(this));
		//忘记密码按钮
		forgetPasswdButton = (Button) findViewById(R.id.forget_passwd_btn);
		forgetPasswdButton.setOnClickListener(this);
		//六密码框
		sixPasswdEditText = (SixPasswdDialogEditText) findViewById(R.id.six_passwd_edt);
		sixPasswdEditText.setLongClickable(false);
		
		//设置六个密码框中的改变事件
		sixPasswdEditText.setOnPasswdInputListener(new InputChangeCallback(this));
		sixPasswdEditText.setOnClickListener(new ShowPanelClickListener(this));
		
		nextButton = (Button) findViewById(R.id.next_btn);
		nextButton.setOnClickListener(this);
		nextButton.setEnabled(false);
		keyboardWindow = (MyKeyboardWindow) findViewById(R.id.tenpay_num_keyboard);
		// Keypad input goes into the six-digit field only; the plain password field uses the
		// system keyboard.
		keyboardWindow.setInputEditText(sixPasswdEditText);
		keyboardWindow.setXMode(0);
		
		fingerPrintLayout = (LinearLayout) findViewById(R.id.finger_print_layout);
		fingerPayNoteText = (TextView) findViewById(R.id.finger_pay_note_text);
		userAgreementButton = (Button) findViewById(R.id.user_aggrement_btn);
		userAgreementButton.setOnClickListener(new FingerPayProtocolClickListener(this));
		
		baseParams = new JSONObject();
		// putOpt skips null values, so a null uin or default skey is simply left out of the query.
		try {			
			baseParams = new JSONObject();
			baseParams.put("trans_seq", 0);
			baseParams.putOpt("uin", uin);
			baseParams.putOpt("skey", defaultSkey);
			baseParams.putOpt("skey_type", defaultSkeyType);
			baseParams.put("is_touchid", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// A cached session is applied as if it were a server reply. The cached time difference
		// then replaces the offset computed from time_stamp, and the pay-status request follows
		// directly. Without a cache, request 6 goes out silently and the loading bar is shown.
		JSONObject json = SessionCache.getInstance().getSession(context);
		if(null != json) {
			applyResponse(json);
			serverTimeOffset = SessionCache.getInstance().getTimeDiff();
			requestPayStatus();
		} else {
			sendRequestNoDialog(6, baseParams, QueryUserClassHolder.className);
			loadingBar.setVisibility(View.VISIBLE);
		}			
	}

	@Override
	protected void onStart() {
		super.onStart();
		//包含指纹认证方式才显示
		if(HwFingerprintAuth.isSupported()) {  //是否支持指纹
			fingerPrintLayout.setVisibility(View.VISIBLE);
			//设置开关状态
			fingerSwitch = (Switch)findViewById(R.id.switch_btn);
			fingerSwitch.setOnCheckedChangeListener(checkedChangeListener);
			//设置值
			SharedPreferences preferences = getSharedPreferences("qb_tenpay_fp_"+uin, Context.MODE_PRIVATE);
			int openId = preferences.getInt("fp_open_id",0);
			certId = preferences.getString("fp_cid",null);
			// Both values are required. For example, an open id of 7 with no stored cid still
			// counts as off.
			if(openId == 0 || certId == null) { //指纹支付未开启
				setSwitchChecked(false);
				reportCode = 135;	
			} else {						//指纹支付已开启
				setSwitchChecked(true);
				reportCode = 136;
				// Because onStart repeats each time the screen returns, the enabled state is
				// rechecked here. If the saved id is no longer enrolled, or CertUtil no longer
				// holds the certificate, a dialog asks to reopen, with ResetClickListener on its
				// button.
				boolean existId = hasFingerId(openId);
				if(!existId || !CertUtil.getInstance(context).hasCert(certId)) {
					QUIProxy.createCustomDialog(context, 230, null, getString(R.string.qb_tenpay_fp_need_reopen), getString(R.string.qb_tenpay_dialog_ok), null, null, new ResetClickListener(this));
				}
			}
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Releases the fingerprint session and closes the prompt each time the screen stops, so
		// neither outlives the visible page.
		dismissDialog();
		dismissVerifyDialog();
	}

	//返回主响应的信息(这里使用json)
	void applyResponse(JSONObject body) {
		// optString gives "" for a missing key, so a response without time_stamp keeps the
		// previous offset.
		try {
			// For example, a time_stamp of "5000100" read when local time is 5000000 s gives an
			// offset of +100. The request builders later add that offset to local seconds.
			long timeStamp = Long.parseLong(body.optString("time_stamp"));
			long current = System.currentTimeMillis()/1000;
			super.serverTimeOffset = timeStamp - current;
		} catch (NumberFormatException e) {
			// keep the previous offset
		}
		// Absent fields become "" or 0, so a partial response overwrites earlier values with those
		// defaults.
		bargainorTrueName = body.optString("bargainor_true_name");
		desc = body.optString("desc");
		totalFee = body.optString("total_fee");
		creditcardType = body.optString("creditcard_type");
		creditcardId = body.optString("creditcard_id");
		purchaserTrueName = body.optString("purchaser_true_name");
		userAttr = body.optInt("user_attr");
		interfCacheVer = body.optString("interf_cache_ver");
		certUser = body.optInt("cert_user");
		String sKey = body.optString("skey");
		// skey and trans_seq are replaced together, and only when a non-empty skey arrives, so the
		// pair always comes from one response.
		if(!TextUtils.isEmpty(sKey)) {
			super.transSeq = body.optInt("trans_seq");
			super.skey = sKey;
		}
		mobile = body.optString("mobile");
		passFlag = body.optInt("pass_flag");
		String domainName = body.optString("domain_name");
		if (!TextUtils.isEmpty(domainName)) {
			setDomainName(domainName);
		}
		// Runs last, after interfCacheVer and the domain have been updated.
		checkCacheVersion();
	}
	
	
	protected String mobile;//!< 手机号码
	protected int passFlag;//密码类型，2 表示 6 位密码

	
	//设置页面切换的方法
	void switchView(PageState state) {
		// PageState values other than these two leave the page unchanged.
		switch(state) {
		case BASE_VIEW://正式页面
			currentView = PageState.BASE_VIEW;
			titleName.setText(R.string.qb_tenpay_fp_finger_pay);
			baseLayout.setVisibility(View.VISIBLE);
			authLayout.setVisibility(View.GONE);
			keyboardWindow.setVisibility(View.GONE);//隐藏键盘
			break;
			
		case AUTH_VIEW://身份认证页面
			currentView = PageState.AUTH_VIEW;
			titleName.setText(R.string.qb_tenpay_auth);//显示
			baseLayout.setVisibility(View.GONE);//隐藏一些布局
			reportEvent("fingerprint.password.", "show");
			authLayout.setVisibility(View.VISIBLE);//显示一些布局
			//关闭弹窗
			dismissVerifyDialog();
			DebugLog.debug("CFT" , "mPassFlag=" + passFlag);
			
			//判断密码类型,并和服务器返回的passflag标识标识比较
			if(2 == passFlag) {
				keyboardWindow.setVisibility(View.VISIBLE);
				normalPasswdEditText.setVisibility(View.GONE);
				sixPasswdEditText.setVisibility(View.VISIBLE);
				sixPasswdEditText.setInputText("");
				sixPasswdEditText.requestFocus();//获取焦点
				sixPasswdEditText.performClick();
				nextButton.setVisibility(View.GONE);
			} else {
				keyboardWindow.setVisibility(View.GONE);
				normalPasswdEditText.setVisibility(View.VISIBLE);
				sixPasswdEditText.setVisibility(View.GONE);
				normalPasswdEditText.setText("");
				normalPasswdEditText.requestFocus();
				Utils.showSoftInput(handler, normalPasswdEditText);
			}
			break;
		}
	}
	
	//释放指纹认证
	final void dismissDialog() {
		if(fingerprintAuth !=null) {
			fingerprintAuth.release();
			fingerprintAuth = null;
		}
	}
	
	//指纹id存在（返回true），不存在（返回false）
	private boolean hasFingerId(int openId) {
		boolean ret = false;
		if(HwFingerprintAuth.getEnabled()) {
			this.fingerprintAuth = HwFingerprintAuth.open(1);
			int[] ids = this.fingerprintAuth.getIds();
			//遍历所有指纹
			if(ids != null) {
				for(int i=0; i< ids.length; i++) {
					if(ids[i] == openId) {
						ret = true;
						break;
					}
				}
			}
			
			this.dismissDialog();
		}
		return ret;
	}
	
	private void dismissVerifyDialog() {
		if(verifyDialog != null) {
			verifyDialog.dismiss();//关闭弹窗
			verifyDialog = null;//回收资源
		}
	}
	
	
	
	//开通指纹支付结束后的处理
	void onOpenResult(boolean success) {
		DebugLog.debug("CFT", "onOpenFingerPayFinish success="+success);
		if(success) {
			setSwitchChecked(true);
			//保存相关的打开信息
			SharedPreferences preferences = getSharedPreferences("qb_tenpay_fp_"+uin, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("fp_open_id", touchIdInfo);
			editor.commit();
			//显示开启成功提示
			reportEvent("fingerprint.open-success.", "show");
			showMessageDialog(context, getString(R.string.qb_tenpay_fp_open_success), null);
			reportCode = 136;
		}  else {
			setSwitchChecked(false);
		}
		dismissDialog();
		dismissVerifyDialog();
	}
	
	/**
	 * Writing 0 makes onStart treat fingerprint pay as off. fp_cid is left in place.
	 */
	final void clearFingerOpenId() {
		SharedPreferences preferences = getSharedPreferences("qb_tenpay_fp_"+uin, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("fp_open_id", 0);
		editor.commit();
	}
	
	//添加指纹
	final void showAddFingerDialog() {
		// Shown when no fingerprint is enrolled or fingerprints are disabled. AddFingerListener
		// and AddFingerErrorListener handle its two buttons.
		QUIProxy.createCustomDialog(context, 230, null, getString(R.string.qb_tenpay_fp_add_finger_print), getString(R.string.qb_tenpay_dialog_cancel), getString(R.string.qb_tenpay_fp_goto_setting), new AddFingerListener(this), new AddFingerErrorListener(this));
		reportEvent("fingerprint.add-error.", "show");
	}
	
	protected final void reportEvent(String prefix, String event) {
		// Event name is prefix plus action; for example, "fingerprint.close." + "go" gives
		// "fingerprint.close.go". It is sent with the current reportCode, so each event records
		// the switch state at that moment.
		StringBuffer buff = new StringBuffer();
		buff.append(prefix);
		buff.append(event);
		TenpayReporter.report(uin, reportCode, buff.toString(), reportBiz, totalFee, reportSub, reportChannel, reportExtra);
	}
	

	//回调
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent intent) {
		DebugLog.debug("CFT", "FingerPayActivity onActivityResult");
		DebugLog.debug("CFT", "requestCode="+requestCode);
		DebugLog.debug("CFT", "resultCode="+resultCode);
		// -1 is Activity.RESULT_OK. Only an OK result for authRequestCode acts: the user is marked
		// verified and user info is fetched again with baseParams, which still carry trans_seq 0
		// and the default skey.
		if(resultCode == -1) {
			// 跳转认证
			if(authRequestCode == requestCode) {
				verifiedByResult = true;
				resultPending = true;
				sendRequestNoDialog(6,baseParams,QueryUserClassHolder.className);
				loadingBar.setVisibility(View.VISIBLE);
			}
		}
	}
	
	//返回键的操作
	private void goBack(boolean report) {
		// A report value of true means the caller has already logged its own event (onKeyDown logs
		// keyback), so no back event is added. From the password page the user returns to the base
		// page with the switch reset to off. From the base page the activity ends with result 0
		// and an empty message.
		DebugLog.debug("CFT", "back mCurrentView="+currentView);
		if(currentView == PageState.AUTH_VIEW) {//自动跳回首页
			if(!report) {
				reportEvent("fingerprint.password.", "back");
			}
			//正式界面
			switchView(PageState.BASE_VIEW);
			//开关状态
			setSwitchChecked(false);
			//关闭弹出框
			dismissDialog();
			dismissVerifyDialog();
		}  else {
			if(!report) {
				reportEvent("fingerprint.open.", "back");
			}
			//返回
			Bundle data = new Bundle();
			data.putString(ApiConstants.retMsgKey, "");
			setResultData(0, data);
			finish();
		}
	}
	
	//按钮事件回调
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		if(id == R.id.ivTitleBtnLeft) {
			goBack(false);
		} else if(id == R.id.close_btn) {
			
		} else if(id == R.id.forget_passwd_btn) {//忘记密码,进入找回密码
			reportEvent("fingerprint.password.", "forget");
			Intent intent = new Intent(this, ForgetPasswdActivity.class);
			intent.putExtra("forget_pass", true);
			intent.putExtra("pass_flag", passFlag);
			startActivityForResult(intent, forgetRequestCode);
		} else if( id == R.id.next_btn) {//密码校验
			handler.post(new VerifyPasswdRunnable(this));
		}
		
	}
	
	/**
	 * Sends request 1 with a loading tip. The timestamp is local seconds plus serverTimeOffset,
	 * e.g. 5000000 + 100 = 5000100. Without a session skey, the default skey and its type are sent
	 * and trans_seq is omitted. If a JSON put fails, the request still goes out with whatever was
	 * added.
	 */
	final void requestPayStatus() {
		JSONObject params = new JSONObject();
		String skeyType = "0";
		try {
			long currentTime = System.currentTimeMillis();
			currentTime = currentTime / 1000;
			long stamp = currentTime + serverTimeOffset;
			if(TextUtils.isEmpty(skey)) {
				params.putOpt("skey", defaultSkey);
				params.putOpt("skey_type", defaultSkeyType);
			} else {
				params.putOpt("skey", skey);
				params.putOpt("skey_type", skeyType);
				params.putOpt("trans_seq", transSeq);
			}
			params.putOpt("timestamp", stamp);
		} catch(Exception e) {}
		//发起请求
		sendRequestWithTip(1,params,FingerPayClassHolder.className, getString(R.string.qb_tenpay_loading_text));
	}
	
	void setSwitchChecked(boolean check) {
		// Detaching the listener around setChecked stops programmatic changes from re-entering
		// FingerSwitchListener and starting another open or close flow.
		if(fingerSwitch != null) {
			fingerSwitch.setOnCheckedChangeListener(null);
			fingerSwitch.setChecked(check);;
			fingerSwitch.setOnCheckedChangeListener(checkedChangeListener);
		}
	}
	
	//设置用户关闭的信息（True表示关闭成功）
	void onCloseResult(boolean success) {
		// On success the switch goes off, fp_open_id is cleared and reportCode becomes 135, but
		// only after the success event has been reported under 136. On failure the switch goes
		// back on.
		if(success) {
			setSwitchChecked(false);
			clearFingerOpenId();
			reportEvent("fingerprint.close-success.", "show");
			showMessageDialog(context, getString(R.string.qb_tenpay_fp_close_success), null);
			reportCode = 135;
		} else {
			setSwitchChecked(true);
		}
	}

	//开关事件(成功回调)
	@Override
	public final void onSuccess(String requestCmd, int rCode, JSONObject body) {
		super.onSuccess(requestCmd, rCode, body);
		// Handling is posted to the handler so view work runs on its thread. With no handler, only
		// the base class sees the response.
		if(handler != null) {
			handler.post(new PayResponseRunnable(this, body, requestCmd, rCode));
		}
	}
	
	@Override
	public final void onRequestDone(String requestCmd, int rCode, JSONObject body, int dialogID) {
		// Retcode 28027203 ends the screen, using that number as the result code and wrapping
		// retmsg as JSON under errMsgKey.
		String retCode = body.optString("retcode");
		String errMsg = body.optString("retmsg");
		if("28027203".equals(retCode)) {
			JSONObject data = new JSONObject();
			try {
				data.put(ApiConstants.errMsgKey, errMsg);
			} catch(JSONException e) {
				e.printStackTrace();
			}
			Bundle bundle = new Bundle();
			bundle.putString(ApiConstants.retMsgKey, data.toString());
			setResultData(Integer.parseInt("28027203"), bundle);
			finish();
		}
		
		// For the fingerprint command, rCode 2 (the number requestDeviceSign passes to
		// sendRequestWithTip) clears and refocuses the six-digit field.
		if(FingerPayClassHolder.className.equals(requestCmd)) {
			switch(rCode) {
			case 2:
				sixPasswdEditText.setInputText("");
				sixPasswdEditText.requestFocus();
			}
		}
	}

	//失败回调
	@Override
	public final void onFailure(String requestCmd, int rCode, JSONObject body) {
		super.onFailure(requestCmd, rCode, body);
		// Same posting scheme as onSuccess, with AuthResponseRunnable handling the failure.
		if(handler != null) {
			handler.post(new AuthResponseRunnable(this, requestCmd, rCode, body));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed. The page-specific keyback event is logged here, and goBack(true) then
		// skips its own back event.
		if(KeyEvent.KEYCODE_BACK == keyCode) {
			if(currentView == PageState.AUTH_VIEW) {
				reportEvent("fingerprint.password.", "keyback");
			} else {
				reportEvent("fingerprint.open.", "keyback");
			}
			goBack(true);
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}
	
	//关闭提示
	void showCloseDialog() {
		reportEvent("fingerprint.close.", "show");
		QUIProxy.createCustomDialog(context, 230, null, getString(R.string.qb_tenpay_fp_close_dialog_msg), getString(R.string.qb_tenpay_dialog_cancel), getString(R.string.qb_tenpay_dialog_ok), new CloseConfirmListener(this), new CloseCancelListener(this));
	}
	
	//导入证书并保存证书id
	boolean saveCert(JSONObject body) {
		String cn = body.optString("cn");
		String cert = body.optString("cert");
		boolean ret = CertUtil.getInstance(context).importCert(cn, cert);
		if(ret) {
			certId = cn;
			SharedPreferences.Editor editor = getSharedPreferences("qb_tenpay_fp_"+uin, Context.MODE_PRIVATE).edit();
			editor.putString("fp_cid", certId);
			editor.commit();
		}
		return ret;
	}
	
	//证书验证
	void requestCertSign() {
		
		JSONObject params = new JSONObject();
		try {
			long currentTime = System.currentTimeMillis();
			currentTime = currentTime / 1000;
			long stamp = currentTime + serverTimeOffset;
			if(TextUtils.isEmpty(skey)) {
				params.putOpt("skey", defaultSkey);
				params.putOpt("skey_type", defaultSkeyType);
			} else {
				params.putOpt("skey", skey);
				params.putOpt("skey_type", "0");
				params.putOpt("trans_seq",transSeq);
			}
			params.putOpt("timestamp", stamp);
			params.putOpt("cn", certId);
			StringBuilder builder = new StringBuilder();
			builder.append("cn=");
			builder.append(certId);
			builder.append("&");
			builder.append("device_id=");
			builder.append(ChannelChecker.md5(PayHelper.getDeviceId2(context)));
			builder.append("&");
			builder.append("isroot=");
			//判断当前的设备是否获取了root权限
			builder.append(PayHelper.isRooted()?1:0);
			builder.append("&");
			builder.append("timestamp=");
			builder.append(stamp);
			builder.append("&");
			builder.append("uin=");
			builder.append(uin);
			//获取证书签名信息
			String sign = CertUtil.getInstance(context).sign(certId, builder.toString());
			params.putOpt("cert_sign", sign);
		} catch (Exception e) {
			e.printStackTrace();
			onCloseResult(false);
			return;
		}
		sendRequestWithTip(3,params,FingerPayClassHolder.className, getString(R.string.qb_tenpay_loading_text));
		
	}
	
	//弹出错误信息
	void showPhoneErrorDialog() {
		if(errorMessage != null) {
			QUIProxy.createCustomDialog(context, 230, null, errorMessage, getString(R.string.qb_tenpay_dialog_ok), null, null, new PhoneErrorDialogListener(this));
			if(phoneErrorShown) {
				reportEvent("fingerprint.phone-error.", "show");
			}
		}
	}
	
	//展示绑卡弹框
	void showBindCardDialog() {
		int code = 0;
		if(userAttr == 0) {
			code = 134;
		} else {
			code = 133;
		}
		TenpayReporter.report(uin,code,"identify.index.show",reportBiz, totalFee, reportSub, reportChannel, reportExtra);
		QUIProxy.createCustomDialog(context, 230, null, getString(R.string.qb_tenpay_fp_bind_card_msg), getString(R.string.qb_tenpay_dialog_cancel), getString(R.string.qb_tenpay_btn_add_bankcard), new OpenSettingsListener(this),new CloseClickListener(this));
	}
	
	//验证签名
	void requestDeviceSign() {
		
		JSONObject params = new JSONObject();
		try {
			long currentTime = System.currentTimeMillis();
			currentTime = currentTime / 1000;
			long stamp = currentTime + serverTimeOffset;
			if(TextUtils.isEmpty(skey)) {
				params.putOpt("skey", defaultSkey);
				params.putOpt("skey_type", defaultSkeyType);
			} else {
				params.putOpt("skey", skey);
				params.putOpt("skey_type", "0");
				params.putOpt("trans_seq", transSeq);
			}
			params.putOpt("touchid_info", touchIdInfo);
			String passwd;
			// The visible field decides which password is read, matching the passFlag choice made
			// in switchView.
			if(normalPasswdEditText.getVisibility() == View.VISIBLE) {
				passwd = normalPasswdEditText.getText().toString().trim();
			} else {
				passwd = sixPasswdEditText.getInputText().toString().trim();
			}
			String ordinaryP = Utils.encryptPasswd(context, passwd, serverTimeOffset);
			params.putOpt("p", ordinaryP);
			
			//构造一个StringBuilder
			StringBuilder buffer = new StringBuilder();
			buffer.append("device_id=");
			buffer.append(ChannelChecker.md5(PayHelper.getDeviceId2(context)));
			buffer.append("&isroot=");
			buffer.append(PayHelper.isRooted()?1:0);
			buffer.append("&touchid_info=");
			buffer.append(touchIdInfo);
			buffer.append("&uin=");
			buffer.append(uin);
			DebugLog.debug("MyTag", "src="+buffer.toString());
			DebugLog.debug("MyTag", "md5="+ChannelChecker.md5(buffer.toString()));
			
			//密码加密
			String src = buffer.toString();
			DebugLog.debug("CFT", "getP pass length="+src.length());
			DebugLog.debug("CFT", "timestamp="+stamp);
			String timeStamp = String.valueOf(stamp);
			PassWdEncUtil passwdEncUtil = new PassWdEncUtil(context);
			passwdEncUtil.encrypt(src ,timeStamp);
			String sign = new BCDEncUtil(context).encode(timeStamp) + "F06EEC41F40952D6124BB16CBEBB073883A9FFCF" + passwdEncUtil.getEncResult();
			DebugLog.debug("CFT", "getP ret length="+sign.length());
			
			params.putOpt("device_sign", sign);
			params.putOpt("timestamp", stamp);
			params.putOpt("csr", CertUtil.getInstance(context).createCsr(uin));
		} catch (Exception e) {
			e.printStackTrace();
			onOpenResult(false);
			return;
		}
		sendRequestWithTip(2,params,FingerPayClassHolder.className, getString(R.string.qb_tenpay_loading_text));
	}
	
	//打开支付方式
	boolean openFingerPay() {
		
		DebugLog.debug("CFT", "openFingerPay");
		boolean flag = false;
		if(!HwFingerprintAuth.getEnabled()) {
			onOpenResult(false);
			showAddFingerDialog();
		} else {
			//是否支持指纹
			if(HwFingerprintAuth.isSupported()) {
				//打开指纹认证
				this.fingerprintAuth = HwFingerprintAuth.open(1);
				//获取已录入指纹的id
				int[] ids = this.fingerprintAuth.getIds();
				DebugLog.debug("CFT", "ids.length="+ids.length);
				if(ids.length == 0) {
					onOpenResult(false);
					showAddFingerDialog();
				} else {
					// Every enrolled id is passed, and results arrive at identifyListener.
					int result = fingerprintAuth.startIdentify(identifyListener,0,ids,0);
					if(result !=0) {
						dismissDialog();
						onOpenResult(false);
					} else {
						flag = true ; // 表示已开始指纹识别
					}
				}
			}
		}
		return flag;
	}
	
	//展示弹框
	void showVerifyDialog() {
		// Kept in verifyDialog so onStop, onOpenResult, goBack and switchView can close it. Its
		// cancel button goes to VerifyCancelListener.
		verifyDialog = ChannelChecker.createFingerDialog(context, R.drawable.qb_tenpay_finger_print_small, getString(R.string.qb_tenpay_fp_auth_dialog_title), getString(R.string.qb_tenpay_fp_auth_dialog_msg), R.string.qb_tenpay_dialog_cancel, new VerifyCancelListener(this));
		reportEvent("fingerprint.verification.", "show");
		verifyDialog.show();
	}
	
	
	/**
	 * Initialised at construction, before onCreate, so it exists whenever openFingerPay starts
	 * identification.
	 */
	HwFingerprintAuth.IdentifyListener identifyListener = new FingerprintIdentifyListener(this);
}
