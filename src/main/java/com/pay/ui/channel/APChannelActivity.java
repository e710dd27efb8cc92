/*
 * Shows the list of payment channels, lets the user pick one, and hands the pick either back to
 * the caller or on to the matching payment flow. On create it checks that payment data is valid,
 * builds the header, the balance area and the channel list, and may ask for channel balances. A
 * pick passes two coupon checks, then selectPayChannel, then dispatchChannelClick, which reports
 * the click and starts the flow for that channel id. Balance callbacks and bus-card updates
 * rewrite ChannelManager's data and then refresh the list. onActivityResult reports the traces it
 * gets back, then either opens the result screen or offers a recharge-success dialog.
 */
package com.pay.ui.channel;

import com.pay.tool.APDataInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pay.ui.common.APResultActivity;
import com.dorrario.qres.MR;

import java.util.ArrayList;

import app.pay.MemberInfo;
import app.pay.PayManager;

import com.pay.tool.APLog;
import unnamed.ChannelItemClickListener;
import unnamed.ChannelBackListener;
import unnamed.CouponExpectedDialogListener;
import unnamed.CouponFailChannelDialogListener;
import unnamed.ChannelBalanceCallback;
import unnamed.ResultCallback;
import unnamed.ChannelResultDialogListener;
import unnamed.ChannelCancelDialogListener;
import unnamed.ChannelSelectItemListener;
import unnamed.ChannelInfo;
import unnamed.ChannelManager;
import unnamed.ChannelListAdapter;
import unnamed.UiCommonMethod;
import unnamed.CustomDialog;
import unnamed.DialogBuilder;
import unnamed.PayConfig;
import unnamed.CouponManager;
import unnamed.ReportParams;
import unnamed.DataReportManager;
import unnamed.BuildFlags;
import unnamed.TenpayPayer;

/**
 * 功能：支付渠道的选择界面
 */
public class APChannelActivity extends APRecoChannelActivity {
    /**
     * Set from the extras of the last result in onActivityResult; used there for trace reports and
     * the result bundle.
     */
    private String payChannel = "";
    private String payChannelSubId = "";
    /**
     * Read from ReportParams.getBankType() at the start of each onActivityResult, before
     * reportTraces sends it with every trace record.
     */
    private String sessionKey = "";
    private ChannelListAdapter channelAdapter;
    /**
     * Public so that code outside this class can post to this screen; its message handling lives
     * in ChannelHandler.
     */
    public Handler uiHandler = new ChannelHandler(this);

    // 供外部监听器调用的入口
    public static void reportBackAndExit(APChannelActivity activity) {
        activity.reportBackAndExit();
    }

    public static void updateTenpayChannel(APChannelActivity activity, int remainMoney, int tBank, ArrayList tBankList) {
        activity.updateTenpayChannel(remainMoney, tBank, tBankList);
    }

    public static void checkPendingPayment(APChannelActivity activity, ChannelInfo channel) {
        activity.checkPendingPayment(channel);
    }

    public static void mergeBusCardInfo(APChannelActivity activity, ArrayList recoChannelList) {
        activity.mergeBusCardInfo(recoChannelList);
    }

    public static void selectPayChannel(APChannelActivity activity, ChannelInfo channel) {
        activity.selectPayChannel(channel);
    }

