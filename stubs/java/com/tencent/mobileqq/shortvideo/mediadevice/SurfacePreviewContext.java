// Stand-in for the host's com.tencent.mobileqq.shortvideo.mediadevice.SurfacePreviewContext: a camera preview
// drawn on a SurfaceView.
package com.tencent.mobileqq.shortvideo.mediadevice;

public class SurfacePreviewContext extends PreviewContext {
    public SurfacePreviewContext(CameraProxy camera, int width, int height) {
        super(camera, width, height);
    }
}
