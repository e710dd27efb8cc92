// Stand-in for the host's com.tencent.mobileqq.activity.richmedia.view.CameraFilterGLView: the GL
// view that draws the camera with filters; its filter (a) hands the faces it finds to a.a, and
// CameraGlFilterListener is the screen it reports to.
package com.tencent.mobileqq.activity.richmedia.view;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.activity.dorrario.DorraRioCameraInterface;

public class CameraFilterGLView extends View {
    public interface CameraGlFilterListener {
        void filterSurfaceCreateOK();

        void filterFirstFrameOK();
    }

    /** The filter's face detection; a gets each frame's faces. */
    public static class FaceFilter {
        public DorraRioCameraInterface a;
    }

    public final FaceFilter a = new FaceFilter();

    public CameraFilterGLView(Context context) {
        super(context);
    }
}
