// Stand-in for the host's com.tencent.mobileqq.activity.richmedia.view.CameraCover: the frame the
// camera preview view is put in (setCameraView names it).
package com.tencent.mobileqq.activity.richmedia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CameraCover extends FrameLayout {
    private View cameraView;

    public CameraCover(Context context) {
        super(context);
    }

    public CameraCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraView(View view) {
        cameraView = view;
    }

    public View getCameraView() {
        return cameraView;
    }
}
