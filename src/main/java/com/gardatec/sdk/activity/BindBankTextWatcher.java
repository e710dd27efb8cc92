/*
 * Text watcher that gates the confirm button of whichever input panel is visible, checking
 * firstInputPanel before secondInputPanel. A button is enabled once its field's trimmed text
 * exceeds five characters and disabled otherwise. An "enable" or "disable" event is reported only
 * when the button's state actually flips.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class BindBankTextWatcher
        implements TextWatcher
{
    final BindBankActivity activity;

    BindBankTextWatcher(BindBankActivity bindBankActivity)
    {
        activity = bindBankActivity;
    }

    public void afterTextChanged(Editable editable)
    {
        // If firstInputPanel is visible, secondInputPanel is not checked at all; if neither panel
        // is visible, nothing changes.
        if(activity.firstInputPanel.getVisibility() == View.VISIBLE)
        {
            // Trimming means surrounding spaces don't count: "  12345 " has five characters after
            // trimming, so the button stays disabled.
            if(activity.firstInputEdit.getText().toString().trim().length() > 5)
            {
                // Checking isEnabled before setting means typing a seventh character while the
                // button is already enabled reports nothing; only the fifth-to-sixth transition
                // reports "enable".
                if(!activity.firstConfirmButton.isEnabled())
                    activity.reportEvent("enable");
                activity.firstConfirmButton.setClickable(true);
                activity.firstConfirmButton.setEnabled(true);
            } else
            {
                if(activity.firstConfirmButton.isEnabled())
                    activity.reportEvent("disable");
                activity.firstConfirmButton.setClickable(false);
                activity.firstConfirmButton.setEnabled(false);
            }
        } else
        if(activity.secondInputPanel.getVisibility() == View.VISIBLE)
            if(activity.secondInputEdit.getText().toString().trim().length() > 5)
            {
                if(!activity.secondConfirmButton.isEnabled())
                    activity.reportEvent("enable");
                activity.secondConfirmButton.setClickable(true);
                activity.secondConfirmButton.setEnabled(true);
            } else
            {
                // Likewise, "disable" is reported only on the step down from six characters to
                // five, not on each further deletion.
                if(activity.secondConfirmButton.isEnabled())
                    activity.reportEvent("disable");
                activity.secondConfirmButton.setClickable(false);
                activity.secondConfirmButton.setEnabled(false);
            }
    }

    /**
     * Only the final text matters for the button state, so both per-change hooks are left empty.
     */
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
    }
}
