/*
 * Watches the BankPayActivity password field and enables the confirm button once the trimmed text
 * is longer than five characters, disabling it otherwise. Each switch between enabled and disabled
 * sends one report with a matching event name.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class PwdTextWatcher
    implements TextWatcher
{
    private BankPayActivity activity;

    PwdTextWatcher(BankPayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        String str = activity.pwdEdit.getText().toString().trim();
        // Six or more characters after trimming enable the button; for example " 12345 " trims to
        // five and leaves it disabled.
        if ((str != null) && (str.length() > 5))
        {
            // Checking the current state first means a report goes out only on a change, not on
            // every keystroke.
            if (!activity.confirmButton.isEnabled())
            {
                activity.confirmButton.setClickable(true);
                activity.confirmButton.setEnabled(true);
                TenpayReporter.buildReportShort(activity.reportContext, 103, "unbind.pwd.enable", "", "", 2, "", activity.reportSource);
            }
        }
        else if (activity.confirmButton.isEnabled())
        {
            activity.confirmButton.setClickable(false);
            activity.confirmButton.setEnabled(false);
            TenpayReporter.buildReportShort(activity.reportContext, 103, "unbind.pwd.disable", "", "", 2, "", activity.reportSource);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
    }
}
