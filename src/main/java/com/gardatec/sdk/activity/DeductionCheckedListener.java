/*
 * Drives the confirm screen's automatic-deduction section from a switch. Checking it sets the tip
 * text, shows the layout and sets mDeductionFlag to "1"; unchecking hides the layout and sets "0".
 * Each change reports a trade.deduction open or close event.
 */
package com.gardatec.sdk.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.dorrario.R;

import com.gardatec.sdk.util.StatReporter;

final class DeductionCheckedListener implements
		CompoundButton.OnCheckedChangeListener {

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isOpen) {
		// Without the deduction layout the change is ignored entirely, so mDeductionFlag keeps its
		// previous value and no event is sent.
		if (activity.mDeductionLayout != null) {
			if (isOpen) {
				// 统计点：打开自动扣款
				activity.mDeductionTip.setText(R.string.fk);
				activity.mDeductionLayout.setVisibility(View.VISIBLE);
				activity.mDeductionFlag = "1";

				StatReporter.report(activity.mStatUin, activity.mStatSessionId, activity.mStatPageId,
						"trade.deduction.open", activity.mStatBankType,
						activity.mTotalFee, activity.mStatChannel, activity.mStatScene);

			} else {
				activity.mDeductionTip.setText(R.string.fh);
				activity.mDeductionLayout.setVisibility(View.GONE);
				activity.mDeductionFlag = "0";

				// 统计点：关闭自动扣款
				StatReporter.report(activity.mStatUin, activity.mStatSessionId, activity.mStatPageId,
						"trade.deduction.close", activity.mStatBankType,
						activity.mTotalFee, activity.mStatChannel, activity.mStatScene);
			}
		}
	}
	
	
	final ConfirmTransactionActivity activity;
	DeductionCheckedListener(ConfirmTransactionActivity activity){
		this.activity = activity;
	}
}
