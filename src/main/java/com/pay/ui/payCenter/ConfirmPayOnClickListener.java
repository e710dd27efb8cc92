/*
 * Handles the pay confirmation. It reports the entered number, then starts payment only if the
 * activity's input check passes.
 */
package com.pay.ui.payCenter;

import android.view.View;
import android.widget.EditText;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataReportManager;

final class ConfirmPayOnClickListener implements android.view.View.OnClickListener {

    private APBuyInputNumActivity activity;

    ConfirmPayOnClickListener(APBuyInputNumActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
    	EditText editText=(EditText)activity.findViewById(APCommMethod.getId(activity, "boss_unipay_id_buyinput_num"));
    	String number= editText.getText().toString().trim();
    	// The report value prefixes the trimmed number with "b" for saveType 0 and "c" otherwise,
    	// so 10 becomes "b10" or "c10"; the report is sent even when the check below fails.
    	if(activity.saveType == 0){
    		String result="b"+number;
    		// 游戏指定时,确定支付的上报
			APDataReportManager.getInstance().insertData(
					"sdk.gameinput.sure",
					activity.saveType, null, result, null);
			
    	} else {
    		String result="c"+number;
    		// 虚拟商品支付时，确定支付上报
			APDataReportManager.getInstance().insertData(
					"sdk.goods.sure",
					activity.saveType, null, result, null);
    	}
		if (activity.checkInput()) {
			activity.dopay();
		}
    }
}
