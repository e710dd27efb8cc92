package unnamed;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;

import app.pay.MemberInfo;

/**
 * Fills the two maps for one payment channel per method. Each method calls fillPayParams first, so
 * its own later puts replace any entries with the same key.
 */
public final class ChannelParamsBuilder extends PayRequestBuilder {
    @Override
    public void startPay(int amount, int channel, HashMap<String, String> params, HashMap<String, String> conn, String data) {
        ReportParams reportParams = ReportParams.getInstance();
        // Channel 0 selects the first value, and every other channel selects the second.
        String version = channel == 0 ? "qdqb" : "qbqd";
        fillPayParams(version, amount, params, conn);
        conn.put("session_id", reportParams.getGoodsId());
        conn.put("session_type", reportParams.getGoodsName());
        // Only channels 0 and 11 get a pay_method here. Any other channel gets no pay_method from
        // this method.
        if (channel == 0) {
            conn.put("pay_method", "qdqb");
        } else if (channel == 11) {
            conn.put("pay_method", "qbqd");
        }
        conn.put("buy_quantity", data);
        conn.put("pay_id", reportParams.getPayChannel());
        conn.put("auth_key", reportParams.getServiceCode());
        // This value is URL-encoded with the platform default charset before it is stored, unlike
        // the other entries.
        conn.put("h5_mb_url", URLEncoder.encode("http://unipay.mibaocheck"));
    }

    @Override
    public void startChargeFlow(int amount, HashMap<String, String> params, HashMap<String, String> conn, String xml) {
        ReportParams reportParams = ReportParams.getInstance();
        fillPayParams("bank", amount, params, conn);
        conn.put("pay_method", "bank");
        conn.put("buy_quantity", xml);
        conn.put("pay_id", reportParams.getPayChannel());
        conn.put("auth_key", reportParams.getServiceCode());
        // The key is added only when the flag is on. It is never set to "0", so when the flag is
        // off the key is absent.
        if (BuildFlags.isQbqdNotDiscount()) {
            conn.put("qbqd_not_discount", "1");
        }
        // This must run after the puts above. It blanks pay_id and auth_key only when both logging
        // and reporting are off.
        if (PayBuyController.isHyGameWcToken()) {
            if (!(ReportParams.getInstance().isLoggingEnabled() || ReportParams.getInstance().isReportEnabled())) {
                conn.put("pay_id", "");
                conn.put("auth_key", "");
            }
        }
        // cft_type goes into params, not conn, which is the same split as in the three methods
        // below.
        params.put("cft_type", "tokenid");
    }

    @Override
    public void startRecharge(int amount, HashMap<String, String> params, HashMap<String, String> conn, String xml) {
        ReportParams reportParams = ReportParams.getInstance();
        fillPayParams("cft", amount, params, conn);
        conn.put("pay_method", "cft");
        conn.put("buy_quantity", xml);
        conn.put("pay_id", reportParams.getPayChannel());
        conn.put("auth_key", reportParams.getServiceCode());
        if (BuildFlags.isQbqdNotDiscount()) {
            conn.put("qbqd_not_discount", "1");
        }
        params.put("cft_type", "tokenid");
    }

    @Override
    public void startQuery(int amount, HashMap<String, String> params, HashMap<String, String> conn, String xml) {
        ReportParams reportParams = ReportParams.getInstance();
        fillPayParams("qqwallet", amount, params, conn);
        conn.put("pay_method", "qqwallet");
        conn.put("buy_quantity", xml);
        conn.put("pay_id", reportParams.getPayChannel());
        conn.put("auth_key", reportParams.getServiceCode());
        if (BuildFlags.isQbqdNotDiscount()) {
            conn.put("qbqd_not_discount", "1");
        }
        params.put("cft_type", "tokenid");
    }

    @Override
    public void startBalance(int amount, HashMap<String, String> params, HashMap<String, String> conn, String xml) {
        ReportParams reportParams = ReportParams.getInstance();
        fillPayParams("qpay", amount, params, conn);
        conn.put("pay_method", "qpay");
        conn.put("buy_quantity", xml);
        conn.put("pay_id", reportParams.getPayChannel());
        conn.put("auth_key", reportParams.getServiceCode());
        params.put("cft_type", "tokenid");
    }

