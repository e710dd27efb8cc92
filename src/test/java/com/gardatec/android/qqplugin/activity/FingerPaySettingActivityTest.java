package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.TenpayInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Fingerprint pay setting (gotoView "touchPayManage") on a phone without a sensor: the screen asks
 * the wallet what to tell the user before opening and shows it, offers no switch, and back answers 0.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerPaySettingActivityTest {

    @Test
    public void showsTheWalletsPromptAndNoSwitchWithoutASensor() throws Exception {
        BackendStub.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode != 99999) codes.add(resultCode);
            }
        };
        TenpayInterface.gotoView(host, "touchPayManage", "20431", "nick", "SKEY", "2", new Bundle(), receiver);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(FingerPaySettingActivity.class.getName(), started.getComponent().getClassName());

        FingerPaySettingActivity a = Robolectric.buildActivity(FingerPaySettingActivity.class, started).setup().get();
        TextView hint = a.findViewById(a.getResources().getIdentifier("hint_text", "id", a.getPackageName()));
        for (int i = 0; i < 100 && hint.getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(hint.getText().toString().startsWith("开通后"));
        assertEquals(View.GONE, a.findViewById(a.getResources().getIdentifier("switch_layout", "id", a.getPackageName())).getVisibility());

        a.findViewById(a.getResources().getIdentifier("back_btn", "id", a.getPackageName())).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(0), codes);
        assertTrue(a.isFinishing());
    }
}
