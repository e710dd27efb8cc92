/*
 * Broadcast receiver for the camera activity that branches on the intent action. The
 * register-monitor action stores the result receiver, the send interval and the detection type in
 * public fields that FaceDetectCallback reads. The close, resume and pause actions call static
 * methods on DorraRioCameraActivity. A null intent or an unknown action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.dorrario.activity.DorraRioCameraActivity;

/**
 * 相机拍照页面的广播接收器
 */
public class CameraActionReceiver extends BroadcastReceiver {
    final DorraRioCameraActivity activity;

    public CameraActionReceiver(DorraRioCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("action_regist_monitor".equals(action)) {
                resultReceiver = ((ResultReceiver) intent.getParcelableExtra("frame_result_receiver"));
                // Missing extras fall back to a 30 ms interval and type 1. A missing receiver
                // extra leaves resultReceiver null, and FaceDetectCallback then sends nothing.
                monitorInterval = intent.getLongExtra("monitor_interval", 30);
                faceDetectType = intent.getIntExtra("face_detect_type", 1);
            } else if ("action_close_camera".equals(action)) {
                // 关闭相机页面
                DorraRioCameraActivity.closeCamera(activity);
            } else if ("action_onresume".equals(action)) {
                DorraRioCameraActivity.onResumeReceived(activity, true);
            } else if ("action_onpause".equals(action)) {
                DorraRioCameraActivity.onPauseReceived(activity, true);
            }
        }

    }
    // 接收人脸信息的监听者
    public ResultReceiver resultReceiver;
    // 发送人脸信息的时间间隔，单位是ms
    public long monitorInterval;
    // 人脸检测类型，默认是1
    public int faceDetectType;
}
