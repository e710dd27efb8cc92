// Stand-in for the host's com.tencent.mobileqq.activity.richmedia.state.RMVideoSwitchCameraPicMgr:
// ViewBitmapSource gives the picture shown while the camera switches.
package com.tencent.mobileqq.activity.richmedia.state;

import android.graphics.Bitmap;

public class RMVideoSwitchCameraPicMgr {
    public interface ViewBitmapSource {
        Bitmap getViewBitmap(int bgColor, int viewHeight);
    }
}
