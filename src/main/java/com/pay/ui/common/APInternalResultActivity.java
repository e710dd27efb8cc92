/*
 * Shows a waiting page after a payment is submitted, asks the server for the order status on
 * channel 6 or 5, and turns the outcome into one of several panels plus report events. onCreate
 * reads the pay kind from ReportParams and the channel from the intent, builds the view and starts
 * a 61-second countdown with an animated loading icon. The timer, network callback and click
 * listener classes receive this activity and reach its private state and outcome handlers through
 * the static accessors. Each outcome handler sets resultState. When the user leaves, reportBack
 * combines resultState with PayManager's payStatus to report the final result.
 */
package com.pay.ui.common;

import com.dorrario.qres.MR;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pay.ui.channel.APRecoChannelActivity;
import com.pay.ui.channel.APMCardInputActivity;
import com.pay.tool.APDataInterface;

import app.pay.PayManager;

import com.pay.network.modle.APQueryMcardStatusAns;
import unnamed.CopyOrderClickListener;
import unnamed.DataReportManager;
import com.pay.http.APNetworkManager;
import unnamed.PayBuyController;
import unnamed.RechargeClickListener;
import unnamed.ReportParams;
import unnamed.ResultCountdownTimer;
import unnamed.ResultPayCallback;
import unnamed.ResultQueryCallback;
import unnamed.ResultRetryClickListener;
import unnamed.UiCommonMethod;

public class APInternalResultActivity extends APRecoChannelActivity {
    /**
     * Created on the first startCountdown and reused afterwards, so a later start() restarts the
     * same timer. It stays null if onCreate exits early, which stopCountdown allows for.
     */
    private CountDownTimer countDownTimer;
    private ImageView loadingIcon;
    private Animation fadeAnimation;
    /**
     * Starts at 60 and is changed only through setTimeRemaining by the helper classes. Every
     * outcome and back report appends it as timeRemaining=N.
     */
    private int timeRemaining = 60;
    /** The pay kind of the order this page waits for (ReportParams' amount when the page opened). */
    private int amount = 0;
    /**
     * Read from the intent extra "channel", defaulting to 6. Only 6 and 5 start a status query,
     * and 5 also selects the first timeout wording.
     */
    private int channel;
    /**
     * Assigned only through setStatusText; onNoBalance looks up its own status_text view instead
     * of using this field.
     */
    private TextView statusText;
    /**
     * Stays "delay" until an outcome handler sets "success", "failed", "error" or "timeout".
     * reportBack sends it as state=... and uses it to pick the final report.
     */
    private String resultState = "delay";

    /**
     * These code strings are read only through the static getters below; nothing in this class
     * compares against them.
     */
    private String code1001 = "1001";
    private String code1002 = "1002";

    private String code1004 = "1004";
    private String code1010 = "1010";
    private String code1013 = "1013";
    private String code1015 = "1015";

    private String code1 = "1";
    private String codeMinus1 = "-1";

    private String code999 = "999";
    private String code1006 = "1006";

    private String code2 = "2";
    private String code1003 = "1003";
    private String code1005 = "1005";
    private String code1008 = "1008";
    private String code1009 = "1009";
    private String code1012 = "1012";
    private String code4 = "4";
    private String code9 = "9";
    private String code1007 = "1007";
    private String code1011 = "1011";
    private String code3 = "3";
    private String code5 = "5";
    private String code6 = "6";
    private String code7 = "7";

    // Accessors used by the timer, callback and listener classes.
    public static int getTimeRemaining(APInternalResultActivity activity) {
        return activity.timeRemaining;
    }

    public static int setTimeRemaining(APInternalResultActivity activity, int timeRemaining) {
        activity.timeRemaining = timeRemaining;
        return timeRemaining;
    }

    public static ImageView getLoadingIcon(APInternalResultActivity activity) {
        return activity.loadingIcon;
    }

    public static TextView getStatusText(APInternalResultActivity activity) {
        return activity.statusText;
    }

    public static TextView setStatusText(APInternalResultActivity activity, TextView statusText) {
        activity.statusText = statusText;
        return statusText;
    }

