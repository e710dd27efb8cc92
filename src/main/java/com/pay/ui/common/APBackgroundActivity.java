/*
 * Host activity that checks the launch state, goes full-screen with the ap_background layout,
 * registers itself as PayManager's payActivity and then starts the flow named by the "methodName"
 * intent extra.
 */
package com.pay.ui.common;

import com.pay.tool.APDataInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dorrario.qres.MR;

import app.pay.PayManager;

import unnamed.PayBuyController;
import unnamed.ReportParams;
import unnamed.UiCommonMethod;

/**
 * 后台界面，根据启动参数分发充值、包月管理或余额明细
 * 
 */
public class APBackgroundActivity extends APActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Debug mode lets the screen continue without valid data, although APActivity.onCreate has
		// then already returned early.
		if((APDataInterface.singleton().getDataValid() || ReportParams.getInstance().isDebugEnabled()) == false) {
			this.finish();
			UiCommonMethod.closeActivity(this);
			return;
		}
		
		getWindow();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(MR.layout.ap_background);
		
		refreshStatusBar(false);
		
		//将当前对象设置为Background对象
		PayManager.getInstance().payActivity = this;
		
		dispatchLaunchMethod();
	}
	
	private void dispatchLaunchMethod() {
		// 获取启动方法
		Intent intent = getIntent();
		// Recognised values are "pay", "monthsListManager" and "balanceDetail". Any other string
		// reports failure code -1 and leaves the activity open.
		String controllerName = intent.getStringExtra("methodName");
		if(controllerName.equals("pay")) {
			// 开始充值
			PayManager.getInstance().doPay();
		} else if(controllerName.equals("monthsListManager")) {
			// 包月管理
			PayManager.getInstance().openMonthList();
		} else if (controllerName.equals("balanceDetail")) {
			// 余额明细
			PayManager.getInstance().openBalanceDetail();
		} else {
			PayBuyController.reportFailure(-1, "invalid launch method");
		}
	}
	
}
