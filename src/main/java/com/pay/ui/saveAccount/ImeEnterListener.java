/*
 * Submits the amount when an Enter key event arrives through the editor action while the keyboard
 * window is visible. It uses the same store, report and check steps as PayClickListener.
 */
package com.pay.ui.saveAccount;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APUICommonMethod;

final class ImeEnterListener implements TextView.OnEditorActionListener {
    private APSaveAccountActivity activity;
	
    ImeEnterListener(APSaveAccountActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Actions without a KeyEvent, or with any other key, do nothing but are still consumed by
        // the true return.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            try {
                if (activity.keyboardWindow != null) {
                    if (activity.keyboardWindow.getVisibility() == View.VISIBLE) {
                        String amount = activity.amountInput.getEditText().getText().toString();
                        // The amount is stored and reported before it is checked, so "" or "0"
                        // still reach the shared data and the report.
                        APDataInterface.singleton().setSaveNumber(amount);
                        APDataReportManager.getInstance().insertData("sdk.accountinput.sure", activity.saveType, null, activity.reportPrefix + amount, null);
                       
                        // Only a non-empty amount other than exactly "0" is submitted; otherwise a
                        // toast asks for an amount.
                        boolean checkamountless=!TextUtils.isEmpty(amount)&&!"0".equals(amount);
                        if (checkamountless) {
                            APSaveAccountActivity.requestSubmit(activity);
                        } else {
                            APUICommonMethod.showToastAlert(activity, "请输入充值数量", null, true);
                        }
                    }
                }
            } catch (Exception ex) {

            }
        }
        return true;
	}
}
