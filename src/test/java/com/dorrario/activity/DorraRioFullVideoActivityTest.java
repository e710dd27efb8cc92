package com.dorrario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The full-screen video: plays the file it is given, closes by its button or when a video call starts. */
@RunWith(RobolectricTestRunner.class)
public class DorraRioFullVideoActivityTest {

    @Test
    public void playsTheVideoAndClosesOnItsButtonOrAVideoCall() {
        Intent intent = new Intent().putExtra("videoPath", "/sdcard/ad.mp4").putExtra("videoWidth", 1920L).putExtra("videoHeight", 1080L);
        DorraRioFullVideoActivity a = Robolectric.buildActivity(DorraRioFullVideoActivity.class, intent).setup().get();
        assertFalse(a.isFinishing());
        a.findViewById(a.getResources().getIdentifier("qwallet_full_video_close", "id", a.getPackageName())).performClick();
        assertTrue(a.isFinishing());

        DorraRioFullVideoActivity b = Robolectric.buildActivity(DorraRioFullVideoActivity.class, intent).setup().get();
        b.sendBroadcast(new Intent("tencent.av.v2q.StartVideoChat"));
        ShadowLooper.idleMainLooper();
        assertTrue(b.isFinishing());
    }

    @Test
    public void withoutAVideoItSaysSoAndCloses() {
        DorraRioFullVideoActivity a = Robolectric.buildActivity(DorraRioFullVideoActivity.class, new Intent().putExtra("videoPath", "/sdcard/ad.mp4")).setup().get();
        assertTrue(a.isFinishing());
        assertEquals("视频播放失败", ShadowToast.getTextOfLatestToast());
    }
}
