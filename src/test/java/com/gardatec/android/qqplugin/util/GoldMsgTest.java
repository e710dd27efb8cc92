package com.gardatec.android.qqplugin.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.pay.ErrorDialogActivity;
import com.gardatec.ndk.CertUtil;

import org.json.JSONObject;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gold message calls of gotoView: is no-password pay open, turn it off, pay a message. */
@RunWith(RobolectricTestRunner.class)
public class GoldMsgTest {
    private BackendStub backend;
    private Activity host;
    private final List<Integer> codes = new ArrayList<>();
    private final List<Bundle> bundles = new ArrayList<>();
    private final ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultCode == 99999) return;
            codes.add(resultCode);
            bundles.add(resultData);
        }
    };

    @Before
    public void setUp() {
        backend = BackendStub.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void gotoView(String tag, String uin, JSONObject extra) {
        Bundle b = new Bundle();
        if (extra != null) b.putString("extra_data", extra.toString());
        TenpayInterface.gotoView(host, tag, uin, "nick", "SKEY", "2", b, receiver);
    }

    private void await(int answers, boolean started) throws InterruptedException {
        for (int i = 0; i < 100 && (started ? shadowOf(host).peekNextStartedActivity() == null : codes.size() < answers); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private void open(String uin, int scene) {
        Utils.saveUserInt(host, uin, scene, "gold_scene");
        backend.state.put("g.gm.open." + uin, scene);
    }

    @Test
    public void isNoPassAnswersWhetherTheSceneIsKept() throws Exception {
        gotoView("goldmsg_is_nopass", "40001", null);
        open("40001", 3);
        gotoView("goldmsg_is_nopass", "40001", null);
        ShadowLooper.idleMainLooper();
        assertEquals(2, codes.size());
        assertFalse(bundles.get(0).getBoolean("gold_msg_nopass"));
        assertTrue(bundles.get(1).getBoolean("gold_msg_nopass"));
    }

    @Test
    public void closeTurnsNoPassOffOnTheServerAndHere() throws Exception {
        open("40002", 2);
        gotoView("goldmsg_close", "40002", null);
        await(1, false);
        assertEquals(0, (int) codes.get(0));
        assertFalse(TenpayInterface.judgeGoldMsgIsOpen(host, "40002"));
        assertFalse(backend.state.containsKey("g.gm.open.40002"));

        gotoView("goldmsg_close", "40002", null);
        await(2, false);
        assertEquals(-1, (int) codes.get(1));
        assertEquals("未开通免密支付", bundles.get(1).getString("retmsg"));
    }

    @Test
    public void payWithoutNoPassOpensThePayScreenWithTheOrdersToken() throws Exception {
        gotoView("goldmsg_pay", "40003", new JSONObject().put("price", "100"));
        await(0, true);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("com.gardatec.android.qqplugin.activity.PayActivity", next.getComponent().getClassName());
        String token = next.getStringExtra("token_id");
        assertTrue(token.startsWith("gmtk"));
        assertEquals("100", ((JSONObject) backend.state.get("g.gm." + next.getStringExtra("gold_msg_listid"))).getString("price"));
        assertTrue(codes.isEmpty());
    }

    @Test
    public void payWithNoPassIsUnpaidUntilTheOrderIsPaid() throws Exception {
        open("40004", 2);
        gotoView("goldmsg_pay", "40004", new JSONObject().put("price", "100").put("listid", "gmL4"));
        await(1, false);
        assertEquals(66200050, (int) codes.get(0));
        assertTrue(bundles.get(0).getBoolean("gold_msg_nopass"));

        backend.setPaid("gmL4", true);
        gotoView("goldmsg_pay", "40004", new JSONObject().put("price", "100").put("listid", "gmL4"));
        await(2, false);
        assertEquals(0, (int) codes.get(1));
        assertEquals("gmL4", bundles.get(1).getString("listid"));
    }

    @Test
    public void aLapsedNoPassAsksToPayWithThePassword() throws Exception {
        Utils.saveUserInt(host, "40005", 2, "gold_scene");
        gotoView("goldmsg_pay", "40005", new JSONObject().put("price", "100").put("listid", "gmL5"));
        await(0, true);
        Intent dialog = shadowOf(host).getNextStartedActivity();
        assertEquals(ErrorDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("PayActivity", dialog.getStringExtra("toActivity"));
        assertFalse(TenpayInterface.judgeGoldMsgIsOpen(host, "40005"));

        ErrorDialogActivity a = Robolectric.buildActivity(ErrorDialogActivity.class, dialog).setup().get();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals("com.gardatec.android.qqplugin.activity.PayActivity", pay.getComponent().getClassName());
        assertEquals(((JSONObject) backend.state.get("g.gm.gmL5")).getString("token_id"), pay.getStringExtra("token_id"));
    }

    @Test
    public void aCertificateTheServerRevokedIsDroppedHereToo() throws Exception {
        open("40008", 2);
        CertUtil certs = CertUtil.getInstance(host);
        certs.createCsr("40008");
        certs.importCert("gmcn40008", "crt");
        Utils.saveCertCn(host, "40008", "gmcn40008");
        backend.state.put("g.gm.revoked.40008", true);
        gotoView("goldmsg_pay", "40008", new JSONObject().put("price", "100").put("listid", "gmL8"));
        await(0, true);
        assertEquals(ErrorDialogActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertFalse(certs.isCertExist("gmcn40008"));
        assertTrue(TenpayInterface.judgeGoldMsgIsOpen(host, "40008"));
    }

    @Test
    public void aNewPriceIsAskedAgainAndGivingUpHandsTheOrderBack() throws Exception {
        open("40006", 2);
        backend.state.put("g.gm.price.gmL6", "150");
        gotoView("goldmsg_pay", "40006", new JSONObject().put("price", "100").put("listid", "gmL6"));
        await(0, true);
        Intent dialog = shadowOf(host).getNextStartedActivity();
        assertEquals("150", dialog.getStringExtra("newprice"));
        assertTrue(dialog.getBooleanExtra("isNopass", false));

        ErrorDialogActivity a = Robolectric.buildActivity(ErrorDialogActivity.class, dialog).setup().get();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("放弃", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, codes.size());
        assertEquals(-1, (int) codes.get(0));
        assertEquals("gmL6", bundles.get(0).getString("listid"));
        assertEquals("150", bundles.get(0).getString("newprice"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void confirmingTheNewPricePaysAgainAtThatPrice() throws Exception {
        open("40007", 2);
        backend.state.put("g.gm.price.gmL7", "150");
        backend.setPaid("gmL7", true);
        gotoView("goldmsg_pay", "40007", new JSONObject().put("price", "100").put("listid", "gmL7"));
        await(0, true);
        ErrorDialogActivity a = Robolectric.buildActivity(ErrorDialogActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(1, false);
        assertEquals(0, (int) codes.get(0));
        assertEquals("gmL7", bundles.get(0).getString("listid"));
        assertEquals("150", bundles.get(0).getString("newprice"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
