package com.belrofen.chong.mobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belrofen.chong.mobile.bo.UserInfo;
import com.belrofen.chong.util.NetUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

import static com.belrofen.chong.mobile.activity.QChongTestSupport.*;
import static org.junit.Assert.assertEquals;

/** The order list: the account's orders with their state; a pull reloads it. */
@RunWith(RobolectricTestRunner.class)
public class QChongDealListActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() {
        backend = BackendStub.start();
    }

    static String submit(String mobile, String amount, String vKey) throws Exception {
        String answer = NetUtil.get("http://chong.qq.com/php/index.php?d=m&c=mobileDeal&m=submit&mn=" + mobile
                + "&am=" + amount + "&vkey=" + vKey + "&dataType=json", 10000);
        return new JSONObject(answer).getString("dealId");
    }

    static Intent forUser(String vKey) {
        UserInfo user = new UserInfo();
        user.uin = "10001";
        user.vKey = vKey;
        user.nickName = "nick";
        return new Intent().putExtra("user_info", user);
    }

    @Test
    public void showsTheOrdersAndTheirStateAfterAPull() throws Exception {
        String deal = submit("13900139000", "3000", "vk-list");
        QChongDealListActivity a = open(QChongDealListActivity.class, forUser("vk-list"));
        ListView list = (ListView) view(a, "virtual_qchong_deal_list");
        await(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("13900139000", text(row, "virtual_qchong_phoneNum"));
        assertEquals("等待付款", text(row, "virtual_qchong_deal_state"));
        assertEquals("29.94元", text(row, "virtual_qchong_deal_price"));

        backend.setPaid(deal, true);
        a.onRefresh();
        await(() -> "交易完成".equals(text(list.getAdapter().getView(0, null, list), "virtual_qchong_deal_state")));
    }

    @Test
    public void noOrdersShowsTheEmptyPage() {
        QChongDealListActivity a = open(QChongDealListActivity.class, forUser("vk-none"));
        await(() -> view(a, "virtual_qchong_nodeal_view").getVisibility() == View.VISIBLE);
    }

    private static String text(View row, String name) {
        return ((android.widget.TextView) row.findViewById(
                row.getResources().getIdentifier(name, "id", row.getContext().getPackageName()))).getText().toString();
    }
}
