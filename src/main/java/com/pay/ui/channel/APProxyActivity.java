/*
 * Bridges to the host app's browser activity to show a web page, then closes out the payment flow
 * when it returns. onCreate checks data validity; only mode 1 opens the "url" extra, and any other
 * mode goes straight to closeAndReturn with an error message.
 */
package com.pay.ui.channel;

import com.pay.tool.APDataInterface;
import android.content.Intent;
import android.os.Bundle;

import com.pay.ui.common.APActivity;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

import unnamed.DataReportManager;
import unnamed.PayBuyController;
import unnamed.ReportParams;
import unnamed.UiCommonMethod;

/**
 * 代理界面：启动手Q的浏览器界面加载网页，并处理其返回。
 */
public class APProxyActivity extends APActivity{
	
	private int mode = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!(APDataInterface.singleton().getDataValid() || ReportParams.getInstance().isDebugEnabled())){
			finish();
			UiCommonMethod.closeActivity(this);
			return;
		}
		refreshStatusBar(false);
			
		mode = this.getIntent().getIntExtra("mode", 0);
		if(mode == 1){
			openQQBrowser(getIntent().getStringExtra("url"));
		}else{
			closeAndReturn("Activity mode error");
		}
	}
	
	//启动手Q的webbrower界面，加载网页
	private void openQQBrowser(String url){
		PayBuyController.logDebug("APProxyActivity","toQQBrowserActivity url = " + url);
		Intent intent = new Intent();
		
		// Both the intent and the start call use the outer activity from getOutActivity, not this
		// plugin activity.
		intent.setClass(((BasePluginActivity) this).getOutActivity(),QQBrowserActivity.class);
		intent.putExtra("url", url);
		
		DataReportManager.getInstance().addRecordWithExtra("sdk.h5store.show",
				ReportParams.getInstance().getAmount(),"","","");
		
		UiCommonMethod.startActivityForResultWithAnim(((BasePluginActivity) this).getOutActivity(), intent, 10001);
	}

	//处理activity的返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		PayBuyController.logDebug("APProxyActivity","onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode + ", data=" + data);
		switch(requestCode){
		// Every result code for request 10001 leads to closeAndReturn with an empty message. Other
		// request codes are ignored.
		case 10001:
			switch(resultCode){
				default:	
					closeAndReturn("");
		        	break;
			}
			break;
		}
	}
	
	private void closeAndReturn(String msg)
	{
		DataReportManager.getInstance().addRecordWithExtra("sdk.h5store.close",
				ReportParams.getInstance().getAmount(),"","","");
		
		// msg is empty after a browser return and names the error on a bad mode. It is passed with
		// code 2 to reportWithMessage.
		UiCommonMethod.setClearForced();
		PayBuyController.reportWithMessage(2,"",msg);
		return;
	}
}
