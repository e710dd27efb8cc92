package com.belrofen.chong.mobile.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.belrofen.chong.mobile.bo.DealInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendStub;

import static com.belrofen.chong.mobile.activity.QChongTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The order's page: an unpaid order pays again with its token; a finished one charges anew. */
@RunWith(RobolectricTestRunner.class)
public class QChongDealDetailActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() {
        backend = BackendStub.start();
    }

    private static Intent forDeal(String dealId, int state) {
        DealInfo d = new DealInfo();
        d.dealId = dealId;
        d.dealState = state;
        d.phoneNum = "13800138000";
        d.goodsName = "中国移动50元话费";
        d.payPrice = "49.90元";
        return QChongDealListActivityTest.forUser("vk-detail").putExtra("deal_info", d);
    }

    @Test
    public void unpaidOrderPaysAgainWithItsToken() throws Exception {
        String deal = QChongDealListActivityTest.submit("13800138000", "5000", "vk-detail");
        QChongDealDetailActivity a = open(QChongDealDetailActivity.class, forDeal(deal, 1));
        assertEquals("等待付款", text(a, "virtual_qchong_state_text"));
        assertEquals("确认充值", text(a, "virtual_qchong_submit_btn"));

        view(a, "virtual_qchong_submit_btn").performClick();
        Intent pay = nextStarted(a);
        assertEquals("com.gardatec.android.qqplugin.activity.PayActivity", pay.getComponent().getClassName());
        assertEquals("tk" + deal, pay.getStringExtra("token_id"));
        assertFalse(backend.isPaid(deal));
    }

    @Test
    public void orderTheServiceDoesNotKnowShowsTheFailure() {
        QChongDealDetailActivity a = open(QChongDealDetailActivity.class, forDeal("CD-none", 1));
        view(a, "virtual_qchong_submit_btn").performClick();
        await(() -> com.gardatec.sdk.activity.PassVerifyPasswordTest.shownWith("当地运营商正在维护") != null);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当地运营商正在维护，请稍后再试。",
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void finishedOrderOpensANewRecharge() {
        QChongDealDetailActivity a = open(QChongDealDetailActivity.class, forDeal("CD-done", 5));
        assertEquals("交易完成", text(a, "virtual_qchong_state_text"));
        assertEquals("再充一笔", text(a, "virtual_qchong_submit_btn"));
        view(a, "virtual_qchong_submit_btn").performClick();
        assertEquals(QChongMainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void pageOpenedWithoutAnOrderStaysUpEmpty() {
        QChongDealDetailActivity a = open(QChongDealDetailActivity.class, QChongDealListActivityTest.forUser("vk-detail"));
        assertEquals("", text(a, "virtual_qchong_state_text"));
        assertFalse(a.isFinishing());
    }
}
