/*
 * Exposes two constants and passes status bar height lookups on to ImmersiveUtils.
 */
package com.dorrario.qqproxy;

import android.content.Context;

import com.tencent.widget.immersive.ImmersiveUtils;

public class ConstanProxy {
    public static final int PAY_TYPE_QRCODE = 8;
    public static final String BROADCAST_PAYER_NOTIFY = "com.tencent.dorrario.payer.notify";

    /**
     * Returns ImmersiveUtils' value unchanged for the given context.
     */
    public static int getStatusBarHeight(Context context) {
        return ImmersiveUtils.getStatusBarHeight(context);
    }
}
