/*
 * Runnable that shows a QQ toast with the stored message, passing the application context rather
 * than the context it was given.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;

import com.dorrario.qqproxy.QUIProxy;

final class ShowToastTask implements Runnable {
    private String message;
    private Context context;

    ShowToastTask(Context context, String str) {
        this.context = context;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QUIProxy.showQQToast(this.context.getApplicationContext(), this.message);
    }
}
