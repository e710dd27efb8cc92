package com.dorrario.qqproxy;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.mobileqq.utils.QQCustomDialog;

/**
 * The host's dialog with an image (UiHelper.createImageDialog): buttons given by string resource,
 * shown with the platform's dialog animation.
 */
public class AnimDialog extends QQCustomDialog {
    public AnimDialog(Context context, int theme) {
        super(context, theme);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        }
    }

    public AnimDialog setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(getContext().getString(textId), listener);
        return this;
    }

    public AnimDialog setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(getContext().getString(textId), listener);
        return this;
    }
}
