/*
 * Collects a phone top-up card's serial number and password, checks them, and starts the recharge.
 * onCreate closes the screen unless the pay data is valid or debug is on; otherwise initViews
 * wires the header, info rows, custom keyboard and both inputs to listener objects from another
 * package. Those listeners reach the private fields and startValueActivity through the static
 * accessors at the end. The pay button, or the value screen returning 20001, leads to
 * submitRecharge, which validates again before showing a wait dialog and calling startRecharge.
 */
package com.pay.ui.channel;

import com.pay.tool.APDataInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pay.ui.common.APEditText;
import com.pay.ui.common.APHead;
import com.dorrario.qres.MR;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;

import unnamed.CardInputBackListener;
import unnamed.CardInputEnterListener;
import unnamed.CardInputPayListener;
import unnamed.CardInputResultListener;
import unnamed.DataReportManager;
import unnamed.PayBuyController;
import unnamed.ReportParams;
import unnamed.UiCommonMethod;

/**
 * 手机充值卡支付支付页面：输入手机充值卡相关信息
 */
public class APMCardInputActivity extends APRecoChannelActivity
{

	// 充值卡相关信息变量
	APEditText serialNumberEdit; // 输入的手机充值卡序列号
	APEditText passwordEdit; // 输入的手机充值卡密码
	private String serialNumber; // 序列号
	private String password; // 密码
	// 内部控件
	private EditText serialNumberInput; // 序列号输入框

	private EditText passwordInput; // 密码输入框
	
	/**
	 * Found in initViews and may be null, so both initViews and onKeyDown check it before use.
	 */
	private MyKeyboardWindow keyboardWindow; // 自定义软键盘布局变量

	// 输入框监听者
	private TextWatcher serialNumberWatcher = new MCardTextWatcher(APMCardInputActivity.this);

	/**
	 * Each field gets its own watcher built on this activity, and both are handed to bindKeyboard
	 * in initViews.
	 */
	private TextWatcher passwordWatcher = new MCardClearTextWatcher(APMCardInputActivity.this);

	/**
	 * 标识是否需要清空输入框
	 */
	public static boolean needClearInput = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without a valid pay session, the screen closes before any layout is set. The return keeps
		// initViews from touching views that were never inflated.
		if(!(APDataInterface.singleton().getDataValid() || ReportParams.getInstance().isDebugEnabled())){
			finish();
			UiCommonMethod.closeActivity(this);
			return;
		}
		
		// The layout must be set before initViews, since every findViewById there needs the
		// inflated views.
		setContentView(MR.layout.g);
		refreshStatusBar(true);

