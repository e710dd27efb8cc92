package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import com.gardatec.android.qqplugin.control.NameValueText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The pay success page: it shows the paid order from the pay's answer, offers the merchant's
 * public account the wallet names, and closing it hands the transaction back to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

    private static View view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static String value(Activity a, String name) {
        return ((NameValueText) view(a, name)).getValueText().toString();
    }

    private static PaySuccessActivity open(String bargainor, AtomicReference<Bundle> host) throws Exception {
        JSONObject success = new JSONObject().put("transaction_id", "T9001").put("pay_time", "2026-12-16 12:00:00")
                .put("total_fee", "1234").put("bank_name", "招商银行").put("desc", "会员月卡").put("sp_name", "示例商户")
                .put("sp_billno", "SB77").put("bargainor_id", bargainor).put("ad_display", 1);
        Intent intent = new Intent().putExtra("uin", "20501").putExtra("qq_skey", "SKEYPS").putExtra("token_id", "TK9001")
                .putExtra("success", success.toString())
                .putExtra("receiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, Bundle data) {
                        data.putInt("code", code);
                        host.set(data);
                    }
                });
        return Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsThePaidOrderAndHandsItBackOnClose() throws Exception {
        BackendStub backend = BackendStub.start();
        ((Map<String, JSONObject>) backend.state.computeIfAbsent("f.orders", k -> new ConcurrentHashMap<String, JSONObject>()))
                .put("TK9001", new JSONObject().put("bargainor_id", "1900001").put("bargainor_name", "示例商户公众号"));
        AtomicReference<Bundle> host = new AtomicReference<>();
        PaySuccessActivity a = open("1900001", host);

        assertEquals("12.34 元", value(a, "total_fee"));
        assertEquals("会员月卡", value(a, "goods_name"));
        assertEquals("招商银行", value(a, "pay_type"));
        assertEquals("T9001", value(a, "transaction_id"));
        assertEquals("SB77", value(a, "sp_billno"));

        // the wallet names the merchant's public account: it is offered, checked
        for (int i = 0; i < 100 && view(a, "subscribe_layout").getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("示例商户公众号", ((TextView) view(a, "subscribe_text")).getText().toString());

        view(a, "titlebar_close").performClick();
        assertTrue(a.isFinishing());
        assertEquals(0, host.get().getInt("code"));
        JSONObject ret = new JSONObject(host.get().getString("retmsg"));
        assertEquals("T9001", ret.getString("transaction_id"));
        assertEquals("1234", ret.getString("total_fee"));
    }

    @Test
    public void theHostNamesTheMerchantsAccountThroughTheCallback() throws Exception {
        BackendStub.start();
        // the host answers the merchant callback (99998) with the account to offer
        JSONObject success = new JSONObject().put("transaction_id", "T9003").put("total_fee", "100").put("bargainor_id", "1900003");
        Intent intent = new Intent().putExtra("uin", "20503").putExtra("success", success.toString())
                .putExtra("receiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, Bundle data) {
                        if (code == 99998) {
                            Bundle account = new Bundle();
                            account.putString("tips", "商户助手");
                            account.putBoolean("isCheck", true);
                            ((ResultReceiver) data.getParcelable("callback")).send(0, account);
                        }
                    }
                });
        PaySuccessActivity a = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, view(a, "subscribe_layout").getVisibility());
        assertEquals("商户助手", ((TextView) view(a, "subscribe_text")).getText().toString());
        assertTrue(((android.widget.CheckBox) view(a, "subscribe_check")).isChecked());
    }

    @Test
    public void aMerchantWithoutAnAccountIsNotOffered() throws Exception {
        BackendStub.start();
        PaySuccessActivity a = open("1900002", new AtomicReference<>());
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(View.GONE, view(a, "subscribe_layout").getVisibility());
        assertEquals(View.GONE, view(a, "subscribe_icon").getVisibility());
    }
}
