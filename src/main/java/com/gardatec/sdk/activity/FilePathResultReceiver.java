/*
 * ResultReceiver that, on result code 0, reads "file_Path" from the bundle, stores it on the
 * host's adTracker and displays it. Any other code is ignored.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

final class FilePathResultReceiver extends ResultReceiver {

    final RedPackDetailView host;


    FilePathResultReceiver(RedPackDetailView redPackDetailView, Handler handler) {
        super(handler);
        host = redPackDetailView;
    }

    protected void onReceiveResult(int resultCode, Bundle bundle) {
        super.onReceiveResult(resultCode, bundle);
        if (resultCode == 0) {
            String s = bundle.getString("file_Path");
            host.adTracker.setImagePath(s);
            host.adTracker.display(s, 0, 3);
        }
    }


}
