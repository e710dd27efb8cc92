package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.AnClassHolder;

import org.json.JSONObject;

final class ResetPwdClickListener implements View.OnClickListener {
	
	private PasswordActivity activity;
	
	ResetPwdClickListener(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		//Report
		activity.reportClick("resetpwd");
		
		activity.resetPwdFlag = true;
		
		JSONObject req = new JSONObject();
		// An exception here drops the remaining keys, but the request is still started.
		try {
			req.putOpt("skey", activity.skey);
			req.putOpt("trans_seq", activity.transSeq);
			req.putOpt("uin", activity.uin);
			req.putOpt("reset_pwd_flag", "1");
			
			StringBuffer sb = new StringBuffer();
			int i, v;
			String s;
			for(i = 0; i < activity.qqGuid.length; i++ ) {
				// Hex-encodes qqGuid as two upper-case digits per byte; the 0xFF mask turns
				// negative bytes positive, so -1 gives "FF" and 10 gives "0A".
				v = activity.qqGuid[i] & 0x00FF;
				s=Integer.toHexString(v);
				if ( s.length() == 1 )
					sb.append("0");
				sb.append(s.toUpperCase());
			}
			req.putOpt("qq_guid", sb.toString());
			req.putOpt("qq_appid", activity.qqAppId);
			req.putOpt("qq_appname", "com.tencent.mobileqq");
			req.putOpt("qq_skey", activity.qqSkey);
			req.putOpt("qq_skey_type", activity.qqSkeyType);
		} catch ( Exception e ) {
			
		}
		
		activity.startRequest(15, req, AnClassHolder.className, 
				activity.getString(R.string.qb_tenpay_loading_text));
	}

}
