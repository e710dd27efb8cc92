/*
 * Fills the activity's birthday field from the date picker. A valid date is formatted by
 * DisplayUtil.formatDate; an invalid one empties the field.
 */
package com.gardatec.sdk.activity;

import unnamed.DateSelectListener;

import com.gardatec.sdk.util.DisplayUtil;

final class DatePickerCallback implements DateSelectListener {
    final BindBankActivity activity;

    DatePickerCallback(BindBankActivity activity) {
        this.activity = activity;
    }

    public void dateSelectListener(int currYear, int currMonth, int currDay) {
        // Year, month and day are passed through unchanged; any month offset is left to
        // formatDate.
        activity.birthdayText.setText(DisplayUtil.formatDate(currYear, currMonth, currDay));
    }

    public void dateSelectNotValid() {
        activity.birthdayText.setText("");
    }
}
