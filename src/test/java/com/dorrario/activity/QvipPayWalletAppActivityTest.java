package com.dorrario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrario.protocol.Wallet.Public.AppService;
import com.dorrario.utils.DorraRioUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * All of the wallet's apps: the list the wallet hands over (mRspRecommend) is shown under the
 * "more apps" title, and a tap on an app opens its page (also a tap that the egg's overlay hands
 * on).
 */
@RunWith(RobolectricTestRunner.class)
public class QvipPayWalletAppActivityTest {

    @Before
    public void signedIn() {
        System.setProperty("host.uin", "10001");
        DorraRioUtils.parseIntent(new Intent().putExtra("DorraRioExtra.Account.Uin", "10001"));
    }

    /** The view of the app with that id (its tag is the app's AppService), or null. */
    static View appView(View v, long appid) {
        if (v.getTag() instanceof AppService && ((AppService) v.getTag()).app != null
                && ((AppService) v.getTag()).app.appid == appid) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = appView(((ViewGroup) v).getChildAt(i), appid);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheHandedOverAppsAndATapOpensOne() {
        String apps = "{\"vecApps\":[{\"type\":0,\"app\":{\"type\":1,\"appid\":7,\"basic\":{\"id\":7,\"name\":\"Movies\",\"url\":\"https://movie.example/\"}}},"
                + "{\"type\":0,\"app\":{\"type\":1,\"appid\":8,\"basic\":{\"id\":8,\"name\":\"Phone bill\",\"url\":\"https://bill.example/\"}}}]}";
        QvipPayWalletAppActivity a = Robolectric.buildActivity(QvipPayWalletAppActivity.class,
                new Intent().putExtra("mRspRecommend", apps)).setup().get();
        TextView title = a.findViewById(a.getResources().getIdentifier("qwallet_title_text", "id", a.getPackageName()));
        assertEquals("更多应用", title.getText().toString());

        View movies = appView(a.getWindow().getDecorView(), 7);
        assertNotNull(movies);
        TextView name = movies.findViewById(a.getResources().getIdentifier("c1_id_3186", "id", a.getPackageName()));
        assertEquals("Movies", name.getText().toString());
        movies.performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq.activity.QQBrowserActivity", page.getComponent().getClassName());
        assertEquals("https://movie.example/", page.getStringExtra("url"));
    }

    @Test
    public void aTapTheOverlayHandsOnOpensTheAppUnderIt() {
        String apps = "{\"vecApps\":[{\"type\":0,\"app\":{\"type\":1,\"appid\":7,\"basic\":{\"id\":7,\"name\":\"Movies\",\"url\":\"https://movie.example/\"}}}]}";
        QvipPayWalletAppActivity a = Robolectric.buildActivity(QvipPayWalletAppActivity.class,
                new Intent().putExtra("mRspRecommend", apps)).setup().get();
        View movies = appView(a.getWindow().getDecorView(), 7);
        int[] at = new int[2];
        movies.getLocationInWindow(at);
        float x = at[0] + movies.getWidth() / 2f, y = at[1] + movies.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // the egg's overlay (DorraRioTransparentActivity) hands a tap outside its picture on
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            a.getApplicationContext().sendBroadcast(new Intent("action_touch_event")
                    .putExtra("extra_key_event", MotionEvent.obtain(t, t, action, x, y, 0)));
            ShadowLooper.idleMainLooper();
        }
        Intent page = shadowOf(a).getNextStartedActivity();
        assertNotNull(page);
        assertEquals("https://movie.example/", page.getStringExtra("url"));
    }
}
