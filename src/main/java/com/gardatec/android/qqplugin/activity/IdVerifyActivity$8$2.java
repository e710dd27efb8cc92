/*
 * Listener for the AgeSelDlg date picker opened from the valid-date row: a chosen date is
 * formatted into validDateText and also kept as separate year, month and day fields.
 */
package com.gardatec.android.qqplugin.activity;

import com.dorrario.qqproxy.dlg.age.AgeSelDlg;
import com.gardatec.android.qqplugin.util.Utils;

class IdVerifyActivity$8$2
        implements AgeSelDlg.OnDateSelectListener
{
    final IdVerifyActivity$8 owner;

    IdVerifyActivity$8$2(IdVerifyActivity$8 owner)
    {
        this.owner = owner;
    }

    @Override
    public void dateSelectListener(int year, int month, int day) {
        owner.activity.validDateText.setText(Utils.formatDate(year, month, day));

        owner.activity.validYear = year;
        owner.activity.validMonth = month;
        owner.activity.validDay = day;
    }

    @Override
    public void dateSelectNotValid() {
        // Only the text is cleared; validYear, validMonth and validDay keep their last selected
        // values.
        owner.activity.validDateText.setText("");
    }
}
