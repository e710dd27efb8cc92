package com.gardatec.sdk.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrario.R;
import com.gardatec.android.qqplugin.activity.HbDetailActivity;
import com.gardatec.android.qqplugin.activity.HbDetailActivityTest;
import com.gardatec.android.qqplugin.activity.HbListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The face-to-face red packets: the screen asks the back end for the account's packets and shows one page each;
 * a packet's detail and the records are the account's, and a grab the host pushes shows on its page.
 */
@RunWith(RobolectricTestRunner.class)
public class QrcodeHbActivityTest {

    @Test
    public void thePacketsOutAreListed() throws Exception {
        BackendStub backend = BackendStub.start();
        List<JSONObject> hbs = new CopyOnWriteArrayList<>();
        hbs.add(new JSONObject().put("send_listid", "L7").put("wishing", "恭喜发财").put("total_num", "5")
                .put("recv_num", "2").put("qr_data", "https://mobilepay.example/hongbao/qr?listid=L7"));
        backend.state.put("b.qrhb.50001", hbs);
        Intent start = new Intent().putExtra("uin", "50001").putExtra("qq_skey", "SKEY").putExtra("qq_skey_type", "2")
                .putExtra("qrToken", "TK");
        QrcodeHbActivity a = Robolectric.buildActivity(QrcodeHbActivity.class, start).setup().get();

        TextView wishing = null;
        for (int i = 0; i < 100 && wishing == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            wishing = (TextView) a.findViewById(R.id.mf);
        }
        assertEquals("恭喜发财", wishing.getText().toString());
        assertEquals(1, a.hbAdapter.getCount());
    }

    /** The face-to-face screen the host opens for 50001 with its packet of three (one share taken, HbDetailActivityTest). */
    private QrcodeHbActivity open(HbDetailActivityTest hb, String listid) {
        QrcodeHbActivity.isShowing = false; // the screen of an earlier test of this class is still up
        hb.view("qrcodeHb", "50001", "{\"qrData\":\"[{\\\"wishing\\\":\\\"hi\\\",\\\"total_num\\\":\\\"3\\\","
                + "\\\"recv_num\\\":\\\"1\\\",\\\"send_listid\\\":\\\"" + listid + "\\\"}]\"}");
        return Robolectric.buildActivity(QrcodeHbActivity.class, shadowOf(hb.host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void thePacketsDetailAndTheRecordsAreTheAccounts() throws Exception {
        HbDetailActivityTest hb = new HbDetailActivityTest();
        QrcodeHbActivity a = open(hb, hb.packedAndGrabbed());
        a.findViewById(R.id.lw).performClick();
        HbDetailActivity detail = Robolectric.buildActivity(HbDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TextView count = (TextView) detail.findViewById(R.id.qb_hbdetail_hbinfo_hbreceive_countamdamount);
        HbDetailActivityTest.await(() -> count.getText().toString().contains("1/3"));

        a.findViewById(R.id.gl).performClick();
        HbListActivity records = Robolectric.buildActivity(HbListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        records.findViewById(R.id.tenpay_hb_list_tab_send).performClick();
        ListView rows = (ListView) records.findViewById(R.id.tenpay_hb_list);
        HbDetailActivityTest.await(() -> rows.getAdapter().getCount() > 0);
        assertTrue(rows.getAdapter().getItem(0).toString().startsWith("hi  3.00  20"));
    }

    @Test
    public void aGrabTheHostPushesUpdatesThePacketsPage() throws Exception {
        HbDetailActivityTest hb = new HbDetailActivityTest();
        String listid = hb.packedAndGrabbed();
        QrcodeHbActivity a = open(hb, listid);
        hb.view("pushMsg", "50001", "{\"action\":\"hb_qr_grab\",\"extend\":{\"type\":\"1\",\"send_listid\":\"" + listid
                + "\",\"total_num\":\"3\",\"recv_num\":\"3\",\"recv_uin\":\"50003\"}}");
        HbDetailActivityTest.await(() -> "3个红包，已领完".equals(((TextView) a.findViewById(R.id.me)).getText().toString()));
    }
}