    /**
     * The order of steps matters: the window feature is requested before initContent calls
     * setContentView, and the channel list must exist before any balance query can refresh it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Continues only if the shared payment data is valid or debug reporting is on; otherwise
        // it closes at once and returns before any layout is set.
        if(!(APDataInterface.singleton().getDataValid() || ReportParams.getInstance().isDebugEnabled())){
            finish();
            UiCommonMethod.closeActivity(this);
            return;
        }
        getWindow();
        // Android only allows requestWindowFeature before the content view is set, so this must
        // run before initContent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        APLog.logInfo("host onCallback resChannel", " onCreate ");
        initRecoChannel(false);
        initContent();
        // Balances are queried only in non-debug builds, and only when at least one of the "bank",
        // "cft" or "kj" channels is present.
        if (!BuildFlags.isDebugBuild()
                && (ChannelManager.getInstance().hasChannel("bank")
                || ChannelManager.getInstance().hasChannel("cft")
                || ChannelManager.getInstance().hasChannel("kj"))) {
            //请求渠道余额
            queryAuthInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads saveType on every resume so the show report and any later click reports use the
        // current value, then refreshes the list with any data changed while paused.
        saveType = ReportParams.getInstance().getAmount();
        DataReportManager.getInstance().addRecord(
                "sdk.channellist.show", saveType);
        refreshListView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化界面
     */
    private void initContent() {
        // The header is set up first, then the balance area, then the list; all three look up
        // views in the layout set here.
        setContentView(MR.layout.ap_channel_list);
        saveType = ReportParams.getInstance().getAmount();
        initPayTypeButtons();
        initBalanceInfo();
        initChannelList();
    }

    /**
     * The adapter built here stays in channelAdapter, so refreshListView later only calls
     * notifyDataSetChanged. Clicks from this list go to ChannelItemClickListener.
     */
    private void initChannelList() {
        ArrayList<ChannelInfo> visChannels = ChannelManager.getInstance().getVisibleChannels();
        channelAdapter = new ChannelListAdapter(this, visChannels);
        ListView channelList = (ListView) findViewById(MR.id.channel_list);
        channelList.setAdapter(channelAdapter);
        channelList.setOnItemClickListener(new ChannelItemClickListener(this));
    }

