/*
 * Receives a file path from a result bundle and, when the result code is 0, gives that path to the
 * activity's animation controller and starts playback.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

final class FilePathReceiver extends ResultReceiver {

    protected void onReceiveResult(int resultCode, Bundle bundle) {
        super.onReceiveResult(resultCode, bundle);
        // Non-zero result codes are ignored.
        if (resultCode == 0) {
            String s = bundle.getString("file_Path");
            if (activity.animController != null) {
                activity.animController.setPath(s);
                // play is called right after setPath with the same path and the values 0 and 3.
                activity.animController.play(s, 0, 3);
            }
        }
    }

    final GrapSpecifyHBActivity activity;

    FilePathReceiver(GrapSpecifyHBActivity grapSpecifyHBActivity, Handler handler) {
        super(handler);
        activity = grapSpecifyHBActivity;

    }
}
