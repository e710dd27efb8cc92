package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.KeyEvent;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.TenpayInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The name/ID check (gotoView "idCardVerify"): the owner's name and ID number go to the real-name
 * check, whose comment the screen shows; in forget-password mode they are checked against the
 * account's identity before the reset screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class IdVerifyActivityTest {
    private static final String ID = "11010519491231002X";

    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 100 && !ok; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    private static <T extends android.view.View> T view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return "";
        TextView t = d.findViewById(d.getContext().getResources().getIdentifier("dialogText", "id", d.getContext().getPackageName()));
        return t == null ? "" : t.getText().toString();
    }

    private static void fill(IdVerifyActivity a, String name, String id) {
        ((TextView) view(a, "id_verify_input_username")).setText(name);
        ((TextView) view(a, "id_verify_input_idnumber")).setText(id);
    }

    @Test
    public void nameAndIdGoToTheRealNameCheck() throws Exception {
        BackendStub backend = BackendStub.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper()));
        TenpayInterface.gotoView(host, "idCardVerify", "20411", "nick", "SKEY", "2", new Bundle(), receiver);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = Shadows.shadowOf(host).getNextStartedActivity()) != null);

        IdVerifyActivity a = Robolectric.buildActivity(IdVerifyActivity.class, next[0]).setup().get();
        fill(a, "张三", ID);
        ((TextView) view(a, "id_verify_input_agree_check")).performClick();
        ((TextView) view(a, "id_verify_btn_confirm")).performClick();
        await(() -> dialogText().contains("已提交审核"));
        JSONObject identity = (JSONObject) backend.state.get("e.identity.20411");
        assertEquals(ID, identity.getString("creditcard_id"));
    }

    @Test
    public void forgottenPasswordChecksTheOwnerThenOpensTheReset() throws Exception {
        BackendStub backend = BackendStub.start();
        backend.state.put("e.identity.20412", new JSONObject().put("true_name", "李四").put("creditcard_id", ID));
        Intent intent = new Intent().putExtra("uin", "20412").putExtra("qq_skey", "SKEY").putExtra("qq_skey_type", "2")
                .putExtra("forget_pass", true);
        IdVerifyActivity a = Robolectric.buildActivity(IdVerifyActivity.class, intent).setup().get();

        fill(a, "王五", ID);
        ((TextView) view(a, "id_verify_btn_confirm")).performClick();
        await(() -> dialogText().contains("不一致"));
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());

        ShadowDialog.getLatestDialog().dismiss();
        fill(a, "李四", ID);
        ((TextView) view(a, "id_verify_btn_confirm")).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(ResetPassActivity.class.getName(), next[0].getComponent().getClassName());
        JSONObject data = new JSONObject(next[0].getStringExtra("data"));
        assertEquals("2", data.getString("flag"));
        assertEquals("李四", data.getString("true_name"));
    }
    @Test
    public void anIdNumberWithAWrongCheckDigitIsRefusedBeforeAnyRequest() throws Exception {
        BackendStub backend = BackendStub.start();
        Intent intent = new Intent().putExtra("uin", "20413").putExtra("qq_skey", "SKEY").putExtra("user_attr", 1);
        IdVerifyActivity a = Robolectric.buildActivity(IdVerifyActivity.class, intent).setup().get();
        fill(a, "张三", "110105194912310021");
        ((TextView) view(a, "id_verify_input_agree_check")).performClick();
        ((TextView) view(a, "id_verify_btn_confirm")).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请填写正确的身份证号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        synchronized (backend.log) {
            for (BackendStub.Request r : backend.log) assertTrue(!String.valueOf(r.param("req_text")).contains("uin=20413"));
        }
    }

    @Test
    public void digitKeysTypeIntoTheIdNumber() {
        Intent intent = new Intent().putExtra("uin", "20414").putExtra("qq_skey", "SKEY");
        IdVerifyActivity a = Robolectric.buildActivity(IdVerifyActivity.class, intent).setup().get();
        TextView id = view(a, "id_verify_input_idnumber");
        id.onKeyDown(KeyEvent.KEYCODE_1, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        id.onKeyDown(KeyEvent.KEYCODE_0, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0));
        assertEquals("10", id.getText().toString());
    }
}
