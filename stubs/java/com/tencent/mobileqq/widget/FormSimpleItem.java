// Stand-in for the host's settings row com.tencent.mobileqq.widget.FormSimpleItem: left text, right
// text, an optional right icon and an arrow.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FormSimpleItem extends RelativeLayout {
    private final TextView left;
    private final TextView right;
    private final ImageView rightIcon;
    private final ImageView arrow;

    public FormSimpleItem(Context context) {
        this(context, null);
    }

    public FormSimpleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        left = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(left, lp);
        LinearLayout end = new LinearLayout(context);
        end.setGravity(Gravity.CENTER_VERTICAL);
        right = new TextView(context);
        rightIcon = new ImageView(context);
        rightIcon.setVisibility(GONE);
        arrow = new ImageView(context);
        arrow.setVisibility(GONE);
        end.addView(right);
        end.addView(rightIcon);
        end.addView(arrow);
        LayoutParams ep = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ep.addRule(ALIGN_PARENT_RIGHT);
        ep.addRule(CENTER_VERTICAL);
        addView(end, ep);
    }

    public void setLeftText(CharSequence text) {
        left.setText(text);
    }

    public void setRightText(CharSequence text) {
        right.setText(text);
    }

    public TextView getLeftTextView() {
        return left;
    }

    public TextView getTextView() {
        return left;
    }

    /** The right text. */
    public TextView a() {
        return right;
    }

    public void a(boolean showArrow) {
        setShowArrow(showArrow);
    }

    public void setRightIcon(Drawable d) {
        rightIcon.setImageDrawable(d);
        rightIcon.setVisibility(d == null ? GONE : VISIBLE);
    }

    public void setArrowIcon(Drawable d) {
        arrow.setImageDrawable(d);
    }

    public void setShowArrow(boolean show) {
        arrow.setVisibility(show ? VISIBLE : GONE);
    }

    public void showArrow(boolean show) {
        setShowArrow(show);
    }

    public void setClickableStyle(boolean clickable) {
        setClickable(clickable);
    }
}
