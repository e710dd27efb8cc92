package com.gardatec.sdk.activity;

import android.view.View;

final class FocusInputListener
    implements android.view.View.OnFocusChangeListener
{
    final PayActivity activity;

    FocusInputListener(PayActivity owner)
    {
        super();
        activity = owner;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        // Tests inputEdit's own focus, not the event arguments; losing focus never hides the
        // keyboard here.
        if(activity.inputEdit.isFocused())
        {
            activity.payKeyboard.setVisibility(View.VISIBLE);
            activity.payKeyboard.setInputEditText(activity.inputEdit);
        }
    }
}