    /**
     * 初始化账户余额信息，若支付信息带有authcode，则不显示余额
     */
    private void initBalanceInfo() {
        LinearLayout authLayout = (LinearLayout) findViewById(MR.id.balance_layout);
        String authCode = ReportParams.getInstance().getAuthCode();
        // The same test (non-empty auth code and cache enabled) appears in initPayTypeButtons and
        // selectPayChannel; when it holds, the screen only picks a channel and shows no balance.
        if (!TextUtils.isEmpty(authCode) && ReportParams.getInstance().isCacheEnabled()) {
            authLayout.setVisibility(View.GONE);
        } else {
            authLayout.setVisibility(View.VISIBLE);
            TextView account = (TextView) findViewById(MR.id.product_desc);
            account.setText(UiCommonMethod.buildDescription(ReportParams.getInstance().getSandboxUrl(), ReportParams.getInstance().getAmount()));

            TextView balance = (TextView) findViewById(MR.id.price_text);
            // Passes -1 to UiCommonMethod as the price argument, as initBalanceInfo does for the
            // currency label below.
            balance.setText(UiCommonMethod.getPriceText(this, -1));

            // Passes the same -1 argument to setCurrencyLabel, so the unit and label match the
            // price text above.
            UiCommonMethod.setCurrencyLabel(this, -1,
                    (TextView) findViewById(MR.id.price_unit),
                    (TextView) findViewById(MR.id.price_label));

            TextView gold = (TextView) findViewById(MR.id.gold_text);
            gold.setVisibility(View.GONE);

            TextView giftcard = (TextView) findViewById(MR.id.giftcard_text);
            giftcard.setVisibility(View.GONE);

            LinearLayout couponetip = (LinearLayout) findViewById(MR.id.coupon_tip_layout);
            couponetip.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化导航栏，若支付信息带有authcode，导航栏显示“请选择支付方式”
     */
    private void initPayTypeButtons() {
        ImageView backArrow = (ImageView) findViewById(MR.id.back_arrow);
        TextView payModel = (TextView) findViewById(MR.id.pay_mode_title);

        ImageView back = (ImageView) findViewById(MR.id.back_button);
        View split = findViewById(MR.id.title_split);
        String authCode = ReportParams.getInstance().getAuthCode();
        // In auth-code mode the title and the back arrow show and the plain back button is hidden;
        // in every other case it is the reverse.
        if (!TextUtils.isEmpty(authCode) && ReportParams.getInstance().isCacheEnabled()) {
            payModel.setVisibility(View.VISIBLE);
            payModel.setText("请选择支付方式");
            split.setVisibility(View.VISIBLE);
            backArrow.setVisibility(View.VISIBLE);
            back.setVisibility(View.INVISIBLE);
        } else {
            payModel.setVisibility(View.INVISIBLE);
            split.setVisibility(View.GONE);
            backArrow.setVisibility(View.INVISIBLE);
            back.setVisibility(View.VISIBLE);
        }
        // The back listener goes only on whichever back control was made visible just above, so
        // exactly one of the two reacts to taps.
        final ImageView button = (backArrow.getVisibility() == View.VISIBLE)
                ? backArrow : back;
        button.setOnClickListener(new ChannelBackListener(this));
    }

    /**
     * 选择支付渠道后的处理
     */
    private void checkPendingPayment(final ChannelInfo channel) {
        //已选择有效的抵扣券，且尚未回调时，弹确认框
        boolean couponExpectedCallback = CouponManager.getInstance().isWeChatCouponAvailable()
                && CouponManager.getInstance().isSelectedCouponUsable()
                && CouponManager.getInstance().isCouponEligibleForChannelCode(channel.channelId)
                && (CouponManager.getInstance().getSelectedCouponFlag() == 1);
        // First coupon check: a usable coupon that fits this channel code but has flag 1 prompts
        // the user before paying again. Flag 0 cases fall through to checkCouponSupport.
        if (couponExpectedCallback) {
            String warningContent = "请继续完成上一笔支付，若重新支付您将无法享受抵扣券优惠。";
            // The hard-coded text is a fallback that is kept if the string resource lookup throws.
            try {
                warningContent = getString(MR.string.coupon_callback_expected_tip);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DataReportManager.getInstance().addRecord("sdk.couponcallbackexpected.show", ReportParams.getInstance().getAmount());
            UiCommonMethod.showDialog2(this, warningContent, "取消", "重新支付", new CouponExpectedDialogListener(this, channel));
        } else {
            verifyCouponPayment(channel);
        }
    }

    /**
     * 验证卡券支付
     */
    private void verifyCouponPayment(ChannelInfo channel) {
        // Adds no check of its own and simply forwards to checkCouponSupport.
        checkCouponSupport(channel);
    }

    /**
     * 检查抵扣券是否支持此渠道
     */
    private void checkCouponSupport(final ChannelInfo channel) {
        //已选择有效的抵扣券，但此渠道不支持抵扣券时，弹确认框
        boolean supportCoupon = CouponManager.getInstance().isWeChatCouponAvailable()
                && CouponManager.getInstance().isSelectedCouponUsable()
                && CouponManager.getInstance().isCouponEligibleForChannelCode(channel.channelId) &&
                (CouponManager.getInstance().getSelectedCouponFlag() == 0) &&
                !CouponManager.getInstance().isCouponEligibleForChannel(channel.channelId);
        // Second coupon check: a usable coupon with flag 0 that fits the channel code but not this
        // channel gets a "pay at full price" confirmation. Every other case goes straight to
        // selectPayChannel.
        if (supportCoupon) {
            String warningContent = "该渠道暂不支持抵扣券，继续支付可用原价购买。";
            try {
                warningContent = getString(MR.string.coupon_channel_fail_tip);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DataReportManager.getInstance().addRecord("sdk.couponchannelfail.show", ReportParams.getInstance().getAmount());
            UiCommonMethod.showDialog2(this, warningContent, "返回", "确定", new CouponFailChannelDialogListener(this, channel));
        } else {
            selectPayChannel(channel);
        }
    }

    /**
     * 支付渠道回调处理
     */
    private void selectPayChannel(ChannelInfo channel) {
        String authCode = ReportParams.getInstance().getAuthCode();
        // In auth-code mode nothing is paid here: the chosen channel and sub-channel ids go back
        // to the caller in the result Intent, and the screen closes.
        if (!TextUtils.isEmpty(authCode) && ReportParams.getInstance().isCacheEnabled()) {
            Intent resData = new Intent();
            resData.putExtra("selectedChannelId", channel.channelId);
            resData.putExtra("selectedSubChannelId", channel.subChannelId);
            // The selection is returned with RESULT_CANCELED, not RESULT_OK, so the caller must
            // read the extras whatever the result code is.
            setResult(RESULT_CANCELED, resData);
            UiCommonMethod.closeActivity(this);
        } else {
            dispatchChannelClick(channel);
        }
    }

    /**
     * Matches channelId against fixed strings. Each match records a click with a numeric source
     * code (for example "kj" gives 3, "qdqb" 0, "qbqd" 11), sends an instant report with the same
     * code, and starts that channel's flow. An id that matches none does nothing.
     */
    private void dispatchChannelClick(ChannelInfo channel) {

        String channelId = channel.channelId;
        String subId = channel.subChannelId;
        // channelId is dereferenced directly, so each ChannelInfo passed here needs a non-null
        // channelId.
        if (channelId.equals("kj")) {
            DataReportManager.getInstance().addRecordWithExtra("sdk.channellist.click", saveType, null,
                    String.valueOf(3), null);
            DataReportManager.getInstance().sendRecordWithSource(
                    "sdk.channellist.clickinstant", String.valueOf(3));
            toQuickPay(saveType, null);
        } else if (channelId.equals("cft")) {
            //用户选择使用财付通支付
            DataReportManager.getInstance().addRecordWithExtra("sdk.channellist.click", saveType, null,
                    String.valueOf(1), null);
            DataReportManager.getInstance().sendRecordWithSource(
                    "sdk.channellist.clickinstant", String.valueOf(1));
            //优先判断余额是否足够，若财付通余额足够，则用财付通余额支付
            if (hasEnoughCftBalance()) {
                // Starts the "cft" flow only after hasEnoughCftBalance passes; otherwise the user
                // gets a toast and stays on the list.
                toTenpayPay(saveType, null);
            } else {
                UiCommonMethod.showDefaultToast(APChannelActivity.this, "你的财付通余额不足", null, true);
            }
        } else if (channelId.equals("qdqb")) {
            DataReportManager.getInstance().addRecordWithExtra("sdk.channellist.click", saveType, null,
                    String.valueOf(0), null);
            DataReportManager.getInstance().sendRecordWithSource(
                    "sdk.channellist.clickinstant", String.valueOf(0));
            // "qdqb" and "qbqd" use the same launcher and differ only in the second argument, 0 or
            // 11, which matches their source codes.
            toQbPay(saveType, 0, null);
        } else if (channelId.equals("qbqd")) {
            DataReportManager.getInstance().addRecordWithExtra("sdk.channellist.click", saveType, null,
                    String.valueOf(11), null);
            DataReportManager.getInstance().sendRecordWithSource(
                    "sdk.channellist.clickinstant", String.valueOf(11));
            toQbPay(saveType, 11, null);
        } else if (channelId.equals("bank")) {
            // The "bindBank" sub-id is reported as "addbank" instead of code 2, but both cases
            // call toBankPay with the sub-id.
            if (subId != null && subId.equals("bindBank")) // 用户选择添加银行卡
            {
                DataReportManager.getInstance().addRecordWithExtra("sdk.channellist.click", saveType, null,
                        "addbank", null);
                DataReportManager.getInstance().sendRecordWithSource("sdk.channellist.clickinstant",
                        "addbank");
            } else // 用户选择其他银行卡
            {
                DataReportManager.getInstance().addRecordWithExtra("sdk.channellist.click", saveType, null,
                        String.valueOf(2), null);
                DataReportManager.getInstance().sendRecordWithSource("sdk.channellist.clickinstant",
                        String.valueOf(2));
            }
            toBankPay(saveType, subId, null);
        } else if (channelId.equals("qqwallet")) {
            //用户选择QQ钱包支付
            DataReportManager.getInstance().addRecordWithExtra("sdk.channellist.click", saveType, null,
                    String.valueOf(16), null);
            DataReportManager.getInstance().sendRecordWithSource(
                    "sdk.channellist.clickinstant", String.valueOf(16));
            toQQWalletPay(saveType, subId, null);
        } else if (channelId.equals("mcard")) {
            DataReportManager.getInstance().addRecordWithExtra("sdk.channellist.click", saveType, null,
                    String.valueOf(5), null);
            DataReportManager.getInstance().sendRecordWithSource("sdk.channellist.clickinstant",
                    String.valueOf(5));

            // In sandbox mode the mobile-card flow gets mode 1 when ReportParams.getErrorCode() is
            // at least getPriceFen(5), and mode 0 otherwise. Outside sandbox mode it always gets
            // 0.
            if (ReportParams.getInstance().isSandboxEnabled()) {
                if(ReportParams.getInstance().getErrorCode() >= UiCommonMethod.getPriceFen(5)){
                    toMobileCardPay(1);
                }
                else{
                    toMobileCardPay(0);
                }
            } else {
                toMobileCardPay(0);
            }
        } else if (channelId.equals("zalberia")) {
            DataReportManager.getInstance().addRecordWithExtra("sdk.channellist.click", saveType, null,
                    String.valueOf(6), null);
            DataReportManager.getInstance().sendRecordWithSource("sdk.channellist.clickinstant",
                    String.valueOf(6));

            // "zalberia" and "qqcard" also send a single "show.now" record before their flow
            // opens.
            DataReportManager.getInstance().sendSingleRecord("sdk.zalberia.show.now");

            toZalbeRia();
        } else if (channelId.equals("qqcard")) {
            DataReportManager.getInstance().addRecordWithExtra("sdk.channellist.click", saveType, null,
                    String.valueOf(4), null);
            DataReportManager.getInstance().sendRecordWithSource(
                    "sdk.channellist.clickinstant", String.valueOf(4));

            DataReportManager.getInstance().sendSingleRecord("sdk.qcard.show.now");

            toQCardPay();

        } else if (channelId.equals("yb")) {
            DataReportManager.getInstance().addRecordWithExtra("sdk.channellist.click", saveType, null,
                    String.valueOf(7), null);
            DataReportManager.getInstance().sendRecordWithSource(
                    "sdk.channellist.clickinstant", String.valueOf(7));
            toYbPay(saveType, null);
        } else if (channelId.equals("gold_coupons")) {
            //用户选择黄金券支付
            DataReportManager.getInstance().addRecordWithExtra("sdk.channellist.click", saveType, null,
                    String.valueOf(9), null);
            DataReportManager.getInstance().sendRecordWithSource("sdk.channellist.clickinstant",
                    String.valueOf(9));
            toGoldCouponPay(saveType, null);
        } else if (channelId.equals("wechat")) {
            //用户选择微信支付
            DataReportManager.getInstance().addRecordWithExtra("sdk.channellist.click", saveType, null,
                    String.valueOf(8), null);
            DataReportManager.getInstance().sendRecordWithSource("sdk.channellist.clickinstant",
                    String.valueOf(8));
            toWechatPay(saveType, null);
        }
    }

    /**
     * Starts an async balance request, with ChannelBalanceCallback as the receiver. Any exception
     * while building or starting the request is printed and ignored, and the list keeps its
     * current data.
     */
    private void queryAuthInfo() {
        try {
            TenpayPayer payer = new TenpayPayer(this);
            payer.requestTenpayData(new ChannelBalanceCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the "cft" and bank entries in ChannelManager from a balance reply, then refreshes
     * the list. If anything throws, the error is printed and the list is left as it was.
     */
    private void updateTenpayChannel(int remainMoney, int tBank, ArrayList<ChannelInfo> tBankList) {
        APLog.logInfo("APChannelActivity", "updateTenpayChannel size:" + ((null == tBankList) ? "null" : tBankList.size()));
        try {
            String schLow = "使用银行卡";
            String remainMoneyTxt = "0.00";

            // The balance text is formatted from tBank only when remainMoney is 1, 2 or 3; any
            // other status shows "0.00".
            if (remainMoney == 1
                    || remainMoney == 2
                    || remainMoney == 3){
                remainMoneyTxt = UiCommonMethod.formatFen(tBank, 1);
            }
            // The bank entry label reads "use other bank card" only when at least one bound card
            // came back; a null or empty list keeps the default label.
            if (tBankList != null && tBankList.size() > 0) {
                schLow = "使用其他银行卡";
            }
            ChannelManager.getInstance().updateTenpay2(tBankList, remainMoneyTxt, schLow);
            //余额刷新过来之后，更新界面
            refreshListView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断财付通账户余额是否足够
     */
    private boolean hasEnoughCftBalance() {
        // Defaults to true: a missing "cft" channel, a balance text that does not start with a
        // digit, or any exception all leave the user free to continue. do/while(false) lets break
        // jump to the return.
        boolean result = true;
        do {
            try {
                ChannelInfo channelInfo = ChannelManager.getInstance().findChannelById("cft");
                if (channelInfo == null) {
                    break;
                }
                // The stored balance is converted from yuan text to fen only if it starts with a
                // digit, so placeholder text skips the check.
                if (!TextUtils.isEmpty(channelInfo.channelInfo) && Character.isDigit((channelInfo.channelInfo.charAt(0)))) {
                    int curAmount = UiCommonMethod.yuanToFen(channelInfo.channelInfo);
                    //按折扣比例计算需支付的金额
                    String channelAmount = channelInfo.channelDiscount;
                    // The required amount starts as the full price in fen from getPriceFen(-1),
                    // and the steps below may lower it.
                    int genAmount = UiCommonMethod.getPriceFen(-1);
                    if (channelAmount != null && !channelAmount.equals("")
                            && !channelAmount.equals("100")) {
                        // Applies the percent discount; the compound assignment truncates the
                        // float back to int. Example: 1000 fen at discount "80" gives 1000 × 0.8 =
                        // 800 fen. An empty string or "100" leaves the price unchanged.
                        genAmount *= (Integer.valueOf(channelAmount).intValue()) / 100.f;
                    }
                    // When saveType is 2 or 3, a custom amount from getRetryTimes() replaces the
                    // discounted price, but only if it is above 0 and below the full price.
                    if (saveType == 3
                            || saveType == 2) {
                        int customestPr = ReportParams.getInstance().getRetryTimes();
                        int maxPr = UiCommonMethod.getPriceFen(-1);
                        if (customestPr > 0 && customestPr < maxPr) {
                            genAmount = customestPr;
                        }
                    }
                    //校验余额
                    if (curAmount < ((genAmount < 1) ? 1 : genAmount)) {
                        // The balance must cover at least 1 fen, so a price that rounds to 0 still
                        // needs a positive balance.
                        result = false;
                    }
                } else {
                    APLog.logDebug("checkCftBalance", "checkCftBalance() channelInfo.channelInfo = " + channelInfo.channelInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
        return result;
    }

    /**
     * The hardware back key is consumed so it follows the same report-then-close path as the
     * on-screen back control.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            reportBackAndExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 合并buscard渠道信息
     *
     * @param recoChannelList 渠道列表
     */
    private void mergeBusCardInfo(ArrayList<ChannelInfo> recoChannelList) {
        // A null or empty list returns at once and leaves the stored bus channels and the list
        // view unchanged.
        if (recoChannelList == null || recoChannelList.size() == 0) {
            return;
        }

        try {
            // For each new bus card, copies reserve from every stored "buscard" entry that equals
            // it; if several match, the last one wins. The new list then replaces the stored one
            // and the view is refreshed.
            ArrayList<ChannelInfo> originalChannelLst = ChannelManager.getInstance().getChannelsById("buscard");
            for (ChannelInfo reco : recoChannelList) {
                for (ChannelInfo channel : originalChannelLst) {
                    if (reco.equals(channel)) {
                        //相同的卡
                        reco.reserve = channel.reserve;
                    }
                }
            }
            ChannelManager.getInstance().updateBusChannels(recoChannelList);
            refreshListView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each segment of traces is sent as its own record with the current sessionKey and channel
     * ids. Any exception, for example a null traces, is silently ignored.
     */
    private void reportTraces(String traces, String payChannelId, String payChannelSubId) {
        try {
            // split takes a regex, so the pipe is escaped to match it literally. "a|b" gives two
            // records; an empty middle segment still gives a record, while trailing empty ones are
            // dropped.
            String[] paths = traces.split("\\|");
            int nameId = ReportParams.getInstance().getAmount();
            for (int i = 0; i < paths.length; i++) {
                String recordName = paths[i];
                DataReportManager.getInstance().addRecordWithExtra(recordName, nameId, sessionKey, payChannelId, payChannelSubId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * All results report their traces, but only resultCode 1 moves on. It then chooses between the
     * result screen and the recharge dialog, depending on whether costModel (2 or 3) matches
     * PayManager's payStatus.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        APLog.logInfo("host onCallback APBusChannelActivity", "onActivityResult");
        // sessionKey is refreshed before reportTraces runs, so the trace records carry this
        // result's value.
        sessionKey = ReportParams.getInstance().getBankType();
        String realBalance = "";

        if (data != null) {
            String traces = data.getStringExtra("traces");
            realBalance = data.getStringExtra("balance");

            payChannel = data.getStringExtra("payChannel");
            payChannelSubId = data.getStringExtra("payChannelSubId");

            if (traces != null && !traces.equals("")) {
                reportTraces(traces, payChannel, payChannelSubId);
            }
        }
        // Result codes other than 1 leave the user on the channel list; trace reports have already
        // been sent above.
        if (resultCode == 1) {
            int payStatus = PayManager.getInstance().payStatus;
            int costModel = ReportParams.getInstance().getAmount();
            // For costModel 2 or 3, a payStatus equal to costModel opens the result screen; a
            // different payStatus means only a recharge finished, so the user is asked whether to
            // go on and pay.
            if (costModel == 3
                    || costModel == 2) {
                if (costModel == payStatus) {
                    //支付
                    Bundle bundle = new Bundle();
                    bundle.putInt("saveType", saveType);
                    bundle.putInt("channel", ReportParams.getInstance().getStatusCode());
                    bundle.putString("balance", realBalance);
                    bundle.putString("payChannelSubId", payChannelSubId);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtras(bundle);
                    resultIntent.setClass(APChannelActivity.this, APResultActivity.class);
                    UiCommonMethod.startActivityWithAnim(this, resultIntent);
                } else {
                    //充值成功后，弹框提示用户充值成功是否继续支付
                    showRechargeSuccessDialog();
                }
            } else {
                //支付
                Bundle bundle = new Bundle();
                bundle.putInt("saveType", saveType);
                bundle.putInt("channel", ReportParams.getInstance().getStatusCode());
                bundle.putString("balance", realBalance);
                bundle.putString("payChannelSubId", payChannelSubId);
                Intent resultIntent = new Intent();
                resultIntent.putExtras(bundle);
                resultIntent.setClass(APChannelActivity.this, APResultActivity.class);
                UiCommonMethod.startActivityWithAnim(this, resultIntent);
            }
        }
    }

    /**
     * Builds a "recharged X, pay Y?" title from ReportParams and PayManager. The confirm button's
     * listener gets payStatus, and the cancel button gets ChannelResultDialogListener.
     */
    private void showRechargeSuccessDialog() {
        int data = PayManager.getInstance().payStatus;
        int costModel = ReportParams.getInstance().getAmount();
        String extra = ReportParams.getInstance().getExtraInfo();
        int filerType = ReportParams.getInstance().getReportType();
        int extraInfo = 0;
        int tag = 0;
        try {
            // A non-numeric or null extra leaves extraInfo at 0, so the report type below gets
            // only filerType.
            extraInfo = Integer.valueOf(extra);
        } catch (Exception e) {
        }
        // Scales the recharged amount by 100 with tag 11 when costModel is 3, and by 10 with tag 0
        // otherwise. Example: extra "5" with costModel 3 adds 500 to the report type.
        if (costModel == 3) {
            extraInfo *= 100;
            tag = 11;
        } else {
            extraInfo *= 10;
            tag = 0;
        }
        // Changes shared ReportParams state before the dialog is shown, whatever the user then
        // chooses.
        ReportParams.getInstance().setReportType(extraInfo + filerType);
        DialogBuilder dialog = new DialogBuilder(APChannelActivity.this);
        StringBuffer sb = new StringBuffer();
        sb.append("已成功充值").append(extra);

        String money = UiCommonMethod.getCurrencyUnit(saveType);

        sb.append(money);
        sb.append(",");
        sb.append("是否支付").append(UiCommonMethod.formatPrice
                (PayManager.getInstance().payStatus,
                        ReportParams.getInstance().getServerUrl(),
                        tag)).append(money).append("购买");
        // Appends extra text for payStatus 0, 1, 4 and 5 only; any other value leaves the title
        // ending at "购买".
        switch (data) {
            case 0:
                sb.append(ReportParams.getInstance().getServerUrl());
                sb.append(ReportParams.getInstance().getRemark());
                sb.append(ReportParams.getInstance().getSessionKey());
                break;
            case 1:
                if (PayConfig.getInstance().isEnabled()) {
                    sb.append(ReportParams.getInstance().getServerUrl());
                    sb.append(ReportParams.getInstance().getRemark());
                }
                sb.append(ReportParams.getInstance().getPayMode());
                break;
            case 4:
                sb.append(ReportParams.getInstance().getServerUrl()).append("个月").append(
                        ReportParams.getInstance().getCurrency());
                break;
            case 5:
                if (MemberInfo.getInstance().getMemberStatus() == MemberInfo.MemberStatus.MEMBER) {
                    sb.append(ReportParams.getInstance().getCurrency());
                } else {
                    sb.append(ReportParams.getInstance().getCurrency() + "x" + ReportParams.getInstance().getServerUrl());
                }
                break;
        }
        dialog.setTitle(sb.toString());
        dialog.setPositiveButton("支付", new ChannelCancelDialogListener(APChannelActivity.this, data));
        dialog.setNegativeButton("取消", new ChannelResultDialogListener(APChannelActivity.this));
        // create may return null, in which case no dialog appears and the screen stays as it is.
        CustomDialog custom = dialog.create();
        if (null != custom)
            custom.show();
    }

    /**
     * Reloads visible channels from ChannelManager; exceptions are logged as a warning and the
     * current view is kept.
     */
    private void refreshListView() {
        //从渠道列表中更新数据至listView
        APLog.logDebug("APChannelActivity", "refreshListView()");

        try {
            ArrayList<ChannelInfo> drawChannelList = ChannelManager.getInstance().getVisibleChannels();
            // The adapter is built here only when initChannelList has not set one. In that case
            // clicks go to ChannelSelectItemListener rather than ChannelItemClickListener.
            if (channelAdapter == null) {
                channelAdapter = new ChannelListAdapter(APChannelActivity.this, drawChannelList);
                ListView channelList = (ListView) findViewById(MR.id.channel_list);
                channelList.setAdapter(channelAdapter);
                channelList.setOnItemClickListener(new ChannelSelectItemListener(APChannelActivity.this));
            } else {
                // With an adapter already set, drawChannelList is not passed on; only
                // notifyDataSetChanged is called.
                channelAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            APLog.logWarn("APChannelActivity", "refreshListView()  crash e= " + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * 刷新余额显示
     */
    public void refreshBalance() {
        // Runs initBalanceInfo again, so it re-applies the same auth-code test as on create.
        initBalanceInfo();
    }

    /**
     * Records the back event with saveType before closing, for both the back key and the title
     * back controls.
     */
    private void reportBackAndExit() {
        DataReportManager.getInstance().addRecord("sdk.channellist.back", saveType);
        UiCommonMethod.closeActivity(APChannelActivity.this);
    }
}