    public static String getCode1006(APInternalResultActivity activity) {
        return activity.code1006;
    }

    public static void callOnSuccess(APInternalResultActivity activity) {
        activity.onSuccess();
    }

    public static void callOnNoBalance(APInternalResultActivity activity, APQueryMcardStatusAns balanceInfo) {
        activity.onNoBalance(balanceInfo);
    }

    public static void callOnFailed(APInternalResultActivity activity, String message) {
        activity.onFailed(message);
    }

    public static int getAmount(APInternalResultActivity activity) {
        return activity.amount;
    }

    public static String getCode2(APInternalResultActivity activity) {
        return activity.code2;
    }

    public static void callQueryOrderStatus(APInternalResultActivity activity) {
        activity.queryOrderStatus();
    }

    public static void callOnError(APInternalResultActivity activity, String message) {
        activity.onError(message);
    }

    public static int getCurrentAmount(APInternalResultActivity activity) {
        // Returns the same field as getAmount.
        return activity.amount;
    }

    public static String getCode1001(APInternalResultActivity activity) {
        return activity.code1001;
    }

    public static void callOnTimeout(APInternalResultActivity activity) {
        activity.onTimeout();
    }

    public static void callShowOrderNumber(APInternalResultActivity activity, String orderId) {
        activity.showOrderNumber(orderId);
    }

    public static int getChannel(APInternalResultActivity activity) {
        return activity.channel;
    }

    public static String getCode1002(APInternalResultActivity activity) {
        return activity.code1002;
    }

    public static String getCode1004(APInternalResultActivity activity) {
        return activity.code1004;
    }

    public static String getCode1010(APInternalResultActivity activity) {
        return activity.code1010;
    }

    public static String getCode1013(APInternalResultActivity activity) {
        return activity.code1013;
    }

    public static String getCode1015(APInternalResultActivity activity) {
        return activity.code1015;
    }

    public static String getCode1(APInternalResultActivity activity) {
        return activity.code1;
    }

    public static String getCodeMinus1(APInternalResultActivity activity) {
        return activity.codeMinus1;
    }

    public static String getCode999(APInternalResultActivity activity) {
        return activity.code999;
    }

    public static String getCode1007(APInternalResultActivity activity) {
        return activity.code1007;
    }

    public static String getCode1011(APInternalResultActivity activity) {
        return activity.code1011;
    }

    public static String getCode3(APInternalResultActivity activity) {
        return activity.code3;
    }

    public static String getCode1003(APInternalResultActivity activity) {
        return activity.code1003;
    }

    public static String getCode1005(APInternalResultActivity activity) {
        return activity.code1005;
    }

    public static String getCode1008(APInternalResultActivity activity) {
        return activity.code1008;
    }

    public static String getCode1009(APInternalResultActivity activity) {
        return activity.code1009;
    }

    public static String getCode1012(APInternalResultActivity activity) {
        return activity.code1012;
    }

    public static String getCode4(APInternalResultActivity activity) {
        return activity.code4;
    }

    public static String getCode9(APInternalResultActivity activity) {
        return activity.code9;
    }

    public static String getCode5(APInternalResultActivity activity) {
        return activity.code5;
    }

    public static String getCode6(APInternalResultActivity activity) {
        return activity.code6;
    }

    public static String getCode7(APInternalResultActivity activity) {
        return activity.code7;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Leaves at once unless the payment data is valid or debug mode is on. Because the view
        // and timer are never built in that case, onDestroy's stopCountdown must tolerate nulls.
        if (!(APDataInterface.singleton().getDataValid() || ReportParams.getInstance().isDebugEnabled())) {
            finish();
            UiCommonMethod.closeActivity(this);
            return;
        }

        UiCommonMethod.dismissWaitDialogs();
        // Captured once here. reportBack, by contrast, re-reads ReportParams' amount when the user
        // leaves.
        amount = ReportParams.getInstance().getAmount();
        APMCardInputActivity.needClearInput = true;

        Intent intent = getIntent();
        // Without the extra, the page behaves as channel 6 and queries with the HF order id.
        channel = intent.getIntExtra("channel", 6);

        initView();

        // The show event has no extra text, unlike the outcome events, which carry timeRemaining.
        DataReportManager.getInstance().addRecordWithExtra("sdk.result.query.show", amount,
                ReportParams.getInstance().getPrepayId(), String.valueOf(channel), null);
    }

