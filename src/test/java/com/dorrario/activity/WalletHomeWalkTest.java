package com.dorrario.activity;

import stub.host.PostingResultReceiverShadow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import java.util.concurrent.TimeUnit;

import mqq.app.AppRuntime;
import mqq.manager.TicketManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.BackendStub;

import unnamed.PopVideoDialog;

/**
 * A user's walk on a phone of 360 by 740 dp from the wallet home that the host opens for a
 * signed-in account: on each screen every shown control has a size and lies in the window (or in
 * a scroller), and a touch on a control's middle, handed to the window as a finger's down and up,
 * reaches it: the pop video's close, the balance (the account page), the title bar's 账户 (the
 * personal page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingResultReceiverShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletHomeWalkTest {

    @Test
    public void eachControlShowsAndATouchReachesIt() throws Exception {
        BackendStub.start();
        AppRuntime.setSignedInAccount("10001");
        TicketManager.setSkey("SKEY1");
        Intent start = new Intent().putExtra("DorraRioExtra.Account.Uin", "10001");
        DorraRioHomeActivity home = Robolectric.buildActivity(DorraRioHomeActivity.class, start).setup().get();
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof PopVideoDialog); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        while (shadowOf(home).getNextStartedActivity() != null) {
        }

        Dialog video = ShadowDialog.getLatestDialog();
        controlsShow(video.getWindow().getDecorView());
        touch(video, video.getWindow().getDecorView(), "close_button");
        assertFalse(video.isShowing());

        controlsShow(home.getWindow().getDecorView());
        touch(home, home.getWindow().getDecorView(), "cxs");
        Intent account = shadowOf(home).getNextStartedActivity();
        assertEquals(QvipPayAccountActivity.class.getName(), account.getComponent().getClassName());
        Thread.sleep(com.dorrario.utils.DorraRioUtils.CLICK_INTERVAL);
        touch(home, home.getWindow().getDecorView(), "qwallet_title_right_layout");
        Intent personal = shadowOf(home).getNextStartedActivity();
        assertEquals(QvipPayPersonalInfoActivity.class.getName(), personal.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(QvipPayAccountActivity.class, account).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controlsShow(page.getWindow().getDecorView());
        page = Robolectric.buildActivity(QvipPayPersonalInfoActivity.class, personal).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controlsShow(page.getWindow().getDecorView());
    }

    /** Each shown control under root has a size and lies in the window, unless a scroller holds it. */
    private static void controlsShow(View root) {
        check(root, root, false);
    }

    private static void check(View root, View v, boolean scrolled) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.isClickable()) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            String name = name(v);
            assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            assertTrue(name + " lies off the screen", scrolled || at[0] >= 0 && at[1] >= 0
                    && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
        }
        boolean scroller = scrolled || v instanceof ScrollView || v instanceof AbsListView;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            check(root, ((ViewGroup) v).getChildAt(i), scroller);
        }
    }

    /** A finger's down and up on the middle of the control with that id name, handed to the window. */
    private static void touch(android.view.Window.Callback window, View root, String idName) {
        View v = root.findViewById(root.getResources().getIdentifier(idName, "id", "com.dorrario"));
        assertTrue(idName + " is not shown", v != null && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        assertTrue(idName + " lies off the screen", x < root.getWidth() && y < root.getHeight());
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    private static String name(View v) {
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
    }
}
