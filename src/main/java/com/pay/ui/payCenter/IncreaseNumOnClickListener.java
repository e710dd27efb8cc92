/*
 * Raises the quantity by one per click, starting from 0 when the field is empty. Plus is disabled
 * once isOverstep rejects the next value.
 */
package com.pay.ui.payCenter;

import android.view.View;

import com.pay.tool.APDataReportManager;
import com.pay.tool.APTypeChange;

final class IncreaseNumOnClickListener implements android.view.View.OnClickListener {

    private APBuyInputNumActivity activity;

    IncreaseNumOnClickListener(APBuyInputNumActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
    	// 点击增加数量的上报
    	APDataReportManager.getInstance().insertData("sdk.goods.add", activity.saveType);
        String input = activity.numEdit.getText().toString().trim();
        int curValue = 0;
        if (input != null && input.length() > 0)
            curValue = APTypeChange.StringToInt(input);
        // After any increase the value can go down again, so minus is enabled.
        activity.decButton.setEnabled(true);
        curValue++;
        // Example: "5" gives 6; if isOverstep returns true the field shows "6", otherwise the text
        // stays "5" and plus is disabled.
        if (activity.isOverstep(curValue))
        {
            activity.numEdit.setText(String.valueOf(curValue));
        } else
        {
            activity.addButton.setEnabled(false);
        }
        // Keeps the caret at the end of the text.
        activity.numEdit.setSelection(activity.numEdit.getText().toString().length());
    }
}
