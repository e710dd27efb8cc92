package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.AnClassHolder;

import org.json.JSONObject;

final class ChangePwdClickListener implements View.OnClickListener {
	
	private PasswordActivity activity;

	ChangePwdClickListener(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Taps are ignored while the progress view is visible, so repeated taps do not start
		// duplicate requests.
		if ( activity.progressView.getVisibility() == View.VISIBLE )
			return ;
		
		//Report
		activity.reportClick("changepwd");
		
		JSONObject req = new JSONObject();
		// putOpt skips null values, and any exception is swallowed, so the request still goes out.
		try {
			req.putOpt("skey", activity.skey);
			req.putOpt("trans_seq", activity.transSeq);
			req.putOpt("uin", activity.uin);
		} catch ( Exception e ) {
			
		}
		
		activity.startRequest(15, req, AnClassHolder.className, 
				activity.getString(R.string.qb_tenpay_loading_text));
	}

}
