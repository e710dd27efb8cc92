/*
 * Base for pay request builders: subclasses implement the start* calls, while fillPayParams fills
 * two caller-owned maps, measures and outParams, from the ReportParams, PayConfig, ChannelManager,
 * CouponManager and MemberInfo singletons. It first picks the identity fields, then adds pay_info,
 * platform, version, channel and fk_ fields shared by every request, and last the fields for
 * serviceType 0 to 5. The maps are written in place and never cleared, so entries with the same
 * keys are overwritten and others kept.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import app.pay.MemberInfo;

import org.json.JSONObject;

public abstract class PayRequestBuilder {
    /**
     * Neither map may be null; both are only written, never read. sessionId matters only for
     * auto_cont in serviceType 4 and 5.
     */
    protected void fillPayParams(
        String sessionId,
        int serviceType,
        HashMap<String, String> measures,
        HashMap<String, String> outParams
    ) {
        ReportParams rp = ReportParams.getInstance();
        // The special identity needs goods id and name to equal both literals and serviceType 2 or
        // 3; e.g. serviceType 1 with the same literals takes the else branch. getGoodsId and
        // getGoodsName must not return null.
        if (rp.getGoodsId().equals("hy_gameid") && rp.getGoodsName().equals("wc_actoken") && (serviceType == 2 || serviceType == 3)) {
            // In both branches only openid also goes into measures; openkey, session_id and
            // session_type exist only in outParams.
            measures.put("openid", rp.getPayChannel());
            outParams.put("openid", rp.getPayChannel());
            outParams.put("openkey", rp.getServiceCode());
            outParams.put("session_id", "uin");
            outParams.put("session_type", "skey");
        } else {
            measures.put("openid", rp.getChannel());
            outParams.put("openid", rp.getChannel());
            outParams.put("openkey", rp.getOrderNo());
            outParams.put("session_id", rp.getGoodsId());
            outParams.put("session_type", rp.getGoodsName());
        }
        // pay_info is the description built from ReportParams' sandbox URL and amount,
        // percent-encoded with Uri.encode.
        outParams.put(
            "pay_info",
            Uri.encode(
                UiCommonMethod.buildDescription(
                    ReportParams.getInstance().getSandboxUrl(),
                    ReportParams.getInstance().getAmount()
                ),
                "UTF-8"
            )
        );
        // offer_id is added only in the 'dev' and 'test' environments; getEnvironment must not
        // return null.
        String env = PayConfig.getInstance().getEnvironment();
        if (env.equals("dev") || env.equals("test")) {
            measures.put("offer_id", PayConfig.getInstance().getTokenKey());
        }
        // These measures are added for every serviceType, including values outside 0 to 5.
        measures.put("pf", rp.getAppName());
        measures.put("pfkey", rp.getAppVersion());
        measures.put("reqtype", "cpay");
        measures.put("sdkversion", PayBuyController.getSdkVersion());
        measures.put("session_token", rp.getTimestamp());
        measures.put(
            "express_channel",
            ChannelManager.getInstance().getBindChannelName()
        );
        measures.put(
            "default_channel",
            ChannelManager.getInstance().getCftBalance()
        );
        measures.put("key_len", "newkey");
        outParams.put("fk_tips", "1");
        // fillFkParams always adds cr_flex and may add nine fk_ keys to outParams.
        fillFkParams(measures, outParams);
        String fk = ReportParams.getInstance().getSessionId();
        if (!TextUtils.isEmpty(fk)) {
            outParams.put("drm_info", fk);
        }
        // An unlisted serviceType, e.g. 6 or -1, gets no per-type fields, token_id or discountid.
        switch (serviceType) {
            // Types 0 and 1 share account type and zone id from ReportParams and differ only in
            // token_id: a fixed literal for 0, the prepay id for 1.
            case 0:
            case 1:
                outParams.put("accounttype", rp.getPlatform());
                outParams.put("zoneid", rp.getPackageName());
                if (serviceType == 0) {
                    outParams.put("token_id", "noneed");
                } else if (serviceType == 1) {
                    outParams.put("token_id", rp.getPrepayId());
                }
                fillDiscountId(outParams);
                break;
            // Types 2 and 3 use literal account types and are the only types that can take the
            // special identity branch above.
            case 2:
                outParams.put("accounttype", "qd");
                outParams.put("token_id", "noneed");
                fillDiscountId(outParams);
                break;
            case 3:
                outParams.put("accounttype", "qb");
                // provide_uin and provideuin_type are added together, only for a non-null,
                // non-empty PayConfig bank string; types 4 and 5 use the same check.
                if (PayConfig.getInstance().getBank() != null && PayConfig.getInstance().getBank().length() > 0) {
                    outParams.put(
                        "provide_uin",
                        PayConfig.getInstance().getBank()
                    );
                    outParams.put(
                        "provideuin_type",
                        PayConfig.getInstance().getCardNumber()
                    );
                }
                outParams.put("token_id", "noneed");
                fillDiscountId(outParams);
                break;
            // Types 4 and 5 share the member fields; only type 4 may add change_prepay, and only
            // for a non-zero request type, e.g. 2 becomes "2".
            case 4:
            case 5:
                if (serviceType == 4) {
                    if (ReportParams.getInstance().getRequestType() != 0) {
                        measures.put(
                            "change_prepay",
                            Integer.toString(
                                ReportParams.getInstance().getRequestType()
                            )
                        );
                    }
                }
                measures.put(
                    "service_code",
                    MemberInfo.getInstance().getServiceCode()
                );
                measures.put(
                    "product_id",
                    MemberInfo.getInstance().getProductId()
                );
                // auto_cont is "1" only when the auto-renew value is exactly "1" and
                // BuildFlags.isAutoContinue(sessionId) holds; any other case, including a null
                // auto-renew value, writes "0".
                if ("1".equals(MemberInfo.getInstance().getAutoRenew())) {
                    if (BuildFlags.isAutoContinue(sessionId)) {
                        measures.put("auto_cont", "1");
                    } else {
                        measures.put("auto_cont", "0");
                    }
                } else {
                    measures.put("auto_cont", "0");
                }
                outParams.put(
                    "service_update",
                    MemberInfo.getInstance().getServiceUpdate()
                );
                outParams.put("token_id", "noneed");
                // coupons_ext needs all five CouponManager checks to pass, with the
                // selected-coupon flag exactly 0, so a flag of 2 from a failed rollback keeps the
                // coupon out; both eligibility checks get ReportParams' page size.
                if (CouponManager.getInstance().isWeChatCouponAvailable() && CouponManager.getInstance().isSelectedCouponUsable() && CouponManager.getInstance().isCouponEligibleForAmount(
                    ReportParams.getInstance().getPageSize()
                ) && CouponManager.getInstance().getSelectedCouponFlag() == 0 && CouponManager.getInstance().isCouponEligibleForPayType(
                    ReportParams.getInstance().getPageSize()
                )) {
                    String ext = CouponManager.getInstance().getSelectedCouponExtra();
                    if (!TextUtils.isEmpty(ext)) {
                        // An encoding failure is printed and coupons_ext is left out; the rest of
                        // the request is still built.
                        try {
                            outParams.put(
                                "coupons_ext",
                                URLEncoder.encode(ext, "UTF-8")
                            );
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                if (PayConfig.getInstance().getBank() != null && PayConfig.getInstance().getBank().length() > 0) {
                    outParams.put(
                        "provide_uin",
                        PayConfig.getInstance().getBank()
                    );
                    outParams.put(
                        "provideuin_type",
                        PayConfig.getInstance().getCardNumber()
                    );
                }
                fillDiscountId(outParams);
                // getCurrency and getRemark must be non-null, as only UnsupportedEncodingException
                // is caught; URLEncoder turns spaces into '+', e.g. "a b" becomes "a+b".
                try {
                    measures.put(
                        "service_name",
                        URLEncoder.encode(
                            rp.getCurrency(),
                            "UTF-8"
                        ).toString()
                    );
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    measures.put(
                        "remark",
                        URLEncoder.encode(
                            MemberInfo.getInstance().getRemark(),
                            "UTF-8"
                        ).toString()
                    );
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds discountid only for a non-null, non-empty PayConfig mobile location; each case 0 to 5
     * calls it once.
     */
    private void fillDiscountId(HashMap<String, String> outParams) {
        if (PayConfig.getInstance().getMobileLoc() != null && PayConfig.getInstance().getMobileLoc().length() > 0) {
            outParams.put(
                "discountid",
                PayConfig.getInstance().getMobileLoc()
            );
        }
    }

    /**
     * Always sets cr_flex, then copies nine fields from the JSON held in ReportParams' session key
     * into fk_ keys of outParams; measures is not touched.
     */
    private void fillFkParams(
        HashMap<String, String> measures,
        HashMap<String, String> outParams
    ) {
        outParams.put("cr_flex", "1");
        String fk = ReportParams.getInstance().getSessionKey();
        // A null or empty session key adds nothing beyond cr_flex.
        if (!TextUtils.isEmpty(fk)) {
            JSONObject jsonObject = null;
            // Unparseable JSON is printed and skipped, leaving only cr_flex, and the request
            // building goes on.
            try {
                jsonObject = new JSONObject(fk);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (jsonObject != null) {
                // optString yields an empty string for a missing field, so all nine keys appear
                // once the JSON parses; e.g. {"token":"t"} gives fk_rc_token "t" and eight empty
                // values.
                outParams.put(
                    "fk_rc_token",
                    jsonObject.optString("token")
                );
                outParams.put(
                    "fk_mobile_no",
                    jsonObject.optString("mobile_no")
                );
                outParams.put(
                    "fk_veri_type",
                    jsonObject.optString("veri_type")
                );
                outParams.put(
                    "fk_auth_type",
                    jsonObject.optString("auth_type")
                );
                outParams.put(
                    "fk_veri_code",
                    jsonObject.optString("veri_code")
                );
                outParams.put(
                    "fk_cap_type",
                    jsonObject.optString("cap_type")
                );
                outParams.put(
                    "fk_disturb_level",
                    jsonObject.optString("disturb_level")
                );
                outParams.put(
                    "fk_veri_appid",
                    jsonObject.optString("veri_appid")
                );
                outParams.put(
                    "fk_sub_auth_type",
                    jsonObject.optString("sub_auth_type")
                );
            }
        }
    }

    /**
     * The start* methods are left to subclasses, which can use the protected fillPayParams to fill
     * their maps.
     */
    public abstract void startPay(
        int psType,
        int payType,
        HashMap<String, String> params,
        HashMap<String, String> extraParams,
        String callback
    );

    public abstract void startChargeFlow(
        int psType,
        HashMap<String, String> params,
        HashMap<String, String> extraParams,
        String callback
    );

    public abstract void startCoupon(
        int psType,
        HashMap<String, String> params,
        HashMap<String, String> extraParams,
        String callback,
        String quotaId,
        String couponId,
        String totalfee
    );

    public abstract void startDiscount(
        int psType,
        HashMap<String, String> params,
        HashMap<String, String> extraParams,
        String callback,
        String quotaId,
        String couponId,
        String totalFee,
        String discountId
    );

    public abstract void startFullPay(
        int psType,
        HashMap<String, String> params,
        HashMap<String, String> extraParams,
        String callback,
        String quotaId,
        String couponId,
        String totalFee,
        String discountId,
        String couponFee,
        String cashFee
    );

    public abstract void startRecharge(
        int psType,
        HashMap<String, String> params,
        HashMap<String, String> extraParams,
        String callback
    );

    public abstract void startQuery(
        int psType,
        HashMap<String, String> params,
        HashMap<String, String> extraParams,
        String callback
    );

    public abstract void startBalance(
        int psType,
        HashMap<String, String> params,
        HashMap<String, String> extraParams,
        String callback
    );

    public abstract void startCancel(
        int psType,
        HashMap<String, String> params,
        HashMap<String, String> extraParams,
        String callback
    );

    public abstract void startRefund(
        int psType,
        HashMap<String, String> params,
        HashMap<String, String> extraParams,
        String callback
    );

    public abstract void startRenew(
        int psType,
        HashMap<String, String> params,
        HashMap<String, String> extraParams,
        String callback
    );
}
