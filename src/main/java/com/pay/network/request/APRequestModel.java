/*
 * Fills two caller-supplied maps with the fields of a payment order request: commonParams holds
 * the shared request fields and params holds the payment-specific ones. saveCommonParams reads
 * identity, session, token, environment and channel state from the APDataInterface,
 * APAppDataInterface, APMonthDataInterface and APChannelList singletons at call time, so their
 * current state decides the output. Each concrete subclass provides one setter per payment method.
 * In APRequestModelComm, each setter calls saveCommonParams first and then adds method-specific
 * keys on top. payWhat drives both the identity source and the extra fields: 0 and 1 add account
 * type and zone, 2 and 3 use fixed account types, and 4 and 5 add monthly-service fields.
 */
package com.pay.network.request;

import android.net.Uri;

import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APMonthDataInterface;
import com.pay.ui.channel.APChannelList;
import com.pay.ui.common.APUICommonMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public abstract class APRequestModel {

    /**
     * Writes into both maps with HashMap.put, so any key already present is replaced. Both maps
     * must be non-null. getSessionId() and getSessionType() must not return null, because equals
     * is called on their results.
     */
    protected void saveCommonParams(int payWhat, HashMap commonParams,
            HashMap params) {

        APDataInterface dataCenter = APDataInterface.singleton();

        // The identity switches to payId/authKey only when the session id and session type both
        // equal these exact literals and payWhat is 2 or 3. Every other combination sends
        // openId/openKey with the data center's own session values.
        if (dataCenter.getSessionId().equals("hy_gameid")
                && dataCenter.getSessionType().equals("wc_actoken")) {
            // 支付类型2、3使用payId/authKey作为身份
            if (payWhat == 2
                    || payWhat == 3) {

                commonParams.put("openid", dataCenter.getPayId());

                params.put("openid", dataCenter.getPayId());
                params.put("openkey", dataCenter.getAuthKey());
                // In this branch the session fields are fixed literals, so the data center's
                // session id and type are not sent.
                params.put("session_id", "uin");
                params.put("session_type", "skey");

            } else {
                // Identical to the outer else branch, so in this session payWhat values other than
                // 2 and 3 behave as in any other session.
                commonParams.put("openid", dataCenter.getOpenId());
                params.put("openid", dataCenter.getOpenId());
                params.put("openkey", dataCenter.getOpenKey());
                params.put("session_id", dataCenter.getSessionId());
                params.put("session_type", dataCenter.getSessionType());
            }

        } else {
            commonParams.put("openid", dataCenter.getOpenId());

            params.put("openid", dataCenter.getOpenId());
            params.put("openkey", dataCenter.getOpenKey());
            params.put("session_id", dataCenter.getSessionId());
            params.put("session_type", dataCenter.getSessionType());

        }

        // 给商家生成的支付信息串
        params.put("pay_info", Uri.encode(APUICommonMethod.getBuyInfo(
                APDataInterface.singleton().getSaveNumber(), APDataInterface
                        .singleton().getSaveType()), "UTF-8"));

        // token_id goes into params here and into commonParams again below.
        params.put("token_id", dataCenter.getTokenId());

        // 开发和测试环境需要带上offer_id
        if (APAppDataInterface.singleton().getEnv()
                .equals("dev")
                || APAppDataInterface.singleton().getEnv()
                        .equals("test")) {
            // offer_id is added only when the environment is exactly "dev" or "test"; any other
            // value leaves it out. getEnv() must not return null.
            commonParams.put("offer_id", APAppDataInterface.singleton()
                    .getOfferid());

        }

        commonParams.put("pf", dataCenter.getPf());
        commonParams.put("pfkey", dataCenter.getPfKey());

        commonParams.put("token_id", dataCenter.getTokenId());

        commonParams.put("reqtype", "cpay");

        commonParams.put("sdkversion", APCommMethod.getVersion());

        // 防重用的标志串。
        commonParams.put("session_token", dataCenter.getGUID());
        // Both channel values are read from APChannelList at call time, so they reflect whatever
        // that list currently holds.
        commonParams.put("express_channel",
                APChannelList.singleton().getExpressPay());
        commonParams.put("default_channel",
                APChannelList.singleton().getDefaultChannel());

        commonParams.put("key_len", "newkey");

        // Values outside 0 to 5 reach default and add nothing beyond the shared fields. Example:
        // payWhat 3 with provideUin "123" produces accounttype "qb", provide_uin "123" and
        // provideuin_type, plus discountid when one is set.
        switch (payWhat) {
        case 0:
        case 1:

            // Only payWhat 0 and 1 send the data center's account type and a zoneid. 2 and 3 use
            // fixed account types and send no zone.
            params.put("accounttype", dataCenter.getAcctType());
            params.put("zoneid", dataCenter.getZoneId());
            addDiscountId(params);

            break;
        case 2:

            params.put("accounttype", "qd");
            addDiscountId(params);

            break;
        case 3:
            params.put("accounttype", "qb");

            // The provide fields are sent only when provideUin is non-null and non-empty, so an
            // empty string counts as absent.
            if (APAppDataInterface.singleton().getProvideUin() != null
                    && APAppDataInterface.singleton().getProvideUin().length() > 0) {
                params.put("provide_uin", APAppDataInterface.singleton()
                        .getProvideUin());
                params.put("provideuin_type", APAppDataInterface.singleton()
                        .getProvideType());
            }
            addDiscountId(params);

            break;
        case 4:
        case 5:

            // change_prepay is sent only for payWhat 4, and only when it is non-zero, so payWhat 5
            // never carries it. Example: a value of 30 is stored as the string "30".
            if (payWhat == 4
                    && APDataInterface.singleton().getChangePrepay() != 0) {
                commonParams.put("change_prepay",
                        Integer.toString(APDataInterface.singleton()
                                .getChangePrepay()));
            }
            // The monthly-service fields go into commonParams, except service_update, which goes
            // into params.
            commonParams.put("service_code", APMonthDataInterface.singleton()
                    .getServiceCode());
            commonParams.put("product_id", APMonthDataInterface.singleton()
                    .getProductId());

            commonParams.put("auto_cont", APMonthDataInterface.singleton()
                    .getAutoPay());

            params.put("service_update", APMonthDataInterface.singleton()
                    .getToUpGrade());

            if (APAppDataInterface.singleton().getProvideUin() != null
                    && APAppDataInterface.singleton().getProvideUin().length() > 0) {
                params.put("provide_uin", APAppDataInterface.singleton()
                        .getProvideUin());
                params.put("provideuin_type", APAppDataInterface.singleton()
                        .getProvideType());
            }

            addDiscountId(params);

            // If UTF-8 encoding throws, the stack trace is printed and service_name is not added,
            // but the rest of the request is still built. The remark below is handled the same
            // way.
            try {
                commonParams.put(
                        "service_name",
                        URLEncoder.encode(dataCenter.getMetaName(), "UTF-8")
                                .toString());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                commonParams
                        .put("remark",
                                URLEncoder.encode(
                                        APMonthDataInterface.singleton()
                                                .getPayRemark(), "UTF-8")
                                        .toString());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        // Case 4/5 falls into default, which only breaks, so nothing more is added.
        default:
            break;
        }

    }

    /**
     * Puts discountid only when the discount id is non-null and non-empty; otherwise the map is
     * left as it was. Used by payWhat 0 through 5.
     */
    private static void addDiscountId(HashMap params) {
        if ((APAppDataInterface.singleton().getDiscountId() != null)
                && (APAppDataInterface.singleton().getDiscountId().length() > 0)) {
            params.put("discountid", APAppDataInterface.singleton()
                    .getDiscountId());
        }
    }

    /**
     * 设置银行卡支付所用的参数
     * 
     * @param payWhat
     *            支付类型
     * @param commonParams
     *            公共参数
     * @param params
     *            参数
     * @param buy_quantity
     *            购买数量
     */
    public abstract void setSaveParamsBank(int payWhat,
            HashMap commonParams, HashMap params, String buy_quantity);

    /**
     * 设置Q点/Q币账户支付所用的参数
     * 
     * @param payWhat
     * @param mode
     * @param commonParams
     * @param params
     * @param buy_quantity
     */
    public abstract void setSaveParamsAcct(int payWhat, int mode,
            HashMap commonParams, HashMap params, String buy_quantity);

    /**
     * Unlike most setters, this one receives pay_id and auth_key as arguments, together with the
     * card value and the verification code and session.
     */
    public abstract void setSaveParamsMcard(int payWhat, HashMap commonParams,
            HashMap params, String pay_id, String auth_key, String card_value,
            String buy_quantity, String deviceinfo, String verify_code,
            String verify_session);

    /**
     * 设置Q卡支付所需要的参数
     * 
     * @param payWhat
     * @param commonParams
     * @param params
     * @param pay_id
     * @param auth_key
     * @param buy_quantity
     * @param verify_code
     * @param verify_session
     */
    public abstract void setSaveParamsQQcard(int payWhat, HashMap commonParams,
            HashMap params, String pay_id, String auth_key,
            String buy_quantity, String verify_code, String verify_session);

    /**
     * 设置指定支付方式所用的参数
     * 
     * @param payWhat
     *            支付类型
     * @param commonParams
     *            公共参数
     * @param params
     *            参数
     * @param pay_method
     *            支付方式
     * @param device
     *            支付方式的附加类型，可为空
     * @param buy_quantity
     *            购买数量
     */
    public abstract void setSaveParamsBusOrEsurf(int payWhat,
            HashMap commonParams, HashMap params, String pay_method,
            String device, String buy_quantity);

    /**
     * 设置wechat支付所要的参数
     * 
     * @param payWhat
     * @param commonParams
     * @param params
     * @param buy_quantity
     */
    public abstract void setSaveParamsWeChat(int payWhat,
            HashMap commonParams, HashMap params, String buy_quantity);

    /**
     * 设置财付通钱包的参数
     * 
     * @param payWhat
     * @param commonParams
     * @param params
     * @param buy_quantity
     */
    public abstract void setSaveParamsTenpay(int payWhat,
            HashMap commonParams, HashMap params, String buy_quantity);

    /**
     * 设置Qpay支付对应的参数
     * 
     * @param payWhat
     * @param commonParams
     * @param params
     * @param buy_quantity
     */
    public abstract void setSaveParamsQpay(int payWhat, HashMap commonParams,
            HashMap params, String buy_quantity);

    /**
     * 设置yb支付对应的参数
     * 
     * @param payWhat
     * @param commonParams
     * @param params
     * @param buy_quantity
     */
    public abstract void setSaveParamsYB(int payWhat, HashMap commonParams,
            HashMap params, String buy_quantity);

    /**
     * 设置话费支付所用的参数
     * 
     * @param payWhat
     *            支付类型
     * @param commonParams
     *            公共参数
     * @param params
     *            参数
     * @param mobile_loc
     *            手机号归属
     * @param mobile
     *            手机号
     * @param buy_quantity
     *            购买数量
     * @param mfrom
     *            来源
     */
    public abstract void setSaveParamsHF(int payWhat, HashMap commonParams,
            HashMap params, String mobile_loc, String mobile,
            String buy_quantity, String mfrom);

    /**
     * Uses the same argument shape as the WeChat, Tenpay, Qpay and YB setters.
     */
    public abstract void setSaveParamsCft(int payWhat, HashMap commonParams,
            HashMap params, String buy_quantity);

    /**
     * 设置金券支付所用的参数
     * 
     * @param payWhat
     *            支付类型
     * @param commonParams
     *            公共参数
     * @param params
     *            参数
     * @param buy_quantity
     *            购买数量
     */
    public abstract void setSaveParamsGoldCoupons(int payWhat,
            HashMap commonParams, HashMap params, String buy_quantity);

    /**
     * Takes no arguments and changes no maps; APRequestModelComm implements it as an empty method.
     */
    public abstract void setPlatformChannelData();

}
