/*
 * Builds a custom confirmation dialog with up to two buttons from layout, style and id resources
 * looked up by name at run time. The Builder collects texts and listeners, and create() inflates
 * the layout and sizes the window. It then wires each button through PositiveClickListener or
 * NegativeClickListener and fills in the message and title. Those listeners read the Builder's
 * listener fields only when clicked, so a listener replaced on the Builder after create() still
 * takes effect.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pay.ui.common.APComponentFollow;

public final class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * message and title have no setters and are assigned directly on the Builder before create().
     */
    public static final class Builder {
        private Context context;
        public String message;
        public String title;
        private String positiveText;
        DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        DialogInterface.OnClickListener negativeListener;
        /**
         * Filled by create() with the follow component found in the inflated layout. It is null if
         * the layout has no such view, and stays null until create() runs.
         */
        APComponentFollow follow;

        public Builder(Context context) {
            this.context = context;
        }

        public final Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }

        public final Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * Returns null when the context is not an Activity or the Activity is finishing, so
         * callers must check for null before calling show().
         */
        public final ConfirmDialog create() {
            ConfirmDialog dialog = null;
            View contentView;
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return dialog;
                }
                contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(APCommMethod.getLayoutId(context, "boss_unipay_custom_dialog"), null);
                dialog = new ConfirmDialog(context, APCommMethod.getStyleId(context, "boss_unipay_customDialog"));
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
                dialog.addContentView(contentView, new ViewGroup.LayoutParams(-2, -2));
                // The window width is 80 percent of the display width in pixels, truncated. For
                // example, a 1080-pixel display gives 864.
                dialog.getWindow().getAttributes().width = (int) (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.8);
                // A null text hides both the button and the gap view between the buttons. A text
                // with a null listener shows the button but installs no click handler on it.
                if (positiveText != null) {
                    ((Button) contentView.findViewById(APCommMethod.getId(context, "boss_unipay_id_DialogEnsure"))).setText(positiveText);
                    if (positiveListener != null) {
                        ((Button) contentView.findViewById(APCommMethod.getId(context, "boss_unipay_id_DialogEnsure")))
                                .setOnClickListener(new PositiveClickListener(this, dialog));
                    }
                } else {
                    contentView.findViewById(APCommMethod.getId(context, "boss_unipay_id_DialogEnsure")).setVisibility(View.GONE);
                    contentView.findViewById(APCommMethod.getId(context, "boss_unipay_id_btnGap")).setVisibility(View.GONE);
                }
                if (negativeText != null) {
                    ((Button) contentView.findViewById(APCommMethod.getId(context, "boss_unipay_id_DialogCancel"))).setText(negativeText);
                    if (negativeListener != null) {
                        ((Button) contentView.findViewById(APCommMethod.getId(context, "boss_unipay_id_DialogCancel")))
                                .setOnClickListener(new NegativeClickListener(this, dialog));
                    }
                } else {
                    contentView.findViewById(APCommMethod.getId(context, "boss_unipay_id_DialogCancel")).setVisibility(View.GONE);
                    contentView.findViewById(APCommMethod.getId(context, "boss_unipay_id_btnGap")).setVisibility(View.GONE);
                }
                // The cast can fail if the view found is of another type. In that case the
                // exception is printed and follow keeps its previous value.
                try {
                    follow = (APComponentFollow) contentView.findViewById(APCommMethod.getId(context, "boss_unipay_id_follow"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (message != null) {
                    ((TextView) contentView.findViewById(APCommMethod.getId(context, "boss_unipay_id_DialogMessage"))).setText(message);
                }
                // A null or empty title leaves the title layouts in their layout-defined state. A
                // non-empty title shows the title row, hides the expanded variant, and draws the
                // text in fake bold.
                if (title != null && !title.equals("")) {
                    ((LinearLayout) contentView.findViewById(APCommMethod.getId(context, "boss_unipay_id_DialogTitleLayout"))).setVisibility(View.VISIBLE);
                    ((LinearLayout) contentView.findViewById(APCommMethod.getId(context, "boss_unipay_id_DialogTitleLayoutExpand"))).setVisibility(View.GONE);
                    TextView textView = (TextView) contentView.findViewById(APCommMethod.getId(context, "boss_unipay_id_DialogTitleTxt"));
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(title);
                    textView.getPaint().setFakeBoldText(true);
                }
                dialog.setContentView(contentView);
            }
            return dialog;
        }
    }

}
