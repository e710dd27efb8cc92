package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.util.TenpayInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

/** Password management (gotoView "pswManage"): each row opens its screen for the same account; back answers 0. */
@RunWith(RobolectricTestRunner.class)
public class PsdMgrActivityTest {

    @Test
    public void rowsOpenTheirScreensAndBackAnswersTheHost() {
        BackendStub.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode != 99999) codes.add(resultCode);
            }
        };
        TenpayInterface.gotoView(host, "pswManage", "20421", "nick", "SKEY", "2", new Bundle(), receiver);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(PsdMgrActivity.class.getName(), started.getComponent().getClassName());

        PsdMgrActivity a = Robolectric.buildActivity(PsdMgrActivity.class, started).setup().get();
        a.findViewById(a.getResources().getIdentifier("tenpay_psd_finger", "id", a.getPackageName())).performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FingerPaySettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20421", next.getStringExtra("uin"));
        a.findViewById(a.getResources().getIdentifier("tenpay_psd_modify", "id", a.getPackageName())).performClick();
        assertEquals(ChangePassActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(a.getResources().getIdentifier("tenpay_psd_back", "id", a.getPackageName())).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(0), codes);
    }
}
