/*
 * Reports each change of the follow checkbox: checked sends "value=1", unchecked "value=0", along
 * with the current amount.
 */
package com.pay.ui.common;

import android.widget.CompoundButton;

import unnamed.ReportParams;
import com.pay.tool.APDataReportManager;

final class FollowCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    FollowCheckedChangeListener(APComponentFollow follow) {
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        StringBuilder builder = new StringBuilder("value=");
        int value = isChecked ? 1 : 0;
        // The amount fills the numeric slot of the report.
        APDataReportManager.getInstance().insertData("sdk.publicaccount.follow", ReportParams.getInstance().getAmount(), null, null, builder.append(value).toString());
    }
}
