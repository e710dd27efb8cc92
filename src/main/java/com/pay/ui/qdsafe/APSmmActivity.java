/*
 * Collects an SMS verification code for a payment. onCreate closes the screen unless the pay
 * session is valid or debug is on, then initViews binds the views, ties the in-app keyboard to the
 * code field and reads the "requesturl", "count", "smsinfo" and "isOnlyMethod" extras.
 * requestSmsCode records a request tag and asks the network manager for a code. The answer comes
 * back through onFinish, onError or onStop, and a success registers an SMS inbox observer that
 * feeds the code handler. verifyCode stores the entered code in ReportParams and starts an account
 * save. The countdown fields and the handler are shared with CountdownTask, which drives the
 * resend button.
 */
package com.pay.ui.qdsafe;

import com.pay.tool.APDataInterface;
import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.http.APNetworkManager;
import com.pay.buyManager.APPayManager;
import com.pay.network.modle.APMbSmsCodeAns;

import com.dorrario.qres.MR;
import com.pay.ui.common.APUICommonMethod;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pay.ui.channel.APRecoChannelActivity;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelManager;
import unnamed.DataReportManager;
import unnamed.LoadingDialog;
import unnamed.PayBuyController;
import unnamed.ReportParams;
import unnamed.UiCommonMethod;

