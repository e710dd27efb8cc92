// Stand-in for the host's com.tencent.widget.ActionSheet: a bottom action sheet.
package com.tencent.widget;

public class ActionSheet extends android.app.Dialog {
    public ActionSheet(android.content.Context context) {
        super(context);
    }

    public ActionSheet(android.content.Context context, int theme) {
        super(context, theme);
    }
}
