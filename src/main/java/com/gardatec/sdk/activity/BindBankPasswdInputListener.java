/*
 * Enables firstConfirmButton, making it both clickable and enabled, only while the password
 * widget's trimmed input exceeds five characters, and disables it otherwise. The check is repeated
 * on each onPasswdInput callback.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.view.OnPasswdInputListener;

final class BindBankPasswdInputListener
        implements OnPasswdInputListener
{
    final BindBankActivity activity;

    BindBankPasswdInputListener(BindBankActivity bindBankActivity)
    {
        activity = bindBankActivity;
    }

    @Override
    public void onPasswdInput()
    {
        // Example: "12345" (five characters) keeps the button disabled, while "123456" enables it.
        if(activity.passwdInput.getInputText().trim().length() > 5)
        {
            activity.firstConfirmButton.setClickable(true);
            activity.firstConfirmButton.setEnabled(true);
        } else
        {
            activity.firstConfirmButton.setClickable(false);
            activity.firstConfirmButton.setEnabled(false);
        }
    }
}
