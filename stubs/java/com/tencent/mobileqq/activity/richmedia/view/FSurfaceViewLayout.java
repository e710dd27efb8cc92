// Stand-in for the host's com.tencent.mobileqq.activity.richmedia.view.FSurfaceViewLayout: the
// frame that holds the filter GL view (a) over the camera preview. a_4: the preview waits for
// the camera to switch; d: the GL view draws (then the plain preview is 1 x 1); the stand-in
// never has a GL view, as on a phone without the filter library.
package com.tencent.mobileqq.activity.richmedia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mobileqq.activity.richmedia.state.RMVideoClipSpec;
import com.tencent.mobileqq.shortvideo.mediadevice.PreviewContext;

public class FSurfaceViewLayout extends FrameLayout {
    public boolean a_4;
    public boolean d;
    public View a;
    private boolean hasFilterLib;
    private boolean glEs2;
    private Object videoFilter;
    private int previewWidth;
    private int previewHeight;

    public FSurfaceViewLayout(Context context) {
        super(context);
    }

    public FSurfaceViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(boolean hasFilterLib, boolean glEs2) {
        this.hasFilterLib = hasFilterLib;
        this.glEs2 = glEs2;
    }

    /** Makes the GL view when the filter can run; true when the clip size must follow the preview. */
    public boolean a(Context context, CameraFilterGLView.CameraGlFilterListener listener, PreviewContext preview) {
        d = false;
        return false;
    }

    public void a() {
    }

    public void b() {
    }

    public void d() {
        a = null;
    }

    public void setVideoFilter(Object filter) {
        videoFilter = filter;
    }

    public void setPreviewSize(int width, int height, RMVideoClipSpec spec) {
        previewWidth = width;
        previewHeight = height;
    }
}
