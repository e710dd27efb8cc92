/*
 * Deferred step posted by IdVerifyActivity$8 200 ms after the ID number field is tapped; it shows
 * the custom keyboard, sets mode 1 and binds it to that field.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import android.widget.EditText;

class IdVerifyActivity$8$1
        implements Runnable
{
    final IdVerifyActivity$8 owner;
    final View view;

    IdVerifyActivity$8$1(IdVerifyActivity$8 owner, View view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.activity.keyboardView.setVisibility(View.VISIBLE);
        owner.activity.keyboardView.setXMode(1);
        owner.activity.keyboardView.setInputEditText((EditText)view);
    }
}
