/*
 * Parses the JSON reply to a buy-page request and copies its fields into shared singletons such as
 * ReportParams, ChannelManager, PriceTable, StringCache, SortedMapHolder, PayConfig and
 * NetworkUtil. onSuccess does all the work. It reads ret and msg first. When ret is 0 it runs a
 * fixed chain of apply helpers over the info object; for any other code it builds an error message
 * and, for 1653, keeps a decoded page URL that getPayUrl returns. Four more helpers then run after
 * either branch. Most helpers catch their own JSON errors, so a bad field affects only its own
 * setting, but a failed read inside onSuccess itself skips every later step.
 */
package unnamed;

import android.text.TextUtils;

import com.pay.http.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * buypage 应答消息
 * 
 */
public final class BuyPageAnswer extends BaseAnswer {

    /**
     * Last express_channel value seen; set to "" when the reply lacks it, and passed on to
     * ChannelManager either way.
     */
    private String expressChannel = "";
    /**
     * Changed only while handling a 1653 reply that carries an info object; otherwise it keeps its
     * current value, starting at "".
     */
    private String payUrl = "";

    public BuyPageAnswer(final RequestParams requestParams, final IpUpdateListener ipUpdateListener,
            final HashMap<String, HttpRequest> broadcastMap, final String foregroundProcessName) {
        super(requestParams, ipUpdateListener, broadcastMap, foregroundProcessName);
        // Used as the tag for every log line this class writes.
        answerName = "APMobileBuyPageAns";
    }

    /**
     * The progress, start, finish and failure callbacks do nothing here, so a failed request
     * leaves all shared settings as they were.
     */
    @Override
    public void onProgress(final byte[] bytes, final int count, final long length, final HttpRequest response) {
    }

    @Override
    public void onStart(final HttpRequest response) {
    }

    @Override
    public void onFinish(final HttpRequest response) {
    }

    @Override
    public void onFailure(final HttpRequest response) {
    }

