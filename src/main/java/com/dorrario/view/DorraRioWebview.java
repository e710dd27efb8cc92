/*
 * A nested-scroll web view that also saves each top padding it receives. The value is converted to
 * dp and kept in the private preferences file "dorrario" under "padding_top".
 */
package com.dorrario.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.biz.qqstory.utils.UIUtils;

public class DorraRioWebview extends BaseNestScrollWebView {
    private Context context;

    public DorraRioWebview(Context context) {
        super(context);
        this.context = context;
    }

    public DorraRioWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    @Override
    public void setPaddingTop(int length) {
        super.setPaddingTop(length);
        // The context field is assigned only after super returns, so any padding set during
        // construction is applied but not saved.
        if(null != context) {
            // apply() writes asynchronously.
            context.getSharedPreferences("dorrario", Context.MODE_PRIVATE).edit().putInt("padding_top", UIUtils.pxToDp(context, length)).apply();

        }
    }

}
