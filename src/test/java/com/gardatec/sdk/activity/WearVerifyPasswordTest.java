package com.gardatec.sdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardatec.android.qqplugin.activity.WearVerifyActivity;
import com.gardatec.dex.IApiInterface;
import com.gardatec.dex.ObjectCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * gotoView showWearPayAuthor: the watch's pay authorization takes the pay password; confirm is
 * enabled at six digits (WearVerifyTextWatcher), the wrong-password dialog's button only closes it
 * (WearVerifyDialogClickListener), the right password answers the host 0.
 */
@RunWith(RobolectricTestRunner.class)
public class WearVerifyPasswordTest {
    private BackendStub backend;
    private Activity host;
    private final List<Integer> codes = new ArrayList<>();
    private final ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultCode != 99999) codes.add(resultCode);
        }
    };

    @Before
    public void setUp() {
        backend = BackendStub.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private WearVerifyActivity open(String uin) throws Exception {
        IApiInterface api = (IApiInterface) ObjectCache.getObject(host, "com.gardatec.enter.ApiInterface");
        Bundle b = new Bundle();
        b.putString("extra_data", "{}");
        api.gotoView(host, "showWearPayAuthor", uin, "nick", "SKEY", "2", b, receiver);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WearVerifyActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WearVerifyActivity.class, next).setup().get();
    }

    @Test
    public void sixDigitsEnableConfirmAndAWrongPasswordIsShown() throws Exception {
        backend.state.put("f.passwd.40102", "135790");
        WearVerifyActivity a = open("40102");
        EditText edit = (EditText) a.findViewById(a.getResources().getIdentifier("tenpay_wear_pass", "id", a.getPackageName()));
        View ok = a.findViewById(a.getResources().getIdentifier("tenpay_wear_ok", "id", a.getPackageName()));

        edit.setText("11111");
        assertFalse(ok.isEnabled());
        edit.setText("111111");
        assertTrue(ok.isEnabled());
        ok.performClick();
        Dialog d = PassVerifyPasswordTest.dialogWith("支付密码错误");
        assertEquals("支付密码错误", ((TextView) d.findViewById(a.getResources().getIdentifier("dialogText", "id", a.getPackageName()))).getText().toString());
        assertEquals("", edit.getText().toString());
        assertFalse(ok.isEnabled());
        d.findViewById(a.getResources().getIdentifier("dialogLeftBtn", "id", a.getPackageName())).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        assertTrue(codes.isEmpty());

        edit.setText("135790");
        ok.performClick();
        PassVerifyPasswordTest.idleUntil(() -> !codes.isEmpty());
        assertEquals(0, (int) codes.get(0));
        assertTrue(a.isFinishing());
    }
}