    @Override
    public void onSuccess(final byte[] bytes, final HttpRequest response) {
        super.onSuccess(bytes, response);
        // Decodes with the platform default charset, so the server text must match it for
        // non-ASCII messages to survive.
        final String resultData = new String(bytes);
        // 应答中含有 session_token，只记录长度
        PayBuyController.logInfo(answerName, "resultData length:" + resultData.length());

        try {
            // A body that is not a JSON object throws here and jumps to the catch at the end, so
            // resultCode and resultMsg keep the values they held before this reply.
            JSONObject rootBlock = new JSONObject(resultData);
            ReportParams reportParams = ReportParams.getInstance();
            // step 1
            resultCode = rootBlock.getInt("ret");
            // ret and msg are both required; if either is missing the JSONException skips all
            // parsing below, including the trailing helpers.
            resultMsg = rootBlock.getString("msg").toString();
            PayBuyController.logInfo(answerName, "resultCode:" + resultCode);
            PayBuyController.logInfo(answerName, "resultMsg:" + resultMsg);
            // A missing info object reads as an empty one, so the err_code message below is still
            // built. If it is not an object, the JSONException skips both branches and all four
            // trailing apply calls, so nothing from this reply is stored.
            JSONObject messageBlock = rootBlock.has("info") ? rootBlock.getJSONObject("info") : new JSONObject();

            if (resultCode == 0) {
                // All seven of these reads are required, including style and tips, which are read
                // only to check they exist. If any is missing, the JSONException skips the
                // ReportParams setters below and every later apply call, including the four after
                // the if/else.
                String payMode = messageBlock.getString("offer_name");
                String moneyType = messageBlock.getString("merchant_name");
                String sessionKey = messageBlock.getString("unit");
                String apiVersion = messageBlock.getString("rate");
                String callBackUrl = messageBlock.getString("hf_rate");
                messageBlock.getString("style");
                messageBlock.getString("tips");
                reportParams.setPayMode(payMode);
                reportParams.setCurrency(moneyType);
                reportParams.setSessionKey(sessionKey);
                reportParams.setApiVersion(apiVersion);
                reportParams.setCallbackUrl(callBackUrl);
                try {
                    String saveValues = messageBlock.getString("qqacct_balance");
                    URLDecoder.decode(saveValues, "UTF-8");
                } catch (final Exception e) {
                }

                try {
                    // A missing express_channel still clears the bound channel name, because the
                    // empty string is passed on below.
                    expressChannel = messageBlock.getString("express_channel");
                } catch (Exception e) {
                    expressChannel = "";
                }
                ChannelManager.getInstance().setBindChannelName(expressChannel);

                try {
                    // A missing default_channel leaves the ChannelManager value from an earlier
                    // reply in place.
                    String cftBalance = messageBlock.getString("default_channel");
                    ChannelManager.getInstance().setCftBalance(cftBalance);
                } catch (final Exception e) {
                }

                try {
                    messageBlock.getString("is_cft_user");
                    ReportParams.getInstance();
                } catch (Exception e) {
                    ReportParams.getInstance();
                }

                try {
                    // Only the exact text "1" enables reporting; "0", "true", any other value or a
                    // missing key all disable it.
                    String isReport = messageBlock.getString("is_kj");
                    if (isReport.equals("1")) {
                        reportParams.setReportEnabled(true);
                    } else {
                        reportParams.setReportEnabled(false);
                    }
                } catch (Exception e) {
                    reportParams.setReportEnabled(false);
                }

                try {
                    messageBlock.getString("wc_bind_qq").equals("1");
                } catch (final Exception e) {
                }

                // Absent means 0. Present but not an integer means no call, so the earlier value
                // stays: "12" stores 12, "abc" stores nothing.
                if (messageBlock.has("qq_acct_balance")) {
                    String qqAcctBalance = messageBlock.getString("qq_acct_balance");
                    try {
                        int aidou = Integer.valueOf(qqAcctBalance);
                        ReportParams.getInstance().setReportType(aidou);
                    } catch (final Exception e) {
                    }
                } else {
                    // 给默认值
                    ReportParams.getInstance().setReportType(0);
                }

                // 默认给沙盒的标志位置为沙盒不使用
                ReportParams.getInstance().setSandboxEnabled(false);
                // The reset to false comes first, so a missing key (optInt gives 0) or any value
                // other than 1 leaves the sandbox flag off.
                if (messageBlock.optInt("is_use_newmpaymode") == 1) {
                    ReportParams.getInstance().setSandboxEnabled(true);
                }

                // The reset to 0 comes first. An Integer mcard_balance such as 3 stores 3. Any
                // other object type fails the cast, is logged, and stores 0.
                ReportParams.getInstance().setErrorCode(0);
                Object obj_mcard_balance = BuildFlags.getJsonValue(messageBlock, "mcard_balance");
                if (obj_mcard_balance != null) {
                    int act_flag = 0;
                    try {
                        act_flag = (Integer) obj_mcard_balance;
                    } catch (final Exception e) {
                        PayBuyController.logError(answerName, "obj to int : e = " + e.toString());
                    }
                    ReportParams.getInstance().setErrorCode(act_flag);
                }
                /* 解析带子渠道的充值 */
                applyQdqbRecharge(messageBlock);
                /* 解析推荐支付列表 */
                applyRecommendList(messageBlock);

                /* 解析qpay信息 */
                applyQpayInfo(messageBlock);
                /* 渠道列表 */
                applyChannelList(messageBlock);

                /* 解析 hf_amt_allow 列表 */
                applyHfAmtAllow(messageBlock);

                /* 解析comm_config信息 */
                applyCommConfig(messageBlock);
                // Runs after comm_config and before the change-key check. Each helper reads its
                // own key, so this order matters only where helpers touch the same ReportParams
                // fields.
                applySpecialRate(messageBlock);
                /* 解析是否可改key */
                applyChangeKey(messageBlock);

                /* 编码logo地址 */
                encodeLogo(messageBlock);

                // 底部提示信息
                applyMpInfo(messageBlock);
            } else {
                // err_code is required on error replies; without it, the 1653 handling and the
                // trailing helpers are skipped. A non-empty code replaces the server text. For
                // example, "E01" gives "系统繁忙,请稍后再试\n(E01)". An empty code keeps msg.
                errCode = rootBlock.getString("err_code").toString();
                String tErrorCode = new String(errCode);
                if (!tErrorCode.equals("")) {
                    resultMsg = "系统繁忙,请稍后再试\n(" + tErrorCode + ")";
                }

                // 返回码为 1653 时，解析默认支付地址
                if (resultCode == 1653) {
                    // Uses opt rather than get, so a 1653 reply without info leaves payUrl
                    // unchanged instead of aborting the parse.
                    JSONObject errInfo = rootBlock.optJSONObject("info");
                    if (errInfo != null) {
                        // The URL comes percent-encoded. An empty or missing value, or one that
                        // fails to decode, sets payUrl to "".
                        String payUrlEn = errInfo.optString("jsapi_default_payurl");
                        if (!TextUtils.isEmpty(payUrlEn)) {
                            try {
                                payUrl = URLDecoder.decode(payUrlEn, "UTF-8");
                            } catch (Exception e) {
                                payUrl = "";
                                e.printStackTrace();
                            }
                        } else {
                            payUrl = "";
                        }
                    }
                }
            }

            /* 是否租点标志 */
            applyZyFlag(messageBlock);

            /* 解析用户信息 */
            applyUserInfo(messageBlock);

            /* 应答包 timestamp 解析 sessionToken */
            applySessionToken(messageBlock);

            /* 是否自动上报标志 */
            applyReportFlag(messageBlock);

        } catch (JSONException e) {
            // Reached on any JSONException thrown directly in onSuccess; the fields set before the
            // failing read keep their new values.
            e.printStackTrace();
            PayBuyController.logWarn(answerName, e.getMessage());
        }
    }

