// Stand-in for the host's com.tencent.mobileqq.conditionsearch.widget.IphonePickerView: a wheel picker.
package com.tencent.mobileqq.conditionsearch.widget;

public class IphonePickerView extends android.widget.LinearLayout {
    public IphonePickerView(android.content.Context context) {
        super(context);
    }

    public IphonePickerView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
