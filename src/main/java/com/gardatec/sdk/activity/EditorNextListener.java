package com.gardatec.sdk.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dorrario.R;

import unnamed.DialogUtils;

final class EditorNextListener
    implements android.widget.TextView.OnEditorActionListener
{

    final PayActivity activity;

    EditorNextListener(PayActivity owner)
    {
        super();
        activity = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
        // Enter (code 66) is always consumed: six or more characters submit the code, and shorter
        // input shows a length error toast instead.
        if(keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
        {
            if(activity.codeEdit.getText().toString().length() > 5)
                activity.submitCode();
            else
                DialogUtils.showToastResId(activity.context, R.string.code_length_error);
            return true;
        } else
        {
            return false;
        }
    }
}
