package com.dorrario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mqq.app.AppRuntime;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * The face camera: it opens its web page over the camera, a page that registers a receiver gets
 * each analysed frame's faces, and the close broadcast ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class DorraRioCameraActivityTest {

    @Test
    public void opensItsPageReportsFacesToTheRegisteredReceiverAndCloses() throws Exception {
        AppRuntime.setSignedInAccount("10001");
        Intent start = new Intent().putExtra("jumpUrl", "https://wallet.example/face.html")
                .putExtra("flow_camera_video_mode", true);
        DorraRioCameraActivity camera = Robolectric.buildActivity(DorraRioCameraActivity.class, start).setup().get();

        Intent page = shadowOf(camera).getNextStartedActivity();
        assertEquals(QvipPayFullWindowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://wallet.example/face.html", page.getStringExtra("url"));

        final List<Bundle> heard = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                heard.add(resultData);
            }
        };
        camera.sendBroadcast(new Intent(DorraRioCameraActivity.ACTION_REGIST_MONITOR)
                .putExtra("frame_result_receiver", receiver).putExtra("monitor_interval", 0L));
        ShadowLooper.idleMainLooper();

        List<PointF> face = new ArrayList<>();
        for (int i = 0; i < 90; i++) {
            face.add(new PointF(10 + i % 10, 20 + i / 10));
        }
        camera.mDorraRioCameraInterface.onCameraCallBack(1, 200, 300, 2.0, Collections.singletonList(face));
        assertEquals(1, heard.size());
        JSONObject faceInfo = new JSONObject(heard.get(0).getString("result")).getJSONObject("faceInfo");
        assertTrue(faceInfo.getBoolean("hasFace"));
        assertEquals(1, faceInfo.getInt("faceCount"));
        assertEquals(200, faceInfo.getJSONObject("imageSize").getInt("width"));
        JSONObject bounds = faceInfo.getJSONArray("faces").getJSONObject(0).getJSONObject("bounds");
        assertEquals(20.0, bounds.getDouble("x"), 0.001);
        assertEquals(20.0, bounds.getDouble("width"), 0.001);

        camera.sendBroadcast(new Intent(DorraRioCameraActivity.ACTION_CLOSE_CAMERA));
        ShadowLooper.idleMainLooper();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void takesItsBroadcastsFromThisAppAlone() {
        AppRuntime.setSignedInAccount("10001");
        DorraRioCameraActivity camera = Robolectric.buildActivity(DorraRioCameraActivity.class,
                new Intent().putExtra("jumpUrl", "https://wallet.example/face.html")).setup().get();
        for (ShadowApplication.Wrapper w : shadowOf(camera.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver == camera.registMonitorBroadcastReceiver) {
                assertEquals(Context.RECEIVER_NOT_EXPORTED, w.flags & Context.RECEIVER_NOT_EXPORTED);
                return;
            }
        }
        fail("the camera's receiver is not registered");
    }
}
