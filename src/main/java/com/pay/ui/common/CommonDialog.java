/*
 * Plain Dialog subclass that CommonDialogBuilder creates with its own theme style.
 */
package com.pay.ui.common;

import android.app.Dialog;
import android.content.Context;

public final class CommonDialog extends Dialog {

    public CommonDialog(final Context context, final int theme) {
        super(context, theme);
    }
}
