/*
 * A payment web screen: with a pay session present, it hides the page head, adds success and
 * failure redirect parameters to the "url" intent extra and loads it in the inherited web view
 * with custom clients, showing the inherited progress dialog while it loads. The back key
 * dismisses the dialog, records an event, sets result 4001 and closes the screen. The static
 * helpers let code holding the activity close it with that result, open the internal result screen
 * on success, or reach its dialog. Each recorded event carries the amount, callback url and
 * channel "6".
 */
package com.pay.ui.channel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.pay.ui.common.APHead;
import com.pay.ui.common.APInternalResultActivity;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.common.APWebActivity;

import app.zalberia.ui.HfH5ChromeClient;
import app.zalberia.ui.H5WebViewClient;
import unnamed.PayConfig;
import app.pay.PayManager;
import com.dorrario.qres.MR;
import com.pay.tool.APDataInterface;
import unnamed.DataReportManager;
import unnamed.PayBuyController;
import unnamed.ReportParams;

public class APHFH5Activity extends APWebActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Without a pay session (from either launcher, as the other pay screens check) the
		// activity closes at once and the return skips all setup.
		if (!(APDataInterface.singleton().getDataValid() || ReportParams.getInstance().isDebugEnabled())) {
            APUICommonMethod.closeActivity((Context) APHFH5Activity.this);
            return;
		}

        PayManager.getInstance().launching = true;
        refreshStatusBar(true);
		
		DataReportManager.getInstance().addRecordWithExtra("sdk.hf.h5.show", ReportParams.getInstance().getAmount(), PayConfig.getInstance().getCallbackUrl(), "6", null);
		
		APHead aphead = (APHead) findViewById(MR.id.fq); // the head of the page layout APWebActivity sets
		aphead.setVisibility(View.GONE);
		
		String wapUrl = getIntent().getStringExtra("url");
		String finalUrl = null;
		// An empty or missing extra leaves finalUrl null, so nothing loads and the dialog is never
		// shown.
		if(!TextUtils.isEmpty(wapUrl)) {
			// 拼装url参数,用于H5页面间跳转
			finalUrl = wapUrl + "&redirectURL=midasqq.hfh5.success"
								+ "&failRedirectURL=midasqq.hfh5.fail";
		}
		PayBuyController.logInfo("APHFH5Activity","final Url = "+finalUrl);
		
		if (!TextUtils.isEmpty(finalUrl)) {
			PayBuyController.logDebug("APHFH5Activity",
					"onCreate() loading");
			// The dialog is shown before the clients are attached and the load starts.
			progressDialog.show();
			try {

				H5WebViewClient webViewClient = new H5WebViewClient(
						APHFH5Activity.this);
				HfH5ChromeClient webChromeClient = new HfH5ChromeClient(
						APHFH5Activity.this);

				webView.setWebViewClient(webViewClient);
				webView.setWebChromeClient(webChromeClient);
				webView.loadUrl(finalUrl);

			} catch (Exception e) {
				PayBuyController.logError("APHFH5Activity", e.toString());
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}
	
	/**
	 * Code 4001 goes to whichever caller started this screen for a result.
	 */
	private void finishWithResult() {
		setResult(4001);
		APUICommonMethod.closeActivity(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back is always consumed: it returns true, so the default back handling never runs and
		// the screen closes only through finishWithResult.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(progressDialog!=null) {
				progressDialog.dismiss();
			}
			DataReportManager.getInstance().addRecordWithExtra("sdk.hf.h5.back", ReportParams.getInstance().getAmount(), PayConfig.getInstance().getCallbackUrl(), "6", null);
			finishWithResult();
			handled = true;

		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	public static void finishActivity(APHFH5Activity _this){
		_this.finishWithResult();
	}
	/**
	 * This does not close the screen itself; it records success and opens the result screen with
	 * channel 6, from "hf", state "notsearch" and payType "send".
	 */
	public static void finishWithSuccess(APHFH5Activity _this){
		DataReportManager.getInstance().addRecordWithExtra("sdk.hf.h5.success", ReportParams.getInstance().getAmount(), PayConfig.getInstance().getCallbackUrl(), "6", null);
		
		Intent intent = new Intent(_this, APInternalResultActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("channel", 6);
        bundle.putString("from", "hf");
        bundle.putString("state", "notsearch");
        bundle.putString("payType", "send");

        intent.putExtras(bundle);
        APUICommonMethod.startActivitySafely(_this, intent);
		
	}

    public static ProgressDialog getProgressDialog(APHFH5Activity fh5) {
        return fh5.progressDialog;
    }
}
