/*
 * Deferred step posted by BindBankBankSelectListener for credential types other than "1". It
 * passes otherIdEdit to BindBankActivity.access$500 and then hides the custom keyboard.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class BindBankDelayedHideRunnable
        implements Runnable
{
    final BindBankBankSelectListener listener;

    BindBankDelayedHideRunnable(BindBankBankSelectListener bindBankBankSelectListener)
    {
        listener = bindBankBankSelectListener;
    }

    public void run()
    {
        BindBankActivity.access$500(listener.activity, listener.activity.otherIdEdit);
        listener.activity.customKeyboard.setVisibility(View.GONE);
    }
}
