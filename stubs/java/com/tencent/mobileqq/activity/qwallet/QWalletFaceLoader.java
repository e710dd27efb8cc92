// Stand-in for the host's com.tencent.mobileqq.activity.qwallet.QWalletFaceLoader: loads a uin's
// face picture for the plug-in and answers through the receiver, code 0 with the picture ("bmp")
// or code 1 when it has none. This host holds no face pictures, so every answer is code 1.
package com.tencent.mobileqq.activity.qwallet;

import android.os.Bundle;
import android.os.ResultReceiver;

public class QWalletFaceLoader {
    public QWalletFaceLoader(Integer type, ResultReceiver receiver, Bundle request) {
        Bundle b = new Bundle();
        b.putInt("action", 0);
        b.putString("uin", request.getString("uin"));
        receiver.send(1, b);
    }
}