public class APSmmActivity extends APRecoChannelActivity implements
		IAPHttpAnsObserver, DialogInterface.OnCancelListener {

	public EditText codeInput;
	public Button resendButton;
	public Button submitButton;
	public ImageButton backButton;
	public Handler handler;
	public TextView errorText;
	String smsInfo;
	boolean onlyMethod;
	String hintPrefix = "";
	TextView smsHintText;
	/**
	 * Remaining count, first from the "count" extra (-1 when absent) and later from the server
	 * answer; CountdownTask re-enables resend only while it is not zero.
	 */
	int count;
	public MyKeyboardWindow keyboard;
	/** The title bar's clear button: shown while the field has text. */
	ImageView clearButton;
	/**
	 * Created by the field initializer, before onCreate, and attached to the code field in
	 * initViews.
	 */
	private TextWatcher codeWatcher = new PasswordTextWatcher(this);
	TextView agreementLink;

	/**
	 * Tags of the requests sent, so cancelling the loading dialog can cancel them by tag; the list
	 * is cleared in onDestroy.
	 */
	List<String> requestTags;
	LoadingDialog loadingDialog;
	ContentResolver contentResolver;
	QCoinCodeHandler smsCodeCallback;
	SmsInboxObserver smsObserver;
	
	public String requestUrl;

	public Handler uiHandler = new UiHandler(this);
	/**
	 * Seconds left in the resend countdown; CountdownTask lowers it by one per tick and sets it
	 * back to 60 when it reaches zero.
	 */
	int countdownSeconds = 60;
	public CountdownTask countdownTask;
	public String currentUrl = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow();
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(MR.layout.l);
		// Same pay-session gate as the web page: without it, the screen closes before any view is
		// set up.
		if (!(APDataInterface.singleton().getDataValid() || ReportParams.getInstance().isDebugEnabled())) {
			finish();
			UiCommonMethod.closeActivity(this);
			return;
		}
		// Prefix placed before the hint text of the code field.
		hintPrefix = ChannelManager.getInstance().getQCoinChannelName();

		refreshStatusBar(false);
		initViews();
	}

	private void initViews() {
		requestTags = new ArrayList<String>();
		smsHintText = (TextView) findViewById(MR.id.f);
		backButton = (ImageButton) findViewById(MR.id.c);
		backButton.setOnClickListener(new CloseClickListener(this));
		ImageView rightButton = (ImageView) findViewById(MR.id.bw);
		TextView titleText = (TextView) findViewById(MR.id.bz);
		ImageView titleIcon = (ImageView) findViewById(MR.id.bx);
		View titleBar = findViewById(MR.id.by);
		titleBar.setVisibility(View.GONE);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new ClearClickListener(this));
		clearButton = rightButton;
		titleText.setText("输入短信验证码");
		titleText.setVisibility(View.VISIBLE);
		titleIcon.setVisibility(View.INVISIBLE);

		resendButton = (Button) findViewById(MR.id.e);
		agreementLink = (TextView) findViewById(MR.id.a);
		submitButton = (Button) findViewById(MR.id.g);
		codeInput = (EditText) findViewById(MR.id.b);
		errorText = (TextView) findViewById(MR.id.h);
		keyboard = (MyKeyboardWindow) findViewById(MR.id.d);
		// The system keyboard is hidden and the in-app keyboard is bound to the field, so input
		// goes through that keyboard.
		APUICommonMethod.hideSysKeyBorad(codeInput);
		keyboard.setInputEditText(codeInput);
		keyboard.setVisibility(View.VISIBLE);
		keyboard.setXMode(3);
		codeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		codeInput.setOnClickListener(new CodeInputClickListener(this));
		codeInput.setOnEditorActionListener(new CodeEditorActionListener(this));
		// Input is capped at 8 characters.
		codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		codeInput.addTextChangedListener(codeWatcher);

		codeInput.setSelectAllOnFocus(false);// 获得焦点时不全选
		codeInput.setHint(hintPrefix + getString(MR.string.h));// 设置密码输入验证码框提示语句
		final Intent intent = getIntent();
		requestUrl = (String) intent.getCharSequenceExtra("requesturl");
		// -1 marks a missing count; CountdownTask treats it like a positive count and leaves
		// resend enabled.
		count = intent.getIntExtra("count", -1);
		smsInfo = intent.getStringExtra("smsinfo");
		onlyMethod = intent.getBooleanExtra("isOnlyMethod", false);

		// CountdownTask posts itself to this handler; onDestroy clears it and then sets it to
		// null.
		handler = new Handler();
		countdownTask = new CountdownTask(this);
		resendButton.setClickable(true);
		resendButton.setEnabled(true);
		resendButton.requestFocus();
		resendButton.setFocusable(true);
		smsCodeCallback = new QCoinCodeHandler(this);
		contentResolver = getContentResolver();
		
		resendButton.setOnClickListener(new ResendClickListener(this));
		// The agreement text depends on the isOnlyMethod extra.
		if (onlyMethod) {
			agreementLink.setText(Html.fromHtml(getString(MR.string.ao)));

		} else {
			agreementLink.setText(Html.fromHtml(getString(MR.string.ap)));

		}
		agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		agreementLink.getPaint().setAntiAlias(true);// 抗锯齿
		agreementLink
				.setOnClickListener(new AgreementClickListener(this));

		submitButton.setEnabled(false);// 开始时候不能直接提交
		submitButton.setOnClickListener(new VercodeSubmitListener(this));

	}

	@Override
	public void onDestroy() {
	
		// Queued ticks are removed first, so no CountdownTask runs against views that are being
		// torn down.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (requestTags != null) {
			requestTags.clear();
		}
		// The content observer is unregistered only if onFinish registered one.
		if (smsObserver != null) {
			contentResolver.unregisterContentObserver(smsObserver);
			smsObserver = null;
		}
		contentResolver = null;
		smsCodeCallback = null;
		countdownTask = null;
		handler = null;
		requestTags = null;
		// super runs last, after this screen's own references are released.
		super.onDestroy();
	}


	@Override
	public void onResume() {
		super.onResume();
		// Focus returns to the code field each time the screen is shown.
		codeInput.requestFocus();
		currentUrl = ReportParams.getInstance().getSignature();
		if(TextUtils.isEmpty(currentUrl)){
			// 收银台大版本
			DataReportManager.getInstance().addRecordWithExtra("sdk.mb.show", ReportParams.getInstance().getAmount(), null, "big", null);
		}else{
			// 收银台小版本
			DataReportManager.getInstance().addRecordWithExtra("sdk.mb.show", ReportParams.getInstance().getAmount(), null, "small", null);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// 请求验证码
	void requestSmsCode() {
		// The tag is recorded before sending, so onCancel can cancel the request even while it is
		// still running.
		requestTags.add("getsmscode");
		APNetworkManager.getInstance().getMbSmsCode(smsInfo, this);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		PayBuyController.logDebug("APSmmActivity",
				"resultCode=" + resultCode + ", requestCode=" +  requestCode
						+ ", data=" + data);
		// Only results of request 100002 are handled. Result codes 10 and 11 are passed up with
		// the same data and close the screen; any other code leaves it open.
		if (requestCode == 100002) {
			if (resultCode == 10) {
				setResult(10, data);
				UiCommonMethod.closeActivity(this);
			} else if (resultCode == 11) {
				setResult(11, data);
				UiCommonMethod.closeActivity(this);
			}
		}
	}

	@Override
	public void onStop(APBaseHttpAns ar) {
		dismissLoading();

	}

	// callback
	@Override
	public void onFinish(APBaseHttpAns ar) {
		dismissLoading();
		// The answer is cast to APMbSmsCodeAns. Result 0 is success, 1094 and 1099 change nothing
		// on screen, and any other code shows the generic error text.
		switch (((APMbSmsCodeAns) ar).getResultCode()) {
		case 0:
			String phone = ((APMbSmsCodeAns) ar).getMaskedPhone();
			// The server's value replaces the count from the extra, so the later countdown uses
			// it.
			count = PayBuyController.parseIntSafe(((APMbSmsCodeAns) ar)
					.getCountText());
			// The observer is registered at most once. It is skipped if one already exists or if
			// onDestroy has cleared the callback, and the resolver is fetched again if it was
			// released.
			if (smsObserver == null && smsCodeCallback != null) {
				if (contentResolver == null) {
					contentResolver = getContentResolver();
				}
				smsObserver = new SmsInboxObserver(contentResolver,
						smsCodeCallback);
				contentResolver.registerContentObserver(
						Uri.parse("content://sms/"), true, smsObserver);
			}
			smsHintText.setVisibility(View.VISIBLE);
			smsHintText.setText(getString(MR.string.bg) + phone + "。");
			// The notice shows only for counts 1 to 3; for example, 2 is placed between the two
			// strings. Zero, negative or larger counts leave errorText as it is.
			if (count <= 0 || count > 3) {

			} else {
				errorText.setVisibility(View.VISIBLE);
				errorText.setText(getString(MR.string.bd) + count
						+ getString(MR.string.bh));
			}
			break;
		case 1094:
		case 1099:
			

			break;
		default:
			errorText.setVisibility(View.VISIBLE);
			errorText.setText(MR.string.ay);
		}
	}

	@Override
	public void onError(APBaseHttpAns ar) {
		dismissLoading();
		errorText.setVisibility(View.VISIBLE);
		errorText.setText(MR.string.af);

	}

	private void dismissLoading() {
		// The dialog is dismissed only when it is showing and the screen is not finishing.
		if (loadingDialog != null && loadingDialog.isShowing()
				&& !isFinishing()) {
			loadingDialog.dismiss();
		}
	}

	private void showLoading() {
		// The dialog is created lazily and reused, with this screen as its cancel listener.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setOnCancelListener(this);
		}
		loadingDialog.show();
	}

	@Override
	public void onCancel(DialogInterface dialog) {

		// Cancelling the dialog cancels every tracked request by tag.
		for (int i = 0, size = requestTags.size(); i < size; i++) {
			String tag = requestTags.get(i);
			APNetworkManager.getInstance().cancelRequest(tag);
		}
	}

	void verifyCode(String code) {
		// A new APPayManager is built for each submission, and the code is stored as ReportParams'
		// serial before doAcctSave starts.
		APPayManager controller = new APPayManager(this, this,
				new PayManagerCallback(this));
		controller.setMbType("2");
		ReportParams.getInstance().setSerial(code);
		controller.doAcctSave("2");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here: the press is reported as big or small, and the screen
		// closes without calling the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			codeInput.requestFocus();
			if(TextUtils.isEmpty(currentUrl)){
				// 收银台大版本
				DataReportManager.getInstance().addRecordWithExtra("sdk.mb.keyback", ReportParams.getInstance().getAmount(), null, "big", null);
			}else{
				// 收银台小版本
				DataReportManager.getInstance().addRecordWithExtra("sdk.mb.keyback", ReportParams.getInstance().getAmount(), null, "small", null);
			}
			exitActivity();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void exitActivity() {
		UiCommonMethod.closeActivity(this);
	}

}
