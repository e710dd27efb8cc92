// Stand-in for the host's com.tencent.widget.ActionSheet: a bottom action sheet.
package com.tencent.widget;

public class ActionSheet extends android.app.Dialog {
    public ActionSheet(android.content.Context context) {
        super(context);
    }

    public ActionSheet(android.content.Context context, int theme) {
        super(context, theme);
    }

    private com.tencent.mobileqq.widget.DispatchActionMoveScrollView background;

    /** A sheet whose background (the view any id of the host's sheet layout finds) is a scroll view. */
    public static ActionSheet create(android.content.Context context) {
        ActionSheet sheet = new ActionSheet(context);
        sheet.background = new com.tencent.mobileqq.widget.DispatchActionMoveScrollView(context);
        sheet.setContentView(sheet.background);
        return sheet;
    }

    @Override
    public <T extends android.view.View> T findViewById(int id) {
        T view = super.findViewById(id);
        return view != null || background == null ? view : (T) background;
    }

    public void setDragEnabled(boolean enabled) {
    }

    /** Whether a touch outside the sheet closes it. */
    public void setOutsideDismiss(boolean dismiss) {
        setCanceledOnTouchOutside(dismiss);
    }

    public void setActionContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        if (background != null) {
            background.removeAllViews();
            background.addView(view);
        } else {
            setContentView(view);
        }
    }
}
