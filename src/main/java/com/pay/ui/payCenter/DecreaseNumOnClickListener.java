/*
 * Lowers the quantity field by one per click, never below 1, and keeps the plus and minus buttons
 * enabled to match.
 */
package com.pay.ui.payCenter;

import android.view.View;

import com.pay.tool.APDataReportManager;
import com.pay.tool.APTypeChange;

final class DecreaseNumOnClickListener implements android.view.View.OnClickListener {

    private APBuyInputNumActivity activity;

    DecreaseNumOnClickListener(APBuyInputNumActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
    	// 点击减少数量的上报
    	APDataReportManager.getInstance().insertData("sdk.goods.del", activity.saveType);
        String input = activity.numEdit.getText().toString().trim();
        // An empty field changes nothing beyond the report above.
        if (input != null && input.length() > 0)
        {
        	// Any decrease leaves room below the upper limit, so plus is enabled again.
        	activity.addButton.setEnabled(true);
            int curValue = APTypeChange.StringToInt(input);
            // Example: "3" becomes "2" with the caret at the end; at "1" the value stays and minus
            // is disabled.
            if (curValue > 1)
            {
            	activity.decButton.setEnabled(true);
                curValue--;
                activity.numEdit.setText(String.valueOf(curValue));
                activity.numEdit.setSelection(activity.numEdit.getText().toString().length());
            } else
            {
                activity.decButton.setEnabled(false);
            }
        }
    }
}
