/*
 * Builds a dialog with a title, a message and up to three buttons, taken from a layout given to
 * setContentView, where the views are found by ids resolved against the application context.
 * setContentView must run before the chained setters, since they use the views bound there. At
 * construction, the window gets a translucent status flag when a cached, process-wide check says
 * immersive mode is supported. show does nothing for a null or finishing activity context, and
 * dismiss prints exceptions instead of throwing them.
 */
package com.gardatec.android.qqplugin.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

public class CommonDialog extends Dialog {
    private TextView titleView;
    private TextView messageView;
    private TextView firstButton;
    private TextView secondButton;
    private TextView thirdButton;
    private Context context;
    /**
     * Application context kept from the constructor and used only to resolve view ids in
     * setContentView.
     */
    private Context tmcontext;

    public CommonDialog(Context context, int style) {
        super(context, style);
        this.context = context;
        this.tmcontext = context.getApplicationContext();
        applyImmersiveFlag();
    }

    /**
     * Returns 1 or 0 and caches it in the shared static field, where -1 means not yet computed, so
     * the checks run once per process. For example, API 18 gives 0, and API 21 gives 1 unless the
     * uppercased manufacturer ends with one of the two listed names.
     */
    public static int getImmersiveState() {
        if(BasePluginActivity.i_support_immersive != -1) {
            return BasePluginActivity.i_support_immersive;
        }

        if(Build.VERSION.SDK_INT < 19) {
            BasePluginActivity.i_support_immersive = 0;
            return BasePluginActivity.i_support_immersive;
        }

        String manufacturer = Build.MANUFACTURER.toUpperCase();
        if(!manufacturer.endsWith("BBK") && !manufacturer.endsWith("VIVO")) {
            BasePluginActivity.i_support_immersive = 1;
            return BasePluginActivity.i_support_immersive;
        }

        BasePluginActivity.i_support_immersive = 0;
        return BasePluginActivity.i_support_immersive;
    }

    /**
     * The button fields stay null until setContentView binds them, so this must be called after
     * it.
     */
    public CommonDialog setButton(int index, String text, View.OnClickListener listener) {
        TextView button = null;
        switch(index) {
            case 0: {
                button = this.firstButton;
                break;
            }
            case 1: {
                button = this.secondButton;
                break;
            }
            case 2: {
                button = this.thirdButton;
                break;
            }
            // Indices outside 0 to 2 leave every button as it was.
            default: {
                return this;
            }
        }

        // A null listener hides the button and ignores the text.
        if(listener == null) {
            button.setVisibility(View.GONE);
        }
        else {
            button.setText(text);
            button.setContentDescription(text);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new DialogButtonListener(this, listener));
        }

        return this;
    }

    public CommonDialog setTitle(String title) {
        if(title != null) {
            this.titleView.setText(title);
            this.titleView.setContentDescription(title);
            this.titleView.setVisibility(View.VISIBLE);
        }
        else {
            this.titleView.setVisibility(View.GONE);
            // Clears the description so a hidden title leaves no stale accessibility text.
            this.titleView.setContentDescription("");
        }

        return this;
    }

    /**
     * Runs from the constructor, so the flag is set before any content is attached.
     */
    public void applyImmersiveFlag() {
        if(CommonDialog.getImmersiveState() == 1) {
            // FLAG_TRANSLUCENT_STATUS is available from API 19.
            // That matches the SDK check.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public CommonDialog setMessage(String message) {
        if(message != null) {
            this.messageView.setText(message);
            this.messageView.setContentDescription(message);
            this.messageView.setVisibility(View.VISIBLE);
        }
        else {
            this.messageView.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Exceptions from the base dismiss are printed and not rethrown to the caller.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides binding the fields, it stretches the message to full width and centres its text.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.titleView = (TextView) this.findViewById(ResourceLookup.getId(this.tmcontext, ViewIds.dialogTitle));
        this.messageView = (TextView) this.findViewById(ResourceLookup.getId(this.tmcontext, ViewIds.dialogMessage));
        this.messageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.messageView.setGravity(Gravity.CENTER);
        this.firstButton = (TextView) this.findViewById(ResourceLookup.getId(this.tmcontext, ViewIds.dialogButtonFirst));
        this.secondButton = (TextView) this.findViewById(ResourceLookup.getId(this.tmcontext, ViewIds.dialogButtonSecond));
        this.thirdButton = (TextView) this.findViewById(ResourceLookup.getId(this.tmcontext, ViewIds.dialogButtonThird));
    }

    @Override
    public void show() {
        if(this.context != null) {
            if(this.context instanceof Activity) {
                Activity activity = (Activity)this.context;
                // Showing is skipped while the owning activity is finishing; a non-activity
                // context is shown without this check.
                if(activity == null || activity.isFinishing()) {
                    return;
                }
            }

            super.show();
        }
    }
}
