package com.gardatec.sdk.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorSubmitListener
    implements android.widget.TextView.OnEditorActionListener
{

    final PayActivity activity;

    EditorSubmitListener(PayActivity owner)
    {
        super();
        activity = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
        // Only Enter key events (code 66) are consumed; input of five characters or fewer is
        // swallowed without submitting.
        if(keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
        {
            if(activity.getInputText().length() > 5)
                activity.submitInput();
            return true;
        } else
        {
            return false;
        }
    }
}