    /**
     * Acts only when ReportParams.getAmount() is 2 or 3, and only if qdqb_recharge_info is
     * present. The parameter is reassigned to that nested object, so all later reads come from it.
     */
    private void applyQdqbRecharge(JSONObject messageBlock) {
        // 拉取支付方式获取开关
        int iPayMode = ReportParams.getInstance().getAmount();
        if (iPayMode == 2 || iPayMode == 3) {
            try {
                if (messageBlock.has("qdqb_recharge_info")) {
                    messageBlock = messageBlock.getJSONObject("qdqb_recharge_info");
                    String state = messageBlock.optString("recharge_role");

                    if (state.equals("0") || state.equals("1") || state.equals("2")) {
                        ReportParams.getInstance();
                        int role_state = Integer.valueOf(state);
                    } else {
                        ReportParams.getInstance();
                    }

                    // step3. 初始化带子渠道和通道列表之间的折扣
                    ReportParams.getInstance().setSdkVersion(ReportParams.sdkVersion);
                    // The discount starts at ReportParams.sdkVersion and is replaced only by a
                    // value strictly between 0 and 100. "85" stores 85; "0" or "100" keep the
                    // default. Non-numeric text throws and ends up in the catch.
                    String qdqb_default_discount = messageBlock.optString("default_discount");
                    if (!TextUtils.isEmpty(qdqb_default_discount)) {
                        int default_discount = Integer.valueOf(qdqb_default_discount);
                        if (default_discount > 0 && default_discount < 100) {
                            ReportParams.getInstance().setSdkVersion(default_discount);
                        }
                    }

                    // step5.设置钱点支付的次数,默认是0次
                    ReportParams.getInstance().setRetryTimes(0);
                    // Retry times start at 0 and take price only when it is positive. For example,
                    // "3" stores 3 and "-1" keeps 0.
                    String qdqb_pay_count = messageBlock.optString("price");
                    if (!TextUtils.isEmpty(qdqb_pay_count)) {
                        int default_pay_count = Integer.valueOf(qdqb_pay_count);
                        if (default_pay_count > 0) {
                            ReportParams.getInstance().setRetryTimes(default_pay_count);
                        }
                    }

                    // 绑卡支付
                    ReportParams.getInstance();
                    String bindPkgName = messageBlock.optString("bind_bank_pay_price");
                    if (!TextUtils.isEmpty(bindPkgName)) {
                        int bindPkgPrice = Integer.valueOf(bindPkgName);
                        if (bindPkgPrice > 0) {
                            ReportParams.getInstance();
                        }
                    }
                }// has qdqb_recharge_info
            } catch (final Exception e) {
                // Any failure in the block, including NumberFormatException from Integer.valueOf,
                // puts retry times and discount back to their defaults, even if they were already
                // updated above.
                e.printStackTrace();
                // 失败了都默认关闭
                ReportParams.getInstance().setRetryTimes(0);
                ReportParams.getInstance().setSdkVersion(ReportParams.sdkVersion);
                ReportParams.getInstance();
                ReportParams.getInstance();
            }
        }
    }

