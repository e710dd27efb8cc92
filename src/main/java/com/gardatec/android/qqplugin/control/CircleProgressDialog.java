package com.gardatec.android.qqplugin.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.LayoutIds;
import com.gardatec.android.qqplugin.util.ResourceLookup;
import com.gardatec.android.qqplugin.util.ViewIds;

/**
 * Shows the loading progress
 */
public class CircleProgressDialog extends Dialog {

    /** The TextView to show to the user */
    protected TextView mLoadingText;

    public CircleProgressDialog(Context context) {
        super(context);
        init(context);
    }

    public CircleProgressDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * Inits this dialog
     */
    protected void init(Context context) {
        setContentView(ResourceLookup.getLayoutId(context, LayoutIds.circleProgressDialog));
        // The dialog spans the full window width, while its height follows the content.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLoadingText = (TextView) findViewById(ResourceLookup.getId(context, ViewIds.loadingText));
        setCancelable(false); // make it only cancelable programatically
        // the search key is ignored
        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Returning true consumes the search key. Every other key, back included, gets
                // default handling, but back still does not dismiss because the dialog is not
                // cancelable.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Sets the message currently shown to the user
     * 
     * @param msg
     *            The message to show
     */
    public void setMessage(String msg) {
        // mLoadingText is null when the layout has no loadingText view, and then this throws
        // NullPointerException.
        mLoadingText.setText(msg);
    }

    @Override
    public void show() {
        super.show();
    }
}
