// Stand-in for the host's com.tencent.mobileqq.shortvideo.mediadevice.CameraProxy: the host's
// camera thread. a: the recorder it serves; a(handler) sets where camera failures go. The phone
// here has no camera, so it never opens one.
package com.tencent.mobileqq.shortvideo.mediadevice;

import android.content.Context;
import android.os.Handler;

import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;

public class CameraProxy {
    public RMVideoStateMgr a;
    private CameraExceptionHandler exceptionHandler;

    public CameraProxy(Context context, Handler handler) {
    }

    public void a(CameraExceptionHandler handler) {
        exceptionHandler = handler;
    }
}
