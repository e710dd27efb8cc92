// Stand-in for the host's settings row com.tencent.mobileqq.widget.FormSwitchItem: a text and a
// switch on the right; a tap on the row flips the switch.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class FormSwitchItem extends LinearLayout {
    private final TextView text;
    private final Switch switchView;

    public FormSwitchItem(Context context) {
        this(context, null);
    }

    public FormSwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        text = new TextView(context);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchView = new Switch(context);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> switchView.toggle());
        if (attrs != null) {
            CharSequence t = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            if (t != null) {
                text.setText(t);
            }
        }
    }

    public Switch getSwitch() {
        return switchView;
    }

    public TextView getTextView() {
        return text;
    }

    public void setText(CharSequence s) {
        text.setText(s);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