    @Override
    public void onDestroy() {
        // Cancels the timer before teardown, so no tick or finish callback reaches a destroyed
        // activity.
        stopCountdown();
        super.onDestroy();
    }

    private void initView() {
        setContentView(MR.layout.internal_result_activity);
        initTitleBar();

        // An amount of 0 selects the default header; any other value, including 1, selects the
        // other header.
        String headerText = amount == 0 ? getString(MR.string.result_header_default) : getString(MR.string.result_header_other);
        TextView headerView = (TextView) findViewById(MR.id.result_header_text);
        headerView.setText(headerText);

        showLayout(1);
        startCountdown();
    }

    private void queryOrderStatus() {
        // Channel 6 queries the HF order id with a ResultPayCallback. Channel 5 queries the Tel
        // order id with a ResultQueryCallback. Any other channel sends no request, so only the
        // countdown can end the wait.
        if (channel == 6) {
            APNetworkManager.getInstance().queryHFStatus(APDataInterface.singleton().getHfOrderID(), new ResultPayCallback(this));
        } else if (channel == 5) {
            APNetworkManager.getInstance().queryMcardStatus(APDataInterface.singleton().getTelOrderID(), new ResultQueryCallback(this));
        }
    }

    /**
     * Hides all four panels first, so at most one group shows: 1 loading, 2 result, 3 error plus
     * info. An unknown id falls back to loading.
     */
    private void showLayout(int layoutId) {
        LinearLayout loadingLayout = (LinearLayout) findViewById(MR.id.loading_layout);
        LinearLayout resultLayout = (LinearLayout) findViewById(MR.id.result_layout);
        LinearLayout errorLayout = (LinearLayout) findViewById(MR.id.error_layout);
        LinearLayout infoLayout = (LinearLayout) findViewById(MR.id.info_layout);

        loadingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);

        if (layoutId == 1) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else if (layoutId == 2) {
            resultLayout.setVisibility(View.VISIBLE);
        } else if (layoutId == 3) {
            errorLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    private void startCountdown() {
        showLayout(1);
        if (countDownTimer == null) {
            // Per Android's CountDownTimer, 61000 ms is the total run and 1000 ms the tick
            // interval, giving about one tick per second.
            countDownTimer = new ResultCountdownTimer(this, 61000L, 1000L);
        }
        countDownTimer.start();
        // Looked up and loaded lazily, so repeated startCountdown calls reuse the same view and
        // animation.
        if (loadingIcon == null) {
            loadingIcon = (ImageView) findViewById(MR.id.loading_icon);
        }
        if (fadeAnimation == null) {
            fadeAnimation = AnimationUtils.loadAnimation(this, MR.anim.loading_animation);
        }
        loadingIcon.startAnimation(fadeAnimation);
    }

    private void stopCountdown() {
        // Both guards matter when onCreate returned early or the countdown never started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
        }
    }

    private void onSuccess() {
        // Keeps the loading panel up while APResultActivity opens with the same channel extra.
        // This activity is not finished here, so it stays in the back stack.
        showLayout(1);
        stopCountdown();
        resultState = "success";
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putInt("channel", channel);
        intent.putExtras(extras);
        intent.setClass(this, APResultActivity.class);
        UiCommonMethod.startActivityWithAnim(this, intent);
        DataReportManager.getInstance().addRecordWithExtra("sdk.result.query.success", amount,
                ReportParams.getInstance().getPrepayId(), String.valueOf(channel), "timeRemaining=" + timeRemaining);
    }

    private void onFailed(String message) {
        // Shows the result panel with the failed icon and the message.
        showLayout(2);
        stopCountdown();
        resultState = "failed";
        showResultText(true, message);
        DataReportManager.getInstance().addRecordWithExtra("sdk.result.query.failure", amount,
                ReportParams.getInstance().getPrepayId(), String.valueOf(channel), "timeRemaining=" + timeRemaining);
    }

