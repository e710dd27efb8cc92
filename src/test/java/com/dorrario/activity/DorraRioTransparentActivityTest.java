package com.dorrario.activity;

import stub.host.PostingResultReceiverShadow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorrario.activity.F2FRedpack.GiftDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mqq.app.AppRuntime;
import mqq.manager.TicketManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.BackendStub;

/**
 * The gift overlay: the wallet home of a signed-in account asks the back end for its egg and
 * shows it over the home (the egg's picture from the back end); accepting it takes the egg
 * (ReceiveEgg) and, with the gift's background downloaded, opens the gift page, whose "use" button
 * opens the egg's link and whose close button closes it. An egg taken meanwhile ends in the code's
 * error dialog. With two homes open (each hears every answer), one egg answer opens one overlay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingResultReceiverShadow.class)
public class DorraRioTransparentActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() {
        backend = BackendStub.start();
        AppRuntime.setSignedInAccount("10001");
        TicketManager.setSkey("SKEY1");
        DorraRioTransparentActivity.gEggRsp = null;
    }

    private boolean asked(String path) {
        synchronized (backend.log) {
            for (BackendStub.Request r : backend.log) {
                if (r.path.endsWith(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int count(String path) {
        int n = 0;
        synchronized (backend.log) {
            for (BackendStub.Request r : backend.log) {
                if (r.path.endsWith(path)) {
                    n++;
                }
            }
        }
        return n;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The home of account 10001 with egg id as its egg; the overlay as the home opens it. */
    private DorraRioTransparentActivity overlayOfTheHome(String id) throws Exception {
        Map<String, Object> egg = new HashMap<>();
        egg.put("eggid", id);
        egg.put("title", "gift");
        egg.put("subtitle", "a coupon");
        egg.put("eggUrl", "https://img.example/egg/" + id + "-egg.png");
        egg.put("bkUrl", "https://img.example/egg/" + id + "-bk.png");
        egg.put("jumpType", 0);
        egg.put("jumpUrl", "https://m.vip.example/egg/" + id);
        List<Map<String, Object>> eggs = new ArrayList<>();
        eggs.add(egg);
        backend.state.put("C.10001.eggs", eggs);

        Intent start = new Intent().putExtra("DorraRioExtra.Account.Uin", "10001");
        DorraRioHomeActivity home = Robolectric.buildActivity(DorraRioHomeActivity.class, start).setup().get();
        waitFor(() -> DorraRioTransparentActivity.gEggRsp != null);
        assertTrue(asked("WalletRecommendSvc.GetEgg"));
        assertEquals(id, DorraRioTransparentActivity.gEggRsp.egg.eggid);

        Intent overlay = null;
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (DorraRioTransparentActivity.class.getName().equals(next.getComponent().getClassName())) {
                overlay = next;
            }
        }
        assertNotNull(overlay);
        DorraRioTransparentActivity gift = Robolectric.buildActivity(DorraRioTransparentActivity.class, overlay).setup().get();
        // the egg's picture shows; the gift's background is in the image cache
        waitFor(() -> gift.mImageView.getDrawable() != null
                && gift.getImageDownloadManager().getCachePathIfExist("https://img.example/egg/" + id + "-bk.png") != null);
        assertNotNull(gift.mImageView.getDrawable());
        return gift;
    }

    @Test
    public void theHomeShowsTheAccountsEggAndAcceptingItOpensTheGiftPage() throws Exception {
        DorraRioTransparentActivity gift = overlayOfTheHome("E1");
        gift.findViewById(com.dorrario.R.id.pic).performClick();
        waitFor(() -> asked("WalletRecommendSvc.ReceiveEgg") && gift.mIsFinishAcceptGiftReq);
        assertTrue(backend.state.get("C.10001.eggsTaken").toString().contains("E1"));

        Intent next = shadowOf(gift).getNextStartedActivity();
        assertEquals(GiftDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(gift.isFinishing());
        GiftDetailActivity page = Robolectric.buildActivity(GiftDetailActivity.class, next).setup().get();
        android.view.View background = page.findViewById(com.tencent.mobileqq.R.id.ystreamtext);
        waitFor(() -> background.getBackground() != null);
        assertNotNull(background.getBackground());
        assertEquals("gift", ((TextView) page.findViewById(com.tencent.mobileqq.R.id.widget_immersive)).getText().toString());
        assertEquals("a coupon", ((TextView) page.findViewById(com.tencent.mobileqq.R.id.dialogRight)).getText().toString());

        page.findViewById(com.tencent.mobileqq.R.id.empty_group).performClick();
        Intent use = shadowOf(page).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq.activity.QQBrowserActivity", use.getComponent().getClassName());
        assertTrue(use.getStringExtra("url").startsWith("https://m.vip.example/egg/E1"));
        Thread.sleep(600);
        page.findViewById(com.tencent.mobileqq.R.id.tittle_layout).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anEggTakenMeanwhileEndsInTheErrorDialog() throws Exception {
        DorraRioTransparentActivity gift = overlayOfTheHome("E2");
        java.util.Set<Object> taken = java.util.concurrent.ConcurrentHashMap.newKeySet();
        taken.add("E2");
        backend.state.put("C.10001.eggsTaken", taken);

        gift.findViewById(com.dorrario.R.id.pic).performClick();
        waitFor(() -> asked("WalletRecommendSvc.ReceiveEgg") && gift.mIsFinishAcceptGiftReq);
        assertNull(shadowOf(gift).getNextStartedActivity());
        Dialog error = com.gardatec.sdk.activity.PassVerifyPasswordTest.dialogWith("红包领取失败");
        assertNotNull(error);
        assertTrue(error.isShowing());
    }

    @Test
    public void withASecondHomeOpenOneEggAnswerOpensOneOverlay() throws Exception {
        DorraRioTransparentActivity first = overlayOfTheHome("E4");
        int asked = count("WalletRecommendSvc.GetEgg");
        // the egg answers, as the homes hear them (every open home hears each one; the second
        // home's presenter after this observer: the wait's last idle runs it)
        List<Object> answers = new ArrayList<>();
        first.getDorraRioAppInterface().addObserver(new com.dorrario.activity.sso.DorraRioUIObserver() {
            public int getObserverId() {
                return NONE_ID;
            }

            public void onUIUpdate(int cmd, boolean ok, boolean cache, Object result) {
                if (cmd == 12) answers.add(result);
            }
        });
        DorraRioHomeActivity second = Robolectric.buildActivity(DorraRioHomeActivity.class,
                new Intent().putExtra("DorraRioExtra.Account.Uin", "10001")).setup().get();
        waitFor(() -> !answers.isEmpty() && answers.size() == count("WalletRecommendSvc.GetEgg") - asked);
        int overlays = 0;
        for (Intent next; (next = shadowOf(second).getNextStartedActivity()) != null; ) {
            if (DorraRioTransparentActivity.class.getName().equals(next.getComponent().getClassName())) {
                overlays++;
            }
        }
        assertEquals(1, overlays);
    }

    @Test
    public void theBackKeyLeavesTheOverlayForTheHome() throws Exception {
        DorraRioTransparentActivity gift = overlayOfTheHome("E3");
        gift.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        gift.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(gift.isFinishing());
    }
}
