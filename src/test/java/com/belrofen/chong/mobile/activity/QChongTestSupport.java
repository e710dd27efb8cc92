package com.belrofen.chong.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import com.belrofen.chong.mobile.VirtualQChongInterface;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the recharge screens as the host does and waits for their requests to the back end. */
final class QChongTestSupport {
    private QChongTestSupport() {
    }

    /** The host's call: gotoChong from one of its screens; answers the recharge screen it opens. */
    static QChongMainActivity openRecharge(String uin, String vKey) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new VirtualQChongInterface().gotoChong(host, uin, vKey, "sid", "nick");
        return Robolectric.buildActivity(QChongMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static View view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The next screen the activity starts, waiting for it. */
    static Intent nextStarted(Activity a) {
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }
}