    private void onError(String message) {
        showLayout(2);
        stopCountdown();
        resultState = "error";
        // With an empty or null message the result panel is shown, but its icons and texts are
        // left as they were.
        if (!TextUtils.isEmpty(message)) {
            showResultText(false, message);
        }
        DataReportManager.getInstance().addRecordWithExtra("sdk.result.query.error", amount,
                ReportParams.getInstance().getPrepayId(), String.valueOf(channel), "timeRemaining=" + timeRemaining);
    }

    private void onTimeout() {
        showLayout(2);
        // Channel 5 says the query timed out without finding the payment result. Other channels
        // advise watching for the operator's SMS notice. Unlike the other handlers, this one also
        // reveals timeout_info_layout.
        String timeoutMessage = channel == 5
            ? "查询超时，未查询到您的支付结果"
            : "查询超时，建议关注运营商短信通知";
        View errorIcon = findViewById(MR.id.error_icon);
        View failedIcon = findViewById(MR.id.failed_icon);
        TextView errorText = (TextView) findViewById(MR.id.error_text);
        TextView failedText = (TextView) findViewById(MR.id.failed_text);
        errorIcon.setVisibility(View.VISIBLE);
        failedIcon.setVisibility(View.GONE);
        failedText.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(timeoutMessage);
        LinearLayout infoLayout = (LinearLayout) findViewById(MR.id.timeout_info_layout);
        infoLayout.setVisibility(View.VISIBLE);
        resultState = "timeout";
        DataReportManager.getInstance().addRecordWithExtra("sdk.result.query.timeout", amount,
                ReportParams.getInstance().getPrepayId(), String.valueOf(channel), "timeRemaining=" + timeRemaining);
    }

    private void onNoBalance(APQueryMcardStatusAns balanceInfo) {
        showLayout(3);
        stopCountdown();
        DataReportManager.getInstance().addRecordWithExtra("sdk.result.query.nobalance", amount,
                ReportParams.getInstance().getPrepayId(), String.valueOf(channel), "timeRemaining=" + timeRemaining);
        resultState = "error";

        // parseIntSafe turns each server field into an int before the sign checks below.
        int balance = PayBuyController.parseIntSafe(balanceInfo.getBalance());
        int total = PayBuyController.parseIntSafe(balanceInfo.getTotal());
        int frozen = PayBuyController.parseIntSafe(balanceInfo.getFrozen());

        // A negative balance is replaced by the discounted price of the current amount, computed
        // with the sandbox URL and 5, minus the frozen amount. For example, a discounted price of
        // 1000 and frozen 200 give a balance of 800.
        if (balance < 0) {
            balance = UiCommonMethod.getDiscountedPrice(
                    ReportParams.getInstance().getAmount(),
                    ReportParams.getInstance().getSandboxUrl(),
                    5) - frozen;
        }

        // All three values are formatted with the same -1 argument before display.
        String balanceText = UiCommonMethod.formatFen(balance, -1);
        String totalText = UiCommonMethod.formatFen(total, -1);
        String frozenText = UiCommonMethod.formatFen(frozen, -1);

        LinearLayout totalLayout = (LinearLayout) findViewById(MR.id.total_layout);
        TextView totalView = (TextView) findViewById(MR.id.total_text);
        LinearLayout frozenLayout = (LinearLayout) findViewById(MR.id.frozen_layout);
        TextView frozenView = (TextView) findViewById(MR.id.frozen_text);
        LinearLayout balanceLayout = (LinearLayout) findViewById(MR.id.balance_layout);
        TextView balanceView = (TextView) findViewById(MR.id.balance_text);
        TextView statusView = (TextView) findViewById(MR.id.status_text);
        Button rechargeButton = (Button) findViewById(MR.id.recharge_button);

        // Each row is shown only for a value above zero. For example, total 0, frozen 200 and
        // balance 500 hide the total row and show the frozen and balance rows.
        if (total > 0) {
            totalLayout.setVisibility(View.VISIBLE);
            totalView.setText(totalText + "元");
        } else {
            totalLayout.setVisibility(View.GONE);
        }

        if (frozen > 0) {
            frozenLayout.setVisibility(View.VISIBLE);
            frozenView.setText(frozenText + "元");
        } else {
            frozenLayout.setVisibility(View.GONE);
        }

        // The recharge button appears only when some balance remains.
        if (balance > 0) {
            balanceLayout.setVisibility(View.VISIBLE);
            balanceView.setText(balanceText + "元");
            rechargeButton.setVisibility(View.VISIBLE);
            rechargeButton.setOnClickListener(new RechargeClickListener(this));
        } else {
            balanceLayout.setVisibility(View.GONE);
            rechargeButton.setVisibility(View.GONE);
        }

        // For pay kind 1 the recharge button is always hidden and the status text shown,
        // overriding the balance check above.
        if (amount == 1) {
            rechargeButton.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
        }
    }

