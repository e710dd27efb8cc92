package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.util.TenpaySessionCache;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stub.backend.BackendStub;

import static com.gardatec.sdk.activity.PassVerifyPasswordTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The bound card's page on BaseTenpayActivity: it asks the wallet (PayRequestBuilder 6, run through
 * DialogFactory.createRequest) for the account's cards and shows the one it was opened on; a failed
 * answer shows its retmsg.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardInfoActivityTest {

    private static View view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    private static void waitFor(Activity a) throws InterruptedException {
        for (int i = 0; i < 100 && view(a, "progress_bar").getVisibility() == View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheCardTheWalletHoldsUnderItsSerial() throws Exception {
        BackendStub backend = BackendStub.start();
        List<JSONObject> cards = new CopyOnWriteArrayList<>();
        cards.add(new JSONObject().put("bind_serial", "BS81").put("bank_name", "工商银行").put("card_tail", "1111"));
        cards.add(new JSONObject().put("bind_serial", "BS82").put("bank_name", "建设银行").put("card_tail", "")
                .put("tel_number", "95533").put("bank_type", "CCB"));
        backend.state.put("f.cards.20301", cards);
        TenpaySessionCache.getInstance().invalidate();

        Intent intent = new Intent().putExtra("uin", "20301").putExtra("qq_skey", "SKEYINFO").putExtra("bind_serial", "BS82");
        BankCardInfoActivity a = Robolectric.buildActivity(BankCardInfoActivity.class, intent).setup().get();
        waitFor(a);
        assertEquals("建设银行", text(a, "bank_name"));
        assertEquals("****", text(a, "card_tail"));
        assertEquals("95533", text(a, "tel_number"));

        // the menu's second item unbinds the card: the unbind notice with the card's details
        view(a, "title_right").performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        android.view.ViewGroup buttons = (android.view.ViewGroup) ((android.view.ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(UnBindRemindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BS82", next.getStringExtra("bankSerial"));
        assertEquals("建设银行", next.getStringExtra("bank"));
    }

    @Test
    public void unbindingFromTheMenuUnbindsTheCardTellsTheHostAndClosesThePage() throws Exception {
        BackendStub backend = BackendStub.start();
        List<JSONObject> cards = new CopyOnWriteArrayList<>();
        cards.add(new JSONObject().put("bind_serial", "BS83").put("bank_name", "招商银行").put("card_tail", "5678").put("bank_type", "CMB"));
        backend.state.put("f.cards.20303", cards);
        backend.state.put("f.passwd.20303", "123456");
        TenpaySessionCache.getInstance().invalidate();
        List<Bundle> host = new CopyOnWriteArrayList<>();
        Intent intent = new Intent().putExtra("uin", "20303").putExtra("qq_skey", "SKEY").putExtra("qq_skey_type", "2")
                .putExtra("bind_serial", "BS83").putExtra("receiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, Bundle data) {
                        if (code == 0) host.add(data);
                    }
                });
        BankCardInfoActivity a = Robolectric.buildActivity(BankCardInfoActivity.class, intent).setup().get();
        waitFor(a);
        view(a, "title_right").performClick();
        android.view.ViewGroup buttons = (android.view.ViewGroup) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(1).performClick();
        Intent toRemind = Shadows.shadowOf(a).getNextStartedActivity();
        UnBindRemindActivity remind = Robolectric.buildActivity(UnBindRemindActivity.class, toRemind).setup().get();
        view(remind, "tenpay_unbind_go").performClick();
        Intent toUnbind = Shadows.shadowOf(remind).getNextStartedActivity();
        UnbindBankActivity unbind = Robolectric.buildActivity(UnbindBankActivity.class, toUnbind).setup().get();
        ((TextView) view(unbind, "tenpay_unbind_pass")).setText("123456");
        view(unbind, "tenpay_unbind_ok").performClick();
        idleUntil(() -> !host.isEmpty());
        assertEquals("BS83", host.get(0).getString("bind_serial"));
        assertTrue(cards.isEmpty());
        // each screen hands its RESULT_OK to the one under it: the card page closes
        Shadows.shadowOf(remind).receiveResult(toUnbind, Shadows.shadowOf(unbind).getResultCode(), null);
        Shadows.shadowOf(a).receiveResult(toRemind, Shadows.shadowOf(remind).getResultCode(), null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFailedAnswerShowsItsMessage() throws Exception {
        BackendStub.start();
        TenpaySessionCache.getInstance().invalidate();

        // an empty account: the wallet answers 参数错误
        Intent intent = new Intent().putExtra("uin", "").putExtra("bind_serial", "BS82");
        BankCardInfoActivity a = Robolectric.buildActivity(BankCardInfoActivity.class, intent).setup().get();
        waitFor(a);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("参数错误", Shadows.shadowOf(dialog).getMessage().toString());
        assertEquals("", text(a, "bank_name"));
    }

    @Test
    public void anAccountTheWalletRefusesEndsThePageOnceTheMessageCloses() throws Exception {
        BackendStub.start();
        TenpaySessionCache.getInstance().invalidate();
        AtomicReference<Bundle> host = new AtomicReference<>();
        Intent intent = new Intent().putExtra("uin", "20302").putExtra("bind_serial", "BS82")
                .putExtra("receiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, Bundle data) {
                        data.putInt("code", code);
                        host.set(data);
                    }
                });
        BankCardInfoActivity a = Robolectric.buildActivity(BankCardInfoActivity.class, intent).setup().get();
        waitFor(a);
        // the wallet's answer to the cards request (6) refuses the account
        a.onError(ActionConstants.CMD_NAME, 6, new JSONObject().put("retcode", "28027203").put("retmsg", "账户已冻结"));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("账户已冻结", Shadows.shadowOf(dialog).getMessage().toString());
        assertFalse(a.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertEquals(28027203, host.get().getInt("code"));
        assertEquals("账户已冻结", new JSONObject(host.get().getString("retmsg")).getString("err_msg"));
    }
}