		initViews();
	}

	// 初始化界面
	private void initViews()
	{
		initHead();
		initInfoViews();
		
		TextView moneyWarnning = (TextView) findViewById(MR.id.cs);//充值提示
		// Outside sandbox mode the cj row is always hidden. In sandbox mode it stays visible
		// except for saveType 2 or 3, which also get a text giving their unit rate.
		if (!ReportParams.getInstance().isSandboxEnabled())
		{

			LinearLayout v = (LinearLayout) findViewById(MR.id.cj);
			v.setVisibility(View.GONE);
			
			moneyWarnning.setText("支持10~100面值充值卡，充值数量将由充值卡面值决定");
		}else{
			moneyWarnning.setText("支持10~100面值充值卡，找零部分将放入余额。");
			if(saveType == 3 || saveType == 2){
				LinearLayout v = (LinearLayout) findViewById(MR.id.cj);
				v.setVisibility(View.GONE);
			}
			
			if(saveType == 3){
				moneyWarnning.setText("支持10~100面值充值卡，充值数量将由充值卡面值决定（1元=1Q币）");
			}
			if(saveType == 2){
				moneyWarnning.setText("支持10~100面值充值卡，充值数量将由充值卡面值决定（1元=10Q点）");
			}
		}
		
		// 请输入序列号和密码：
		ScrollView scrollView = (ScrollView) this.findViewById(MR.id.co);
		
		// bindKeyboard below receives this value even when it is null.
		keyboardWindow = (MyKeyboardWindow) findViewById(MR.id.cl);		
		if (keyboardWindow != null) {
			keyboardWindow.setVisibility(View.VISIBLE);
			keyboardWindow.setXMode(3);
		}
		// 序列号
		serialNumberEdit = (APEditText)(findViewById(MR.id.cm));
		bindKeyboard(keyboardWindow, serialNumberEdit.getEditText(), serialNumberEdit.getClearButton(), serialNumberWatcher, scrollView);
		serialNumberEdit.setTextView("序列号");
		serialNumberEdit.getEditText().setHint(MR.string.ac);		
		serialNumberEdit.setEditInputLenght(30);		
		serialNumberInput = serialNumberEdit.getEditText();
		serialNumberInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		
		// 密码
		passwordEdit = (APEditText)(findViewById(MR.id.cn));
		bindKeyboard(keyboardWindow, passwordEdit.getEditText(), passwordEdit.getClearButton(), passwordWatcher, scrollView);
		passwordEdit.setTextView("密码");
		passwordEdit.getEditText().setHint(MR.string.ad);
		passwordEdit.setEditInputLenght(30);		
		passwordInput = passwordEdit.getEditText();
		// The serial field's NEXT action moves on, and DONE on the password field goes to
		// CardInputEnterListener.
		passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

		passwordInput.setOnEditorActionListener(new CardInputEnterListener(this));

		// 立即充值按钮
		Button momeyButton = (Button) findViewById(MR.id.cr);
		// submitRecharge validates again, so no startRecharge call in this class runs on unchecked
		// input.
		momeyButton.setOnClickListener(new CardInputPayListener(APMCardInputActivity.this));

	}

	// 初始化头部视图
	private void initHead()
	{
		APHead head = (APHead) findViewById(MR.id.ck);
		head.setTitle("手机充值卡支付");
		head.setLBtn("返回", new CardInputBackListener(this));
		// 隐藏右侧按钮
		head.setRBtnVisible(false);
	}

	// 初始化信息栏
	private void initInfoViews()
	{

		// 应用信息行
		TextView applicationNameText = (TextView) findViewById(MR.id.ca);
		// The same getSandboxUrl value is parsed later by submitRecharge as the card value id.
		applicationNameText.setText(UiCommonMethod.buildDescription(ReportParams.getInstance().getSandboxUrl(), ReportParams.getInstance()
				.getAmount()));

		// 设置 应付信息
		TextView priceText = (TextView) findViewById(MR.id.cc);
		// The constant 5 here matches the String.valueOf(5) extra in every report call of this
		// screen.
		priceText.setText(UiCommonMethod.getPriceText(this, 5));

		UiCommonMethod.setCurrencyLabel(this, 5, (TextView)findViewById(MR.id.ch),(TextView) findViewById(MR.id.cg));

		// 隐藏不需要的信息行
		TextView remarkText = (TextView) findViewById(MR.id.cd);
		// Rows this channel does not use are hidden.
		remarkText.setVisibility(View.GONE);
		TextView statusText = (TextView) findViewById(MR.id.ce);
		statusText.setVisibility(View.GONE);
		LinearLayout webbrowser = (LinearLayout) findViewById(MR.id.cf);
		webbrowser.setVisibility(View.GONE);
		View line = findViewById(MR.id.cb);
		line.setVisibility(View.GONE);
	}

	/**
	 * 输入验证
	 * 
	 * @return 验证成功失败标志
	 */
	protected boolean validateInput()
	{
		// 提取输入内容
		serialNumber = serialNumberInput.getText().toString().trim();
		// Both values are trimmed first, so input of only spaces counts as empty and fails the
		// first check.
		password = passwordInput.getText().toString().trim();
		// 参数合法性校验
		if (serialNumber.length() == 0)
		{
			UiCommonMethod.showDefaultToast(this, "请输入手机充值卡序列号", null, true);
			serialNumberInput.requestFocus();
			return false;
		} else if (serialNumber.length() < 15)
		{
			// A serial of 1 to 14 characters after trimming is rejected, and 15 or more passes.
			// Checks stop at the first failure with one toast and focus on that field.
			UiCommonMethod.showDefaultToast(this, "请输入正确的手机充值卡序列号", null, true);
			serialNumberInput.requestFocus();
			return false;
		}

		// The password follows the same rules and is checked only after the serial passes.
		if (password.length() == 0)
		{
			UiCommonMethod.showDefaultToast(this, "请输入手机充值卡密码", null, true);
			passwordInput.requestFocus();
			return false;
		} else if (password.length() < 15)
		{
			UiCommonMethod.showDefaultToast(this, "请输入正确的手机充值卡密码", null, true);
			passwordInput.requestFocus();
			return false;
		}
		return true;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
        // Recorded on every resume, including returns from the value screen, not only the first
        // show.
        DataReportManager.getInstance().addRecordWithExtra("sdk.pcardinput.show",
        		saveType,null, String.valueOf(5),null);

		TextView tv = (TextView) findViewById(MR.id.ci);
		// The amount label is refreshed on each resume from getErrorCode, formatted by formatFen
		// and prefixed with the yuan sign.
		tv.setText("￥" + UiCommonMethod.formatFen(ReportParams.getInstance().getErrorCode(), -1));

		// needClearInput is static, so another class can set it while this screen is in the
		// background. The next onResume empties both fields, focuses the serial field and resets
		// the flag, so the clearing happens once.
		if (needClearInput)
		{
			if (serialNumberEdit != null)
			{
				serialNumberEdit.getEditText().setText("");
				serialNumberEdit.requestFocus();
			}
			if (passwordEdit != null)
			{
				passwordEdit.getEditText().setText("");
			}
			needClearInput = false;
		}
	}

	// 立即充值
	@Override
	public void submitRecharge()
	{
		if(validateInput())
		{
			// Both values are read at submit time, so a getSandboxUrl restored by the value
			// screen's back key is the one used.
			int cardValueId = PayBuyController.parseIntSafe(ReportParams.getInstance()
					.getSandboxUrl());
			int cardValueAmount = PayBuyController.parseIntSafe(ReportParams
					.getInstance().getReturnUrl());
			// The wait dialog is shown before startRecharge, and CardInputResultListener receives
			// the outcome.
			UiCommonMethod.showCancelableWaitDialog(this, "请稍候...");
			startRecharge(serialNumber, password, cardValueAmount, cardValueId,
					new CardInputResultListener(this));
		}
	}

    // 启动选择面值界面
    private void startValueActivity()
    {
        Intent intent = new Intent();

        intent.setClass(this, APMCardValueActivity.class);

        // Request code 100015 is matched in onActivityResult.
        UiCommonMethod.startActivityForResultWithAnim(this, intent, 100015);
    }


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        // Only 20001 resubmits. The value screen turns every other code into 20002, which goes to
        // the superclass.
        if (requestCode == 100015 && resultCode == 20001)
        {
            submitRecharge();
        }
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * 返回键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{

			// The first back press hides a visible keyboard. Only a press while the keyboard is
			// hidden or absent reports and closes the screen.
			if (keyboardWindow != null && keyboardWindow.getVisibility() == View.VISIBLE)
			{
				keyboardWindow.setVisibility(View.GONE);
			} else
			{
				DataReportManager.getInstance().addRecordWithExtra("sdk.pcardinput.keyback",
						saveType,null, String.valueOf(5),null);
				UiCommonMethod.closeActivity(this);
			}
			// Back is consumed in both cases, so the platform's default close never also runs.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * These static accessors give the listener classes in another package access to private fields
	 * and to startValueActivity.
	 */
	public static APEditText getPasswordEdit(APMCardInputActivity activity) {
		return activity.passwordEdit;
	}

	public static void launchValueActivity(APMCardInputActivity activity) {
		activity.startValueActivity();
	}

	public static MyKeyboardWindow getKeyboardWindow(
			APMCardInputActivity activity) {
		return activity.keyboardWindow;
	}

	public static APEditText getSerialNumberEdit(
			APMCardInputActivity activity) {
		return activity.serialNumberEdit;
	}

}
