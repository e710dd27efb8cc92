package com.gardatec.android.qqplugin.pay;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wearable's pay switch: an authorized device shows on; off forgets it, on asks to verify the device. */
@RunWith(RobolectricTestRunner.class)
public class WearPaySettingActivityTest {

    private WearPaySettingActivity open(String uin) {
        return Robolectric.buildActivity(WearPaySettingActivity.class, new Intent().putExtra("uin", uin)).setup().get();
    }

    private CompoundButton toggle(WearPaySettingActivity a) {
        return (CompoundButton) a.findViewById(a.getResources().getIdentifier("qb_wearpay_setting_switchbtn", "id", a.getPackageName()));
    }

    @Test
    public void anAuthorizedDeviceShowsOnAndSwitchingOffForgetsIt() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("qb_tenpay_wearpay_40001", 0);
        prefs.edit().putString("wearpay_auth", Base64.encodeToString("dev1,AA:BB:CC".getBytes(), 0))
                .putString("wearpay_devName", "Watch").commit();
        WearPaySettingActivity a = open("40001");
        assertTrue(toggle(a).isChecked());
        TextView dev = (TextView) a.findViewById(a.getResources().getIdentifier("qb_wearpay_setting_dev_name", "id", a.getPackageName()));
        assertEquals("设备：Watch", dev.getText().toString());

        toggle(a).setChecked(false);
        assertEquals("", prefs.getString("wearpay_auth", null));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
    }

    @Test
    public void switchingOnAsksToVerifyTheDevice() throws Exception {
        WearPaySettingActivity a = open("40002");
        assertFalse(toggle(a).isChecked());
        toggle(a).setChecked(true);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.gardatec.android.qqplugin.activity.WearVerifyActivity", next.getComponent().getClassName());
        assertEquals("{}", new JSONObject(next.getStringExtra("json")).toString());
    }
}
