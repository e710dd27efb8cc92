// Stand-in for the host's com.tencent.mobileqq.shortvideo.mediadevice.TexturePreviewContext: a camera preview
// drawn on a TextureView.
package com.tencent.mobileqq.shortvideo.mediadevice;

public class TexturePreviewContext extends PreviewContext {
    public TexturePreviewContext(CameraProxy camera, int width, int height) {
        super(camera, width, height);
    }
}
