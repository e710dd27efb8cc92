/*
 * Implements CameraExceptionHandler.Callback for DorraRioCameraActivity. The activity reference is
 * stored, but handleException uses neither it nor the exception.
 */
package unnamed;

import com.dorrario.activity.DorraRioCameraActivity;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraExceptionHandler;

/**
 * 相机异常回调
 */
public class CameraErrorCallback implements CameraExceptionHandler.Callback {
    final DorraRioCameraActivity activity;

    public CameraErrorCallback(DorraRioCameraActivity activity) {
        this.activity = activity;
    }

    // 相机异常不做处理
    @Override
    public void handleException(RuntimeException e) {
    }
}
