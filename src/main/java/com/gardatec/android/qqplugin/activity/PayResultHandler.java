package com.gardatec.android.qqplugin.activity;

import android.net.Uri;

import android.view.View;
import com.gardatec.android.qqplugin.hongbao.ActionNames;
import com.gardatec.android.qqplugin.hongbao.RequestSender;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONObject;

/**
 * Applies a server response to PasswdActivity. It changes views, so it has to run on the UI
 * thread.
 */
final class PayResultHandler implements Runnable
{
    PasswdActivity activity;
    private final int requestCode;
    private final JSONObject response;
    private final String action;
    
    PayResultHandler(PasswdActivity activity, JSONObject response, String action, int requestCode)
    {
        this.activity = activity;
        this.response = response;
        this.action = action;
        this.requestCode = requestCode;
    }
    
    public final void run()
    {
        // Payment held up: let the user choose to go on or cancel
        if(this.response != null && "66202015".equals(this.response.optString("retcode"))) {
            // This branch skips RequestSender.handleResponse, so the request listener is not told
            // of the response; the dialog's buttons decide what follows.
            TenpayReporter.report(this.activity.uin, this.activity.getReportPage(), "pay.hold-up.show", this.activity.tokenId, this.activity.reportSource, this.activity.reportScene, this.activity.reportType, this.activity.reportSubType, this.activity.reportExtra);
            // The "go" button resends the payment as request 18. The "cancel" button only
            // dismisses and reports.
            DialogFactory.create(this.activity.context, null, this.response.optString("retmsg"), ResourceIds.getStringId(StringRes.code96), ResourceIds.getStringId(StringRes.code99), new HoldUpGoClickListener(this), new HoldUpCancelClickListener(this)).show();
        }
        else {
	        // Generic handling and listener notification run first; the retcode-specific screen
	        // changes below come after.
	        RequestSender.handleResponse(this.activity.context, this.action, this.requestCode, this.response, this.activity.requestListener);
	        // Requests 9 and 3 react to the same retcodes but show different SMS tip text.
	        if(this.requestCode == 9) {
		        String resultCode = this.response != null ? this.response.optString("retcode") : "";
		        // Switch to SMS code input and watch incoming messages
		        if("28010402".equals(resultCode)) {
			        // Password panel and tip go GONE (8) before the SMS layout turns VISIBLE (0),
			        // so only one input is shown.
			        this.activity.passwordPanel.setVisibility(View.GONE);
			        this.activity.passwordTip.setVisibility(View.GONE);
			        this.activity.smsTipText.setText(ResourceIds.getStringId(StringRes.code253));
			        this.activity.smsLayout.setVisibility(View.VISIBLE);
			        this.activity.updateSmsState("show");
			        this.activity.keyboard.setXMode(3);
			        // The custom keyboard now types into the SMS code field instead of the
			        // password.
			        this.activity.keyboard.setInputEditText(this.activity.smsCodeEdit);
			        // Here the SMS observer is registered after the panels are swapped; the
			        // request 3 path registers it first.
			        this.activity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this.activity.smsObserver);
		        }
		        else if("28010400".equals(resultCode)) {
			        // The other retcode sends request 3, with a string resource as its message.
			        this.activity.sendRequest(3, null, ActionNames.ACTION, this.activity.getString(ResourceIds.getStringId(StringRes.code251)));
		        }
	        }
	        else if(this.requestCode == 3) {
		        String resultCode = this.response != null ? this.response.optString("retcode") : "";
		        if("28010402".equals(resultCode)) {
			        this.activity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this.activity.smsObserver);
			        this.activity.passwordPanel.setVisibility(View.GONE);
			        this.activity.passwordTip.setVisibility(View.GONE);
			        this.activity.smsTipText.setText(ResourceIds.getStringId(StringRes.code64));
			        this.activity.smsLayout.setVisibility(View.VISIBLE);
			        this.activity.updateSmsState("show");
			        this.activity.keyboard.setXMode(3);
			        this.activity.keyboard.setInputEditText(this.activity.smsCodeEdit);
		        }
		        else if("28010400".equals(resultCode)) {
			        this.activity.sendRequest(3, null, ActionNames.ACTION, this.activity.getString(ResourceIds.getStringId(StringRes.code251)));
		        }
	        }
	        else if(this.requestCode == 3 && "28010400".equals(this.response.optString("retcode"))){
		        this.activity.sendRequest(3, null, ActionNames.ACTION, this.activity.getString(ResourceIds.getStringId(StringRes.code251)));
	        }   
        }
        
    }
}