    private void initTitleBar() {
        APHead titleBar = (APHead) findViewById(MR.id.title_head);
        titleBar.setTitle("交易详情");
        titleBar.setLBtnVisible(false);
        // Title means "transaction details"; the back button is hidden, and the right button
        // labelled "close" gets a ResultRetryClickListener.
        titleBar.setRBtn("关闭", new ResultRetryClickListener(this));
    }

    /**
     * isFailed shows the failed icon and text; otherwise the error icon and text are shown. In
     * both cases the other pair is hidden, so only one message is visible.
     */
    private void showResultText(boolean isFailed, String message) {
        showLayout(2);
        View errorIcon = findViewById(MR.id.error_icon);
        View failedIcon = findViewById(MR.id.failed_icon);
        TextView errorText = (TextView) findViewById(MR.id.error_text);
        TextView failedText = (TextView) findViewById(MR.id.failed_text);

        if (isFailed) {
            errorIcon.setVisibility(View.GONE);
            failedIcon.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
            failedText.setVisibility(View.VISIBLE);
            failedText.setText(message);
        } else {
            errorIcon.setVisibility(View.VISIBLE);
            failedIcon.setVisibility(View.GONE);
            failedText.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(message);
        }
    }

    private void showOrderNumber(String orderId) {
        showLayout(2);
        // Hides the order hint and fills the order number line, labelled "order number:", with a
        // copy button.
        LinearLayout errorLayout = (LinearLayout) findViewById(MR.id.order_hint_layout);
        errorLayout.setVisibility(View.GONE);

        TextView orderView = (TextView) findViewById(MR.id.order_number_text);
        orderView.setText("订单号:" + orderId);

        TextView copyButton = (TextView) findViewById(MR.id.order_copy_button);
        copyButton.setOnClickListener(new CopyOrderClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            reportBack(true);
        }
        // Only reports here; super still receives the key, so the default back handling runs
        // afterwards.
        return super.onKeyDown(keyCode, event);
    }

    public void goBack() {
        // Reports a non-key back but does not close the activity itself.
        reportBack(false);
    }

    public void reportBack(boolean isKeyBack) {
        String eventId = "sdk.result.query.back";
        // Back key and the explicit goBack call report under different event ids with the same
        // extra text.
        if (isKeyBack) {
            eventId = "sdk.result.query.keyback";
        }
        DataReportManager.getInstance().addRecordWithExtra(eventId, amount, ReportParams.getInstance().getPrepayId(),
                String.valueOf(channel), "timeRemaining=" + timeRemaining + "&state=" + resultState);
        // A mismatch between the current amount and PayManager's payStatus is checked first. It
        // reports a failure whatever resultState holds.
        if (ReportParams.getInstance().getAmount() != PayManager.getInstance().payStatus) {
            PayBuyController.reportFailure(-1, "Payment failed");
        } else if (resultState.equals("failed")) {
            PayBuyController.reportFailure(-1, "check state error");
        } else if (resultState.equals("success")) {
            // Only "success" reports code 0. "delay", "error" and "timeout" all fall through to
            // the -1 report below.
            PayBuyController.reportCode(channel, 0, -1);
        } else {
            PayBuyController.reportCode(channel, -1, -1);
        }
    }
}
