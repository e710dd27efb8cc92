/*
 * Deferred step that shows the activity's custom keyboard in mode 1 and binds it to the focused
 * field; IdVerifyActivity$3 posts it after hiding the system keyboard.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import android.widget.EditText;

class IdVerifyActivity$3$1
        implements Runnable
{
    final IdVerifyActivity$3 owner;
    final View view;

    IdVerifyActivity$3$1(IdVerifyActivity$3 owner, View view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.activity.keyboardView.setXMode(1);
        owner.activity.keyboardView.setVisibility(View.VISIBLE);
        // The view is cast to EditText, so only EditText views may be posted here.
        owner.activity.keyboardView.setInputEditText((EditText)view);
    }
}
