package com.gardatec.sdk.activity;

import android.view.View;

/**
 * Delayed step that makes transferKeyboard visible after a field gains focus.
 */
final class ShowKeyboardPanelRunnable
    implements Runnable
{
    final EditFocusListener focus;

    ShowKeyboardPanelRunnable(EditFocusListener editFocusListener)
    {
        super();
        focus = editFocusListener;
    }

    @Override
    public void run()
    {
        focus.activity.transferKeyboard.setVisibility(View.VISIBLE);
    }
}
