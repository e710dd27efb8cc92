package com.pay.ui.qdsafe;

import android.text.TextUtils;
import android.view.View;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APUICommonMethod;

/**
 * Handles the confirm tap. An empty code only shows a toast. Otherwise a "sdk.mb.sure" report is
 * sent first, tagged "big" when currentUrl (the pay signature) is empty and "small" otherwise, and then the code is
 * submitted.
 */
final class VercodeSubmitListener implements View.OnClickListener {
	
	private APSmmActivity activity;
	
	VercodeSubmitListener(APSmmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		String vercode = activity.codeInput.getText().toString();
		if (TextUtils.isEmpty(vercode)) {
			APUICommonMethod.showToastAlert(activity, APCommMethod.getStringId(activity, "boss_unipay_vercode_error"), "", true);
		} else {
			// 确定
			if(TextUtils.isEmpty(activity.currentUrl))
				APDataReportManager.getInstance().insertData("sdk.mb.sure", APDataInterface.singleton().getSaveType(), null, "big",null);
			else
				APDataReportManager.getInstance().insertData("sdk.mb.sure", APDataInterface.singleton().getSaveType(), null, "small",null);
			activity.verifyCode(vercode);
		}
	}
}
