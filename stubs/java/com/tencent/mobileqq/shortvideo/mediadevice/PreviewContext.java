// Stand-in for the host's com.tencent.mobileqq.shortvideo.mediadevice.PreviewContext: a camera
// preview of a given size, counting the frames it has shown.
package com.tencent.mobileqq.shortvideo.mediadevice;

public class PreviewContext {
    public final CameraProxy camera;
    public final int width;
    public final int height;
    private int frameIndex;

    public PreviewContext(CameraProxy camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public void setFrameIndex(int index) {
        frameIndex = index;
    }
}
