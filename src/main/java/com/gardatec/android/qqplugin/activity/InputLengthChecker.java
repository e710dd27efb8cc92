/*
 * Runnable driven by PasswdActivityInputListener that advances a two-page password entry. Once the
 * first field holds six or more trimmed characters, it moves to the second page and points the
 * keyboard at the second field. On the second page, it enables the next button only while that
 * field holds six or more trimmed characters.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

/**
 * Checks the password length on whichever of the two pages is visible.
 */
final class InputLengthChecker implements Runnable
{
    private PasswdActivityInputListener host;

    InputLengthChecker(PasswdActivityInputListener host)
    {
        this.host = host;
    }

    @Override
    public final void run()
    {
        if (host.host.firstPage.getVisibility() == View.VISIBLE)
        {
            // length() > 5 after trim means at least six characters; leading and trailing spaces
            // do not count.
            if (this.host.host.firstInput.getInputText().toString().trim().length() > 5)
            {
                // "pagesecond" is reported while the first page is still showing, and "show" is
                // reported once the second page is visible.
                this.host.host.reportPage("pagesecond");
                this.host.host.firstPage.setVisibility(View.GONE);
                this.host.host.secondPage.setVisibility(View.VISIBLE);
                this.host.host.reportPage("show");
                this.host.host.secondInput.requestFocus();
                // The keyboard is pointed at the second field so that following key presses fill
                // it instead of the first.
                this.host.host.keyboard.setXMode(3);
                this.host.host.keyboard.setInputEditText(this.host.host.secondInput);
                this.host.host.hintText.setText(ResourceIds.getStringId(StringRes.code276));
            }
        }
        else if (this.host.host.secondPage.getVisibility() == View.VISIBLE)
        {
            if (this.host.host.secondInput.getInputText().toString().trim().length() > 5)
            {
                // Reports fire only on a change of state: "enable" when the button was disabled,
                // and "disable" below when it was enabled. Repeated runs in the same state send
                // nothing.
                if (!this.host.host.nextButton.isEnabled())
                    this.host.host.reportPage("enable");
                this.host.host.nextButton.setClickable(true);
                this.host.host.nextButton.setEnabled(true);
                return;
            }
            if (this.host.host.nextButton.isEnabled())
                this.host.host.reportPage("disable");
            this.host.host.nextButton.setClickable(false);
            this.host.host.nextButton.setEnabled(false);
        }
    }
}
