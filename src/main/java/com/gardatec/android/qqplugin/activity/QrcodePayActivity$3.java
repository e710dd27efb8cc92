/*
 * Each change in the six-character password input posts a separate check in $3$1 through the
 * activity's handler, 500 ms later.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.control.OnPasswdInputListener;

class QrcodePayActivity$3 implements OnPasswdInputListener {
    final QrcodePayActivity activity;

    QrcodePayActivity$3(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChange() {
        this.activity.mHandler.postDelayed(new QrcodePayActivity$3$1(this), 500);
    }
}
