/*
 * Builds a themed dialog from a title, a subtitle and up to two buttons, each with text and a
 * listener. The setters only store values, so they must be called before create(). create() then
 * inflates the layout, wires each button through bindPositiveButton and bindNegativeButton, and
 * keeps the embedded follow component, which listeners can later release through getFollow().
 * Button clicks go through DialogPositiveClickListener and DialogNegativeClickListener, which read
 * the package-private listener fields when the button is pressed.
 */
package com.pay.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorrario.qres.MR;

public final class CommonDialogBuilder {

    private Context context;
    private String title;
    private String subTitle;
    private String positiveText;
    private String negativeText;
    /**
     * Set only inside create(), so it is null before create() runs or when the layout lookup or
     * cast fails; callers of getFollow() must check for null.
     */
    private APComponentFollow follow;

    /**
     * Package-private so the click forwarders can read them at click time; a button gets a
     * forwarder only if its listener was non-null when create() ran.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    public CommonDialogBuilder(final Context aContext) {
        context = aContext;
    }

    public CommonDialogBuilder setTitle(final String text) {
        title = text;

        return this;
    }

    public CommonDialogBuilder setSubTitle(final String text) {
        subTitle = text;
        return this;
    }

    public CommonDialogBuilder setPositiveButton(final String text, final DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;

        return this;
    }

    public CommonDialogBuilder setNegativeButton(final String text, final DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;

        return this;
    }

    public APComponentFollow getFollow() {
        return follow;
    }

    /**
     * Creates a CommonDialog with the arguments supplied to this builder,
     * or returns null if the context is not a running Activity.
     * <p/>
     * Calling this method does not display the dialog.
     */
    public CommonDialog create() {
        CommonDialog dialog = null;
        // Only an Activity that is not finishing gets a dialog; any other context skips the whole
        // block and null is returned.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return null;
            }

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(MR.layout.common_dialog, null);

            dialog = new CommonDialog(context, MR.style.common_dialog);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Stores 80% of the screen width in the window attributes; e.g. a 1080-pixel-wide
            // screen gives (int) 864.0 = 864.
            params.width = (int) (screenWidth * 0.80D);

            // 绑定positive Button事件
            bindPositiveButton(view, dialog);

            // 绑定negative Button事件
            bindNegativeButton(view, dialog);

            // 公众号组件接入
            try {
                // Wrapped so that a failed lookup or cast is only logged and dialog creation
                // carries on, leaving follow unchanged.
                follow = (APComponentFollow) view.findViewById(MR.id.dialog_follow);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 绑定标题
            if (title != null) {
                TextView titleView = (TextView) view.findViewById(MR.id.dialog_title);
                titleView.setText(title);
            }

            // 绑定副标题
            TextView subTitleView = (TextView) view.findViewById(MR.id.dialog_subtitle);
            // A null or empty subtitle hides the view with GONE so it takes no space; a null title
            // instead leaves the layout's own title text in place.
            if (subTitle != null && !subTitle.equals("")) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(subTitle);
            } else {
                subTitleView.setVisibility(View.GONE);
            }

            dialog.setContentView(view);
        }

        return dialog;
    }

    /**
     * Shows the positive button only when its text is non-null; the click forwarder is attached
     * only when a listener was also given, so text alone gives a button with no handler from here.
     */
    private void bindPositiveButton(final View view, final CommonDialog dialog) {
        Button positiveButton = (Button) view.findViewById(MR.id.dialog_positive);
        int defaultDrawableMatch = MR.drawable.dialog_button_bg;  // 外层背景与正面按钮匹配的图片
        // TextUtils.isEmpty treats null and "" alike, while visibility below checks only null;
        // e.g. setPositiveButton("OK", l) with no negative text gives a single button with the
        // rounded-bottom background.
        if (TextUtils.isEmpty(negativeText)) {
            positiveButton.setBackgroundResource(defaultDrawableMatch);  // 如果负面按钮不存在，则正功当按钮应该有底边圆角
        }
        if (positiveText != null) {
            positiveButton.setText(positiveText);
            if (positiveListener != null) {
                positiveButton.setOnClickListener(new DialogPositiveClickListener(this, dialog));
            }
        } else {
            positiveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors bindPositiveButton: the button is hidden without text and forwards to
     * negativeListener only when a listener was set.
     */
    private void bindNegativeButton(final View view, final CommonDialog dialog) {
        Button negativeButton = (Button) view.findViewById(MR.id.dialog_negative);
        int defaultDrawableMatch = MR.drawable.dialog_button_bg;   // 外层背景与负面按钮匹配的图片
        // With no positive text the negative button stands alone, so it takes the background with
        // rounded bottom corners.
        if (TextUtils.isEmpty(positiveText)) {
            negativeButton.setBackgroundResource(defaultDrawableMatch);// 如果正面按钮不存在，则负面按钮应该有底边圆角
        }
        if (negativeText != null) {
            negativeButton.setText(negativeText);
            if (negativeListener != null) {
                negativeButton.setOnClickListener(new DialogNegativeClickListener(this, dialog));
            }
        } else {
            negativeButton.setVisibility(View.GONE);
        }
    }
}
