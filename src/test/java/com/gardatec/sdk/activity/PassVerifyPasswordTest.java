package com.gardatec.sdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardatec.android.qqplugin.activity.PassVerifyActivity;
import com.gardatec.android.qqplugin.util.CustomDialog;
import com.gardatec.dex.IApiInterface;
import com.gardatec.dex.ObjectCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * gotoView checkPsw: the pay password screen's confirm is enabled at six digits (PasswordWatcher),
 * Enter sends (PasswordEditorListener), and the wrong-password dialog's button clears the field
 * (RestartInputClickListener); the right password answers the host 0.
 */
@RunWith(RobolectricTestRunner.class)
public class PassVerifyPasswordTest {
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

    private PassVerifyActivity open(String uin) throws Exception {
        IApiInterface api = (IApiInterface) ObjectCache.getObject(host, "com.gardatec.enter.ApiInterface");
        Bundle b = new Bundle();
        b.putString("extra_data", "{}");
        api.gotoView(host, "checkPsw", uin, "nick", "SKEY", "2", b, receiver);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PassVerifyActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PassVerifyActivity.class, next).setup().get();
    }

    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** The dialog on screen that shows text, once it is up (a loading dialog may come first); null if none within the bound. */
    public static Dialog dialogWith(String text) throws InterruptedException {
        idleUntil(() -> shownWith(text) != null);
        return shownWith(text);
    }

    /** The dialog on screen now that shows text, or null. */
    public static Dialog shownWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) return d;
        return null;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++)
            if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The server's message dialog (CustomDialog) on screen. */
    public static Dialog errorDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomDialog && d.isShowing()) return d;
        }
        return null;
    }

    @Test
    public void sixDigitsEnableConfirmAndAWrongPasswordIsTypedAgain() throws Exception {
        backend.state.put("f.passwd.40101", "135790");
        PassVerifyActivity a = open("40101");
        EditText edit = (EditText) a.findViewById(a.getResources().getIdentifier("tenpay_pass_verify_edit", "id", a.getPackageName()));
        View ok = a.findViewById(a.getResources().getIdentifier("tenpay_pass_verify_ok", "id", a.getPackageName()));

        edit.setText("11111");
        assertFalse(ok.isEnabled());
        edit.setText("111111");
        assertTrue(ok.isEnabled());
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Dialog d = dialogWith("支付密码错误");
        assertEquals("支付密码错误", ((TextView) d.findViewById(a.getResources().getIdentifier("dialogText", "id", a.getPackageName()))).getText().toString());
        assertEquals("111111", edit.getText().toString());
        d.findViewById(a.getResources().getIdentifier("dialogLeftBtn", "id", a.getPackageName())).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", edit.getText().toString());
        assertFalse(ok.isEnabled());
        assertTrue(codes.isEmpty());

        edit.setText("135790");
        ok.performClick();
        idleUntil(() -> !codes.isEmpty());
        assertEquals(0, (int) codes.get(0));
        assertTrue(a.isFinishing());
    }
}
