/*
 * Base activity for the payment screens. onCreate pushes the activity onto the APUICommonMethod
 * stack, reports an open event, locks the current orientation, drops the title bar and builds a
 * progress dialog, but it skips all of this when APDataInterface holds no valid data. An
 * account-kicked broadcast receiver is registered between onStart and onStop. The static helpers
 * make the status bar transparent, and onResume then makes the content view fit system windows so
 * it sits below that bar. showContent and hideContent change the content alpha and do nothing for
 * an activity that APUICommonMethod treats as a background one.
 */
package com.pay.ui.common;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import com.pay.AndroidPay;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.tool.APLog;

import unnamed.AccountKickedReceiver;
import unnamed.UiCommonMethod;

public class APActivity extends BasePluginActivity {
	
	protected AccountKickedReceiver accountKickReceiver = null;
	
	public ProgressDialog progressDialog;
	
	private boolean contentHidden = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(APDataInterface.singleton().getDataValid() == false) {
			APLog.logWarn("APActivity", "data is null");
			// Returning here leaves progressDialog null and the activity off the stack, so later
			// code must cope with both.
			return;
		}
		// 加入activity的栈中
		APUICommonMethod.pushActivity(this);
		try {
			int payStatus = AndroidPay.singleton().originalSaveType;
			int amount = APDataInterface.singleton().getSaveType();
			String flag = "";
			// The flag records the earlier save type only when it changed and the new one is 2 or
			// 3. For example, originalSaveType 1 and getSaveType 3 give "(preSaveType=1)", and
			// with 420 ms elapsed the last report field becomes "420(preSaveType=1)".
			if (payStatus != amount && (amount == 3 || amount == 2))
				flag = "(preSaveType=" + payStatus + ")";
			long time = System.currentTimeMillis() - APAppDataInterface.singleton().getRequestTime();
			APDataReportManager.getInstance().insertData("sdk.activity.push", amount, 
					this.getClass().getName(), String.valueOf(APAppDataInterface.singleton().getNetworkState()), time + flag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 设置屏幕横竖方向
		int oritation = getResources().getConfiguration().orientation;
		// Pins the orientation the activity started in, so rotating the device can't recreate it.
		// From API 9 the sensor variants still allow a 180-degree flip within that orientation.
		// Any other orientation value falls back to landscape.
		if (oritation == Configuration.ORIENTATION_LANDSCAPE) { //横屏切换
			if (Build.VERSION.SDK_INT >= 9)
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			else
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (oritation == Configuration.ORIENTATION_PORTRAIT) { //竖屏切换
			if (Build.VERSION.SDK_INT >= 9)
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			else
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		
		// 去掉多有的标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 创建进度条
		progressDialog = createProgressDialog();
	}

	@SuppressLint("NewApi")	
	@Override
	public void onStart() {
		super.onStart();
		
		// A new receiver is made at each start and dropped at onStop, so at most one is registered
		// while the activity is visible.
		accountKickReceiver = new AccountKickedReceiver(this);
		registerReceiver(accountKickReceiver, new IntentFilter("mqq.intent.action.ACCOUNT_KICKED"));
	}
	
	protected void refreshStatusBar(boolean selected) {
		adjustStatusBar(this.getWindow());
	}
	
	public static void adjustStatusBar(android.view.Window window) {
		String model = android.os.Build.MANUFACTURER + android.os.Build.MODEL;
		// Manufacturer and model are joined with no separator and matched exactly. Only that one
		// device takes the reflective path; all others use the flag-based one.
		if(model != null && model.equals("MeizuPRO 7-S")){
			applyMeizuStatusBar(window);
		} else {
			applyTranslucentStatusBar(window);
		}
	}
	
	@SuppressWarnings("rawtypes")
	private static void applyMeizuStatusBar(android.view.Window window) {
		int android_os_Build_VERSION_CODES_N = 24;
		// Below API 24 nothing is done. Otherwise the decor view's private semi-transparent colour
		// field is forced to transparent, and a reflection failure is only logged, with no
		// fallback to the flag path.
		if (android.os.Build.VERSION.SDK_INT >= android_os_Build_VERSION_CODES_N) {
			try {
				Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
				Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
				field.setAccessible(true); //设置mSemiTransparentStatusBarColor可访问
				field.setInt(window.getDecorView(), Color.TRANSPARENT); //改为透明
			} catch (Exception e) { 
				APLog.logWarn("APActivity", "反射修改状态栏颜色失败");
			}
		}
	}
	
	private static void applyTranslucentStatusBar(android.view.Window window) {
		if (Build.VERSION.SDK_INT >= 19) {
			// On API 21 and up the content is laid out behind the status bar and the bar is
			// painted transparent. API 19 and 20 can only mark the bar translucent, and below 19
			// the window is left unchanged.
			if (Build.VERSION.SDK_INT >= 21) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
			} else {
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
			}
		}
	}
	
	/** 1 when the screen lays out behind a translucent status bar (API 19 and up), else 0. */
	protected int isSupportStatus() {
		return Build.VERSION.SDK_INT >= 19 ? 1 : 0;
	}

	@SuppressLint("NewApi")
	private void applyFitSystemWindows() {
		try {
			int isSupportStatus = isSupportStatus();
			// Pairs with the status-bar change: because content is drawn behind the bar,
			// fitsSystemWindows pads it back below the bar. Exceptions, such as a content view
			// that isn't a ViewGroup, are swallowed.
			if (isSupportStatus == 1) {
				ViewGroup content = (ViewGroup) APUICommonMethod.getContentView(this);
				// 设置状态栏显示，顶部向下承托，状态栏底部向下移动，不跟着移动
				content.setFitsSystemWindows(true);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 功能：获取本地化string.xml中的字符出串
	 */
	public String getLocalizedText(int param) {
		return UiCommonMethod.getSaveAmountText(param);
	}

	@Override
	public void onResume() {
		super.onResume();
		applyFitSystemWindows();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		if(accountKickReceiver != null) {
			unregisterReceiver(accountKickReceiver);
			accountKickReceiver = null;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if(progressDialog != null)
			progressDialog.dismiss();
	}
	
	/**
	 * Returns null if the dialog can't be built, so callers must check before showing it.
	 */
	protected ProgressDialog createProgressDialog() {
		ProgressDialog progressDialog = null;
		try {
			progressDialog = new LoadingDialog(this);
			progressDialog.setMessage("请稍候...");
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog = null;
		}
		return progressDialog;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 仅拦截back键，不响应menu键、home键
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes through APUICommonMethod and is still passed to super. Other keys are only
			// passed to super.
			APUICommonMethod.closeActivity(this);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void hideInputMethodDelayed(final View view, int delay) {
		InputMethodManager imm =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// The one-shot Timer runs the task on its own background thread after delay milliseconds.
		// Cancelling in finally ends that thread even if the task throws.
		final TimerTask task = new ShowKeyboardTask(this, imm, view);
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					timer.cancel();
				}
			}
		}, delay);
	}
	
	public void showContent() {
		if(APUICommonMethod.isBackgroundActivity(this)) {
			return;
		}
		// contentHidden mirrors the alpha last set. It is updated even when setting the alpha
		// throws, and repeated calls in the same state leave the view untouched.
		if(contentHidden) {
			try {
				View main = getWindow().getDecorView().findViewById(android.R.id.content);
				main.setAlpha(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		contentHidden = false;
	}
	
	public void hideContent() {
		if(APUICommonMethod.isBackgroundActivity(this)) {
			return;
		}
		if(contentHidden == false) {
			try {
				View main = getWindow().getDecorView().findViewById(android.R.id.content);
				main.setAlpha(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		contentHidden = true;
	}
	
}
