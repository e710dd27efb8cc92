package com.gardatec.sdk.activity;

import android.content.Intent;
import android.widget.TextView;

import com.dorrario.R;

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

/** The face-to-face red packets: the screen asks the back end for the account's packets and shows one page each. */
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
}
