/*
 * ResultReceiver that copies a key and an IV from a result bundle into the shared PayManager and
 * then calls onKeyIvReceived on it.
 */
package com.gardatec.sdk.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import unnamed.DialogThemeResolver;

final class KeyIvReceiver extends ResultReceiver {

    final PayManager session;

    KeyIvReceiver(PayManager pm, Handler handler) {
        super(handler);
        session = pm;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // The bundle goes through DialogThemeResolver.unwrapBundle first; a null result skips the
        // copy.
        Bundle bundle = DialogThemeResolver.unwrapBundle(resultData);
        if (bundle != null) {
            byte[] k = bundle.getByteArray("key");
            byte[] i = bundle.getByteArray("iv");
            // A null or empty array leaves the session's earlier key or iv as it was, so each
            // value is replaced independently.
            if (k != null && k.length > 0) {
                session.key = k;
            }
            if (i != null && i.length > 0) {
                session.iv = i;
            }
        }
        // Called even when nothing was copied, so the session must cope with a missing key or iv.
        session.onKeyIvReceived();
    }
}
