package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The wear pay authorisation screen: it shows the device authorised for the account; switching
 * off clears the authorisation, switching on goes to the device's verification with its details.
 */
@RunWith(RobolectricTestRunner.class)
public class WearPayAuthActivityTest {

    private static <T> T view(Activity a, String name) {
        return (T) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static SharedPreferences prefs(String uin) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("qb_tenpay_wearpay_" + uin, Context.MODE_PRIVATE);
    }

    @Test
    public void switchingOffClearsTheDevicesAuthorisation() {
        prefs("20401").edit().putString("wearpay_auth", Base64.encodeToString("k1,AA:BB:CC".getBytes(), 0))
                .putString("wearpay_devName", "手表").commit();
        WearPayAuthActivity a = Robolectric.buildActivity(WearPayAuthActivity.class,
                new Intent().putExtra("uin", "20401")).setup().get();
        CompoundButton sw = view(a, "auth_switch");
        assertTrue(sw.isChecked());
        assertEquals("已授权设备：手表", ((TextView) view(a, "auth_status")).getText().toString());

        sw.setChecked(false);
        ShadowLooper.idleMainLooper();
        assertEquals("", prefs("20401").getString("wearpay_auth", null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePayCodeMenuOpensItForAnAuthorisedDevice() {
        prefs("20403").edit().putString("wearpay_auth", Base64.encodeToString("k3,AA:BB:CD".getBytes(), 0)).commit();
        QrcodePayActivity pay = Robolectric.buildActivity(QrcodePayActivity.class,
                new Intent().putExtra("uin", "20403")).setup().get();
        // the pay code is shown (the guide gives way to it once the code is opened)
        ((View) view(pay, "guide_layout")).setVisibility(View.GONE);
        ((View) view(pay, "more_icon")).performClick();
        android.view.ViewGroup buttons = (android.view.ViewGroup) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("设备授权", ((TextView) buttons.getChildAt(2)).getText().toString());
        buttons.getChildAt(2).performClick();
        Intent next = Shadows.shadowOf(pay).getNextStartedActivity();
        assertEquals(WearPayAuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20403", next.getStringExtra("uin"));
    }

    @Test
    public void switchingOnOpensTheDevicesVerification() throws Exception {
        WearPayAuthActivity a = Robolectric.buildActivity(WearPayAuthActivity.class,
                new Intent().putExtra("uin", "20402")).setup().get();
        CompoundButton sw = view(a, "auth_switch");
        assertFalse(sw.isChecked());
        sw.setChecked(true);
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WearVerifyActivity.class.getName(), next.getComponent().getClassName());
        // no device was authorised: the details carry neither address nor name
        JSONObject json = new JSONObject(next.getStringExtra("json"));
        assertNull(json.opt("macAddress"));
    }
}
