// Stand-in for the host's com.tencent.mobileqq.shortvideo.mediadevice.CameraExceptionHandler:
// hands the camera thread's failures to the callback on the given (UI) handler.
package com.tencent.mobileqq.shortvideo.mediadevice;

import android.os.Handler;

public class CameraExceptionHandler {
    public interface Callback {
        void onDispatchThreadException(RuntimeException exception);

        void onCameraException(Exception exception);
    }

    private final Handler handler;
    private final Callback callback;

    public CameraExceptionHandler(Handler handler, Callback callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
