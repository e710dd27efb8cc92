// Stand-in for the host's com.tencent.mobileqq.widget.CustomSafeEditText: the password field of the
// host (a plain password EditText here).
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomSafeEditText extends EditText {
    public CustomSafeEditText(Context context) {
        this(context, null);
    }

    public CustomSafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
