package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardatec.dex.IApiInterface;
import com.gardatec.dex.ObjectCache;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A red packet's detail (gotoView redgiftDetail): the packet's count and the shares taken, listed. */
@RunWith(RobolectricTestRunner.class)
public class HbDetailActivityTest {
    private final List<Bundle> answers = new ArrayList<>();
    public Activity host;
    private IApiInterface api;

    public void view(String tag, String uin, String extraData) {
        Bundle b = new Bundle();
        b.putString("extra_data", extraData);
        api.gotoView(host, tag, uin, "nick", "SKEY", "2", b, new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                if (code != 99999) answers.add(data);
            }
        });
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static View view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private BackendStub backend;

    /** A packet of 3.00 in three shares packed by 50001, paid, and one share grabbed by 50002: its listid. */
    public String packedAndGrabbed() throws Exception {
        backend = BackendStub.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        api = (IApiInterface) ObjectCache.getObject(host, "com.gardatec.enter.ApiInterface");
        view("sendHb", "50001", "{\"total_amount\":\"300\",\"total_num\":\"3\",\"channel\":\"1\",\"wishing\":\"hi\"}");
        await(() -> answers.size() == 1);
        String listid = new JSONObject(answers.get(0).getString("retdata")).getString("listid");
        backend.setPaid(listid, true);
        backend.state.put("f.balance.50002", 0L);
        view("graphb", "50002", "{\"listid\":\"" + listid + "\",\"channel\":1,\"silence_grap\":1}");
        await(() -> answers.size() == 2);
        answers.clear();
        return listid;
    }

    private HbDetailActivity detail(String uin, String listid) {
        view("redgiftDetail", uin, "{\"listid\":\"" + listid + "\",\"grouptype\":1}");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(HbDetailActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(HbDetailActivity.class, started).setup().get();
    }

    @Test
    public void theSendersDetailCountsAndListsTheSharesTaken() throws Exception {
        String listid = packedAndGrabbed();
        HbDetailActivity a = detail("50001", listid);
        TextView count = (TextView) view(a, "qb_hbdetail_hbinfo_hbreceive_countamdamount");
        ViewGroup list = (ViewGroup) view(a, "qb_hbdetail_hblistview");
        await(() -> list.getChildCount() > 0);
        assertTrue(count.getText().toString(), count.getText().toString().contains("1/3"));
        View row = list.getChildAt(0);
        assertEquals("50002", text(row, "qb_hbdetail_hblistitem_personalname"));
        assertEquals("1元", text(row, "qb_hbdetail_hblistitem_contendamount"));

        // the records page, then back: the host hears 0
        view(a, "ivTitleBtnRightText").performClick();
        Intent records = shadowOf(a).getNextStartedActivity();
        assertEquals(HbListActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(listid, records.getStringExtra("listid"));
        view(a, "ivTitleBtnLeft").performClick();
        await(() -> answers.size() == 1);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aGrabberSeesTheBalanceLinkAndLikesThePacketWhichGoesToTheServerOnLeaving() throws Exception {
        String listid = packedAndGrabbed();
        HbDetailActivity a = detail("50002", listid);
        View like = view(a, "qb_hbdetail_likecontainer");
        await(() -> like.getVisibility() == View.VISIBLE);
        assertEquals("0", text(like, "qb_hbdetail_liketext"));
        like.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", text(like, "qb_hbdetail_liketext"));
        // the share went to the balance: its link opens the balance page
        assertEquals(View.VISIBLE, view(a, "qb_hbdetail_balancetips1").getVisibility());
        view(a, "qb_hbdetail_balancetips2").performClick();
        assertEquals(MyBalanceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        view(a, "ivTitleBtnLeft").performClick();
        await(() -> new java.util.ArrayList<>(backend.log).stream().anyMatch(r -> r.path.endsWith("qpay_hb_na_like.cgi")));
        HbDetailActivity again = detail("50001", listid);
        TextView summary = (TextView) view(again, "qb_hbdetail_likeunlikestate");
        await(() -> summary.getText().toString().equals("1人赞，0人踩"));
    }

    @Test
    public void theRecordsListTheSharesGrabbedByTheirSenderAndThePacketsSentByTheirTitle() throws Exception {
        packedAndGrabbed();
        assertTrue(record("50002", "{}").startsWith("50001  1.00  20"));
        assertTrue(record("50001", "{\"tab_index\":\"1\"}").startsWith("hi  3.00  20"));
    }

    /** The first row of the records (redgiftRecord) the host opens for uin. */
    private String record(String uin, String extraData) throws Exception {
        view("redgiftRecord", uin, extraData);
        HbListActivity a = Robolectric.buildActivity(HbListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        android.widget.ListView rows = (android.widget.ListView) view(a, "tenpay_hb_list");
        await(() -> rows.getAdapter().getCount() > 0);
        return rows.getAdapter().getItem(0).toString();
    }

    private static String text(View v, String name) {
        return ((TextView) v.findViewById(v.getResources().getIdentifier(name, "id", v.getContext().getPackageName()))).getText().toString();
    }
}