    @Override
    public void startFullPay(int amount, HashMap<String, String> params, HashMap<String, String> conn, String pay_id, String auth_key, String card_id, String xml, String end, String pwd, String card_type) {
        fillPayParams("mcard", amount, params, conn);
        // isusempaymode is always written, as "1" or "0". mcard_balance is used only when both
        // pay_id and auth_key are empty.
        if (ReportParams.getInstance().isSandboxEnabled()) {
            conn.put("isusempaymode", "1");
            if (TextUtils.isEmpty(pay_id) && TextUtils.isEmpty(auth_key)) {
                conn.put("pay_method", "mcard_balance");
            } else {
                conn.put("pay_method", "mcard");
            }
        } else {
            conn.put("isusempaymode", "0");
            conn.put("pay_method", "mcard");
        }
        conn.put("buy_quantity", xml);
        conn.put("pay_id", pay_id);
        conn.put("auth_key", auth_key);
        // A card_id of "0" is treated like an empty one and sends card_value "".
        if (TextUtils.isEmpty(card_id) || "0".equals(card_id)) {
            conn.put("card_value", "");
        } else {
            conn.put("card_value", card_id);
        }
        // The password and card type go into params, not conn.
        params.put("verify_code", pwd);
        params.put("verify_session", card_type);
    }

    @Override
    public void startCoupon(int amount, HashMap<String, String> params, HashMap<String, String> conn, String pay_id, String card_id, String xml, String auth_key) {
        fillPayParams("zalberia", amount, params, conn);
        conn.put("pay_method", "zalberia");
        conn.put("buy_quantity", xml);
        // The parameter names do not match the keys they fill. auth_key goes to mfrom, card_id to
        // mobile and pay_id to mobile_loc.
        conn.put("mfrom", auth_key);
        conn.put("mobile", card_id);
        conn.put("mobile_loc", pay_id);
        conn.put("operator", ReportParams.getInstance().getCallerSign());
        conn.put("mccmnc", ReportParams.getInstance().getCardPwd());
        // The callback URL is added for this one operator sign only, and other operators send
        // none.
        if ("unicom".equals(ReportParams.getInstance().getCallerSign())) {
            conn.put("success_return_url", "https://unipay.sdk.android/?page=unicom_callback");
        }
    }

    @Override
    public void startDiscount(int amount, HashMap<String, String> params, HashMap<String, String> conn, String pay_id, String auth_key, String xml, String replace, String hash_id) {
        fillPayParams("qqcard", amount, params, conn);
        conn.put("pay_method", "qqcard");
        conn.put("buy_quantity", xml);
        conn.put("pay_id", pay_id);
        conn.put("auth_key", auth_key);
        params.put("verify_code", replace);
        params.put("verify_session", hash_id);
    }

    @Override
    public void startCancel(int amount, HashMap<String, String> params, HashMap<String, String> conn, String xml) {
        // Unlike most channels here, this one and gold_coupons send no pay_id.
        fillPayParams("yb", amount, params, conn);
        ReportParams reportParams = ReportParams.getInstance();
        conn.put("pay_method", "yb");
        conn.put("buy_quantity", xml);
        conn.put("auth_key", reportParams.getServiceCode());
    }

    @Override
    public void startRefund(int amount, HashMap<String, String> params, HashMap<String, String> conn, String xml) {
        fillPayParams("gold_coupons", amount, params, conn);
        ReportParams reportParams = ReportParams.getInstance();
        conn.put("pay_method", "gold_coupons");
        conn.put("buy_quantity", xml);
        conn.put("auth_key", reportParams.getServiceCode());
    }

    @Override
    public void startRenew(int amount, HashMap<String, String> params, HashMap<String, String> conn, String xml) {
        fillPayParams("wechat", amount, params, conn);
        // Amounts 4 and 5 are the same values that CouponManager.isWeChatMode checks. The
        // sign-info keys are added only when the member flag is exactly "1".
        if ((amount == 4 || amount == 5) && "1".equals(MemberInfo.getInstance().getWxSignFlag())) {
            params.put("client", "app");
            params.put("query_wx_sign_info", "1");
        }
        ReportParams reportParams = ReportParams.getInstance();
        conn.put("pay_method", "wechat");
        conn.put("buy_quantity", xml);
        conn.put("pay_id", reportParams.getPayChannel());
        conn.put("auth_key", reportParams.getServiceCode());
    }
}
