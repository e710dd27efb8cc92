// Stand-in for the host's com.tencent.mobileqq.activity.qwallet.widget.NumAnim: counts the number a
// TextView shows from one value to another; a Ruler formats each step, AnimListener hears the end.
package com.tencent.mobileqq.activity.qwallet.widget;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.text.DecimalFormat;

public class NumAnim {
    public interface AnimListener {
        void onFinished();
    }

    public interface Ruler {
        SpannableValue getNumber(double raw);
    }

    /** A formatted value to show. */
    public static class SpannableValue {
        public CharSequence text;

        public SpannableValue(CharSequence text) {
            this.text = text;
        }

        /** text, of which characters start to end are the number. */
        public SpannableValue(CharSequence text, int start, int end) {
            this(text);
        }
    }

    private final TextView view;
    private final boolean reserveDecimal;
    private Ruler ruler;
    private AnimListener listener;
    private int boldFrom = -1;

    public NumAnim(TextView view, int a, int b, boolean reserveDecimal) {
        this.view = view;
        this.reserveDecimal = reserveDecimal;
    }

    /** "1,234.56" (two decimals kept when keepDecimal, else dropped when zero). */
    public static String formatNumber(double value, boolean keepDecimal) {
        if (!keepDecimal && value == Math.floor(value)) {
            return new DecimalFormat("#,##0").format(value);
        }
        return new DecimalFormat("#,##0.00").format(value);
    }

    public void setRuler(Ruler ruler) {
        this.ruler = ruler;
    }

    public void setAnimListener(AnimListener listener) {
        this.listener = listener;
    }

    /** Shows the text bold from character index from (or not). */
    public void setBold(int from, boolean bold) {
        boldFrom = bold ? from : -1;
    }

    private void show(double v) {
        CharSequence text = ruler != null ? ruler.getNumber(v).text : formatNumber(v, reserveDecimal);
        if (boldFrom >= 0 && boldFrom < text.length()) {
            SpannableString s = new SpannableString(text);
            s.setSpan(new StyleSpan(Typeface.BOLD), boldFrom, text.length(), 0);
            text = s;
        }
        view.setText(text);
    }

    public void start(double from, double to, long duration) {
        ValueAnimator a = ValueAnimator.ofFloat((float) from, (float) to);
        a.setDuration(duration);
        a.addUpdateListener(anim -> show(((Float) anim.getAnimatedValue()).doubleValue()));
        a.addListener(new android.animation.AnimatorListenerAdapter() {
            public void onAnimationEnd(android.animation.Animator an) {
                show(to);
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
        a.start();
    }
}
