// Stand-in for the host's com.tencent.mobileqq.activity.richmedia.view.CameraTextureView: the view
// the camera preview is drawn on (through its preview, a).
package com.tencent.mobileqq.activity.richmedia.view;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.shortvideo.mediadevice.TexturePreviewContext;

public class CameraTextureView extends View {
    public TexturePreviewContext a;

    public CameraTextureView(Context context) {
        super(context);
    }
}
