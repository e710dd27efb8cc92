package com.dorrario.activity;

import stub.host.PostingResultReceiverShadow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.BackendStub;

/**
 * The gift overlay: the wallet home of a signed-in account asks the back end for its egg and
 * shows it over the home; accepting it takes the egg (ReceiveEgg); the gift page needs the gift's
 * background image in the image cache, else the code shows its error dialog.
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

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theHomeShowsTheAccountsEggAndAcceptingItTakesIt() throws Exception {
        Map<String, Object> egg = new HashMap<>();
        egg.put("eggid", "E1");
        egg.put("title", "gift");
        egg.put("bkUrl", "https://img.example/egg/E1.png");
        egg.put("jumpType", 0);
        egg.put("jumpUrl", "https://m.vip.example/egg/E1");
        List<Map<String, Object>> eggs = new ArrayList<>();
        eggs.add(egg);
        backend.state.put("C.10001.eggs", eggs);

        Intent start = new Intent().putExtra("DorraRioExtra.Account.Uin", "10001");
        DorraRioHomeActivity home = Robolectric.buildActivity(DorraRioHomeActivity.class, start).setup().get();
        waitFor(() -> DorraRioTransparentActivity.gEggRsp != null);
        assertTrue(asked("WalletRecommendSvc.GetEgg"));
        assertEquals("E1", DorraRioTransparentActivity.gEggRsp.egg.eggid);

        Intent overlay = null;
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (DorraRioTransparentActivity.class.getName().equals(next.getComponent().getClassName())) {
                overlay = next;
            }
        }
        assertNotNull(overlay);

        DorraRioTransparentActivity gift = Robolectric.buildActivity(DorraRioTransparentActivity.class, overlay).setup().get();
        gift.findViewById(com.dorrario.R.id.pic).performClick();
        waitFor(() -> asked("WalletRecommendSvc.ReceiveEgg") && gift.mIsFinishAcceptGiftReq);
        assertTrue(backend.state.get("C.10001.eggsTaken").toString().contains("E1"));

        // The gift page opens only once the gift's background image is in the image cache; it
        // isn't here, so the code shows its error dialog and the overlay stays.
        assertNull(shadowOf(gift).getNextStartedActivity());
        Dialog error = ShadowDialog.getLatestDialog();
        assertNotNull(error);
        assertTrue(error.isShowing());
    }
}