    /**
     * Every element's string form goes to PriceTable in array order. An empty array still calls
     * update with a zero-length array. A missing recommend_list leaves PriceTable untouched.
     */
    private void applyRecommendList(JSONObject jsonObject) {

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("recommend_list");
            int mount = jsonArray.length();
            String[] orders = new String[mount];
            for (int i = 0; i < mount; i++) {
                orders[i] = jsonArray.get(i).toString();
            }
            PriceTable.getInstance().update(orders);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void applyQpayInfo(JSONObject jsonObject) {

        // A missing qpay object changes nothing. If is_qpay is missing, optString stores "".
        JSONObject qpayObj = jsonObject.optJSONObject("qpay");
        if (qpayObj != null) {
            String qpayShowResultStatus = qpayObj.optString("is_qpay");
            PayBuyController.logInfo("resolveQpay qpay_show_info", "qpay信息状态" + qpayShowResultStatus);
            ReportParams.getInstance().setResultStatus(qpayShowResultStatus);
        }
    }

    /**
     * Nothing is reset when comm_config is absent. When it is present, continue-buy and
     * ensure-page both default to true and only the text "0" turns either one off.
     */
    private void applyCommConfig(JSONObject jsonObject) {
        JSONObject cgJsonObject = jsonObject.optJSONObject("comm_config");
        if (cgJsonObject != null) {
            // 解析是否显示继续支付，默认是true

            ReportParams.getInstance().setVerifyEnabled(true);

            String show_continuebuy = cgJsonObject.optString("show_continuebuy");
            if (!TextUtils.isEmpty(show_continuebuy)) {
                if (show_continuebuy.equals("0")) {
                    ReportParams.getInstance().setVerifyEnabled(false);
                }
            }
            // 解析是否显示确认页面
            // 默认是显示的
            ReportParams.getInstance().setCacheEnabled(true);
            String show_ensurepage = cgJsonObject.optString("show_ensurepage");
            if ("0".equals(show_ensurepage)) {
                ReportParams.getInstance().setCacheEnabled(false);
            }

            // 解析IP模式
            if (cgJsonObject.has("ip_mode")) {
                // The key exists but may be empty or JSON null; both fall back to "0" before the
                // mode is set.
                String ip_mode = cgJsonObject.optString("ip_mode");
                if (TextUtils.isEmpty(ip_mode)) {
                    ip_mode = "0"; // 空的话，认为是0
                }
                NetworkUtil.setIpMode(ip_mode);
            }

            // t2, t3 and t4 are applied only when positive, so 0, a negative value or a missing
            // key keeps the earlier PayConfig value. t4 sets both the t4 flag and the wifi flag.
            int t2 = cgJsonObject.optInt("t2", 0);
            if (t2 > 0) {
                PayConfig.getInstance().setT2Flag(t2);
            }

            int t3 = cgJsonObject.optInt("t3", 0);
            if (t3 > 0) {
                PayConfig.getInstance().setT3Flag(t3);
            }

            int t4 = cgJsonObject.optInt("t4", 0);
            if (t4 > 0) {
                PayConfig.getInstance().setT4Flag(t4);
                PayConfig.getInstance().setWifiFlag(t4);
            }
        }
    }
    /**
     * 解析 hf_amt_allow 金额 , 更新StringCache 的缓存
     * 
     * @param jsonObject
     */
    private void applyHfAmtAllow(JSONObject jsonObject) {

        // Entries replace what StringCache already holds. The cache is also cleared when
        // hf_amt_allow is missing or an element cannot be read.
        try {
            // Entries replace what StringCache already holds, in array order. Clearing happens
            // only after the array is found; a missing array is cleared in the catch instead.
            JSONArray jsonArray = jsonObject.getJSONArray("hf_amt_allow");
            int mount = jsonArray.length();
            StringCache.getInstance().clear();
            String order;
            for (int i = 0; i < mount; i++) {
                order = jsonArray.get(i).toString();
                StringCache.getInstance().add(order);
            }
        } catch (JSONException e) {
            StringCache.getInstance().clear();
            e.printStackTrace();
        }
    }

    /**
     * 解析渠道列表
     * 
     * @param jsonObject
     */
    private void applyChannelList(JSONObject jsonObject) {

        // 存储银行提示信息
        String tempBankTipStr = "";
        // The tip string is kept so it can replace the info text of any channel named "bank"
        // below. Without it, those channels get "".
        if (jsonObject.has("bank_bindtips")) {
            String tempBankBindTips;
            try {
                tempBankBindTips = jsonObject.getString("bank_bindtips");
                tempBankTipStr = tempBankBindTips;
            } catch (final JSONException e1) {
                e1.printStackTrace();
            }
        }

        // 解析渠道信息
        JSONArray channelArray;
        try {
            // Each entry needs name, an integer discount and info. One bad entry throws and drops
            // the whole list, so ChannelManager keeps its previous channels.
            channelArray = jsonObject.getJSONArray("channel");
            int channelNumber = channelArray.length();
            JSONObject tempObject;
            ArrayList<ChannelInfo> channels = new ArrayList<ChannelInfo>();
            String tempStr = "";

            for (int i = 0; i < channelNumber; i++) {
                tempObject = (JSONObject) channelArray.get(i);
                ChannelInfo cInfo = new ChannelInfo();
                cInfo.channelId = tempObject.getString("name");
                // The discount is stored as text. For example, 95 becomes "95". A non-integer
                // value throws and drops the list.
                String disStr = String.valueOf(tempObject.getInt("discount"));
                cInfo.channelDiscount = disStr;
                cInfo.channelInfo = tempObject.getString("info");
                cInfo.channelPromotion = tempObject.optString("promotion");
                cInfo.channelSupplement = tempObject.optString("supplement");

                // sub_channel and channelname are optional. The missing name becomes "", and the
                // missing sub channel leaves the ChannelInfo default.
                if (tempObject.has("sub_channel"))
                    cInfo.busSubChannelId = tempObject.getString("sub_channel");

                tempStr = "";
                try {
                    tempStr = tempObject.getString("channelname");
                } catch (Exception e) {
                }

                cInfo.channelName = tempStr;
                if (cInfo.channelId.equals("bank")) {
                    cInfo.channelInfo = tempBankTipStr;
                }
                channels.add(cInfo);
            }

            ChannelManager.getInstance().updateChannels(channels);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户信息
     * 
     * @param messageBlock
     */
    private void applyUserInfo(JSONObject messageBlock) {
        // user_info with uin, uin_type, uin_len and codeindex is required; any missing key skips
        // both setters.
        try {
            messageBlock = messageBlock.getJSONObject("user_info");
            String sign = messageBlock.getString("uin");
            String nonce = messageBlock.getString("uin_type");
            int offset = messageBlock.getInt("uin_len");
            int keyIndex = messageBlock.getInt("codeindex");

            // Decryption uses the key at codeindex and keeps only the first uin_len characters.
            // For example, uin_len 5 on "123456789xyz" stores "12345". The sign is skipped when
            // uin is empty or codeindex is not below keys.length, but the nonce is still stored.
            if (!sign.equals("") && keyIndex < keys.length) {
                String qq = PayBuyController.decrypt(sign, keys[keyIndex]);
                String extras = qq.substring(0, offset);
                ReportParams.getInstance().setSign(extras);
            }
            ReportParams.getInstance().setNonce(nonce);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 租点标志
     * 
     * @param messageBlock
     */
    private void applyZyFlag(JSONObject messageBlock) {

        // 租点标志
        try {
            // is_zy must be readable as an int; a missing key only prints the stack trace.
            int isZy = messageBlock.getInt("is_zy");
            if (isZy == 1) {
                PayConfig.getInstance();
            } else {
                PayConfig.getInstance();
            }

            PayConfig.getInstance();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析session token
     * 
     * @param messageBlock
     */
    private void applySessionToken(JSONObject messageBlock) {

        try {
            // The token is kept under the timestamp field; a missing key leaves the earlier token
            // in place.
            String timestamp = messageBlock.getString("session_token");

            ReportParams.getInstance().setTimestamp(timestamp);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置支付结果是否上报
     * 
     * @param messageBlock
     */
    private void applyReportFlag(JSONObject messageBlock) {

        try {
            // Only "0" turns auto-report off. Any other value never turns it back on, so the
            // earlier setting stays.
            final String autoReportFlag = messageBlock.getString("is_report");
            if (autoReportFlag.equals("0")) {
                ReportParams.getInstance().setAutoReport(false);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 特殊费率处理
     * 
     * @param messageBlock
     */
    private void applySpecialRate(JSONObject messageBlock) {

        try {
            JSONObject specialRateObj = messageBlock.getJSONObject("special_rate");
            specialRateObj.getString(ReportParams.getInstance().getSandboxUrl());
            ReportParams.getInstance();
        } catch (final JSONException e) {
            ReportParams.getInstance();
        }
    }

    /**
     * 获取用于打开支付页面的url
     * 
     * @return 支付页面的url
     */
    public String getPayUrl() {
        // Empty unless a 1653 reply carried a decodable jsapi_default_payurl.
        return payUrl;
    }
    /**
     * 解析key是否需要重新获取
     * @param messageBlock
     * @return
     */
    private int applyChangeKey(JSONObject messageBlock) {
        // Returns the parsed is_change_key, or 0 when the key is missing or empty.
        int is_change_key = 0;
        try {
            String isChangeKeyStr = messageBlock.optString("is_change_key");
            if (!TextUtils.isEmpty(isChangeKeyStr)) {
                is_change_key = PayBuyController.parseIntSafe(isChangeKeyStr);
                if(is_change_key !=0){
                    ReportParams.getInstance();
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return is_change_key;
    }
    /**
     * 图片地址 logo
     * @param messageBlock
     * @return
     */
    private String encodeLogo(JSONObject messageBlock) {
        // Returns the form-encoded logo URL, where a space becomes "+" and "/" becomes "%2F". A
        // missing logo returns "".
        String logoUrl = "";
        try {
            logoUrl = messageBlock.getString("logo");
            logoUrl = URLEncoder.encode(logoUrl, "utf-8");
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return logoUrl;
    }
    /**
     * 底部MP提示信息
     * 
     * @param messageBlock
     */
    private void applyMpInfo(JSONObject messageBlock) {

        // 重置底部提示信息存根
        SortedMapHolder.getInstance().clearMap();
        // 底部提示信息
        try {
            JSONObject mpInfo = null;
            // The map was already cleared above, so a missing mp object leaves it empty rather
            // than showing stale tips.
            mpInfo = messageBlock.getJSONObject("mp");

            // firstsave_present_count is required; if it is missing, the map stays empty.
            int isUseInfo = mpInfo.getInt("firstsave_present_count");

            SortedMapHolder.getInstance();
            String presentLevelInfo = mpInfo.getString("present_level");
            // A JSON null comes back from getString as the text "null", which keeps the map empty;
            // any other text is passed to fillSortedMap.
            if (presentLevelInfo == null || presentLevelInfo.equals("null")) {
                SortedMapHolder.getInstance().clearMap();
            } else { // 用数据填充新的Map
                PayBuyController.fillSortedMap(presentLevelInfo, SortedMapHolder.getInstance().getSortedMap());
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
