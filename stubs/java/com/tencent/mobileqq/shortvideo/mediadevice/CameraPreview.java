// Stand-in for the host's com.tencent.mobileqq.shortvideo.mediadevice.CameraPreview: the surface
// view the camera preview (a) is drawn on.
package com.tencent.mobileqq.shortvideo.mediadevice;

import android.content.Context;
import android.view.View;

public class CameraPreview extends View {
    public SurfacePreviewContext a;

    public CameraPreview(Context context) {
        super(context);
    }
}
