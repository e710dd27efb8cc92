// Stand-in for the host's com.tencent.mobileqq.widget.ClearableEditText: a text field with a clear
// button; the button's style is kept, the field is a plain EditText.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ClearableEditText extends EditText {
    private int clearButtonStyle;

    public ClearableEditText(Context context) {
        super(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClearButtonStyle(int style) {
        clearButtonStyle = style;
    }
}
