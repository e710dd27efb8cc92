/*
 * Screen that shows a friend-pay order and changes its layout by order state. onCreate binds the
 * views, hides the root layout, and sends an order query when the launching intent carries
 * extra_data. That query uses pfa_req from extra_data plus the session uin, skey and skey_type.
 * Without extra_data it shows a dialog whose button exits with -101. A missing response or a
 * non-zero retcode in onRequestDone closes the screen with an error bundle. Successes and failures
 * are also passed to ReportTask or OrderInfoTask on the handler. A broadcast receiver and a
 * one-second Timer run alongside, and onDestroy tears both down.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.activity.PayActivity;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendPayActivity extends BasePayActivity2 implements View.OnClickListener {
    private TextView titleLeftButton;
    private TextView titleName;
    private RelativeLayout rootLayout;
    TextView productText;
    TextView payAmountText;
    ImageView waiterIcon;
    RelativeLayout leftLayout;

    View leftDashLine;
    View rightDashLine;
    ImageView payStateIcon;

    RelativeLayout rightLayout;

    ImageView payerIcon;
    TextView waiterNick;
    TextView waiterUin;
    TextView payerNick;
    TextView payerUin;

    TextView stateTitle;
    TextView stateTips;

    Button payerConfirmButton;
    TextView payerOutTime;

    TextView waitPayByMyselfView;
    TextView waitPayOutTime;

    ArrayList pendingList;
    String token;
    String tokenId;
    int state;
    String statusText;
    QQFaceFileUtil actionQueue;
    /** From the order query: the order's pay token and the buyer's uin. */
    String payTokenId;
    String buyerUin;

    private PayResultReceiver payerReceiver;

    protected static long elapsedTime;

    /**
     * The handler is created with the instance, before onCreate, so stopTimer can clear it even if
     * startTimer was never called.
     */
    protected final Handler countdownHandler = new PayTimeCountdownHandler(this);
    private Timer timer;

    // Shows the page for the given friend-pay state
    final void updateState(int state) {
        // The state is stored even when no case matches it. Any value makes the root layout
        // visible, which onCreate hid until this call.
        this.state = state;
        this.rootLayout.setVisibility(View.VISIBLE);
        // Each case changes only the views it names, so visibility and text set by an earlier call
        // stay as they were unless a later case overrides them.
        switch (state) {
            case 1:
                this.payerConfirmButton.setVisibility(View.GONE);
                this.payerOutTime.setVisibility(View.GONE);
                break;
            case 2:
                this.payerConfirmButton.setVisibility(View.VISIBLE);
                this.payerOutTime.setVisibility(View.VISIBLE);
                this.waitPayByMyselfView.setVisibility(View.GONE);
                this.waitPayOutTime.setText(R.string.qb_tenpay_friendpay_payer_pay_tips);
                this.waitPayOutTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            case 3:
                this.reportStat("friendpay.Invalidpage.show");
                this.payerConfirmButton.setVisibility(View.GONE);
                this.payerOutTime.setVisibility(View.GONE);
                this.waitPayByMyselfView.setVisibility(View.GONE);
                this.waitPayOutTime.setVisibility(View.GONE);
                this.stateTitle.setText(R.string.qb_tenpay_friendpay_out_time_title);
                this.payStateIcon.setImageResource(R.drawable.qb_tenpay_friendpay_faile);
                break;
            case 4:
                this.payerConfirmButton.setVisibility(View.GONE);
                this.payerOutTime.setVisibility(View.GONE);
                this.waitPayByMyselfView.setVisibility(View.GONE);
                this.waitPayOutTime.setVisibility(View.GONE);
                this.stateTitle.setText(R.string.qb_tenpay_has_cost);
                this.payStateIcon.setImageResource(R.drawable.qb_tenpay_friendpay_success);
                break;
            // State 5 hides both parties' layouts, nicknames, uins and the dash lines, which
            // leaves only the state icon, the title and the tips.
            case 5:
                this.payerConfirmButton.setVisibility(View.GONE);
                this.payerOutTime.setVisibility(View.GONE);
                this.waitPayByMyselfView.setVisibility(View.GONE);
                this.waitPayOutTime.setVisibility(View.GONE);
                this.leftDashLine.setVisibility(View.GONE);
                this.rightDashLine.setVisibility(View.GONE);
                this.rightLayout.setVisibility(View.GONE);
                this.payerNick.setVisibility(View.GONE);
                this.payerUin.setVisibility(View.GONE);
                this.leftLayout.setVisibility(View.GONE);
                this.waiterNick.setVisibility(View.GONE);
                this.waiterUin.setVisibility(View.GONE);
                this.stateTitle.setText(R.string.qb_tenpay_friendpay_by_myself);
                this.payStateIcon.setImageResource(R.drawable.qb_tenpay_friendpay_success);
                this.stateTips.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    protected final void startTimer() {
        // A fresh task is made on every call because a cancelled Timer or TimerTask cannot be
        // scheduled again, so any running timer is cancelled and replaced.
        CountdownTask countdown = new CountdownTask(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The first run has zero delay and later runs come every 1000 ms, on the Timer's own
        // thread rather than the UI thread.
        timer.schedule(countdown, 0L, 1000L);
    }

    /**
     * elapsedTime is static, so stopping resets the count shared by every instance. Queued
     * countdownHandler messages are dropped too.
     */
    protected final void stopTimer() {
        // timer is not set to null here; a later startTimer cancels it again before replacing it,
        // and Timer permits a repeated cancel.
        if (timer != null) timer.cancel();
        elapsedTime = 0L;
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.qb_tenpay_friendpay_activity);
        titleLeftButton = (TextView) findViewById(R.id.ivTitleBtnLeft);
        titleLeftButton.setOnClickListener(this);
        titleName = (TextView) findViewById(R.id.ivTitleName);
        titleName.setText(R.string.qb_tenpay_friendpay_title);

        productText = (TextView) findViewById(R.id.product_txt);
        payAmountText = (TextView) findViewById(R.id.pay_amount);

        leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        waiterIcon = (ImageView) findViewById(R.id.waiter_icon);
        leftDashLine = findViewById(R.id.friendpay_left_dashLine);
        rightDashLine = findViewById(R.id.friendpay_right_dashLine);
        payStateIcon = (ImageView) findViewById(R.id.pay_state_icon);
        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);

        payerIcon = (ImageView) findViewById(R.id.payer_icon);
        waiterNick = (TextView) findViewById(R.id.waiter_nick);
        waiterUin = (TextView) findViewById(R.id.waiter_uin);
        payerNick = (TextView) findViewById(R.id.payer_nick);
        payerUin = (TextView) findViewById(R.id.payer_uin);

        stateTitle = (TextView) findViewById(R.id.friendpay_state_title);
        // A width of 500 or less, as reported by Utils.getScreenWidth, gets smaller title and
        // nickname text so they fit.
        if (Utils.getScreenWidth(activity) <= 500) {
            stateTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            waiterNick.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            payerNick.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        stateTips = (TextView) findViewById(R.id.friendpay_state_tips);

        payerConfirmButton = (Button) findViewById(R.id.friendpay_payer_confirm);
        payerConfirmButton.setOnClickListener(this);
        payerOutTime = (TextView) findViewById(R.id.friendpay_payer_out_time);

        waitPayByMyselfView = (TextView) findViewById(R.id.wait_pay_by_myself);
        waitPayByMyselfView.setOnClickListener(this);
        waitPayOutTime = (TextView) findViewById(R.id.wait_pay_out_time);

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        // The root stays hidden until updateState runs, so the page is not shown before the order
        // data has been applied.
        rootLayout.setVisibility(View.GONE);

        actionQueue = new QQFaceFileUtil(new AvatarLoadCallback(this, (byte) 0));
        Intent intent = getIntent();
        if (intent != null) {
            HashMap params2query = new HashMap();
            String extra_data = intent.getStringExtra("extra_data");
            // Without extra_data no query is sent, and the user can only leave through the dialog,
            // whose button finishes with -101.
            if (extra_data != null) {
                try {
                    JSONObject extra = new JSONObject(extra_data);
                    params2query.put("pfa_req", extra.optString("pfa_req"));
                    // tokenId is kept on the activity, while pfa_req is passed unchanged into the
                    // query parameters.
                    tokenId = extra.optString("token_id");
                    params2query.put("uin", uin);
                    params2query.put("skey", skey);
                    params2query.put("skey_type", skeyType);
                    // A random sequence value taken modulo 16 and sent as text.
                    params2query.put("trans_seq", "" + Math.abs(new Random().nextInt()) % 16);
                    sendRequestByCmd(ApiConstants.pfaOrderQueryPath, params2query);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                QUIProxy.createCustomDialog(activity, 230, null, "数据异常", null,
                        getString(R.string.qb_tenpay_dialog_ok), new ExitDialogListener(this), null);
            }
        }

        // The receiver is registered for the payer notify action and unregistered in onDestroy.
        // The two calls must stay paired, because unregistering a receiver that was never
        // registered throws.
        payerReceiver = new PayResultReceiver(this, (byte) 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.dorrario.payer.notify");
        registerReceiver(payerReceiver, filter);
        reportStat("friendpay.paypage.show");
    }

    @Override
    public void onClick(View v) {
        // The title back button builds a give-up error and finishes with -1; onKeyDown sends the
        // hardware back key here as well.
        if (v.getId() == R.id.ivTitleBtnLeft) {
            Bundle extras = new Bundle();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("err_msg", getString(R.string.qb_tenpay_bill_user_giveup));
            } catch (Exception e) {
            }
            // The message travels as a JSON string under retmsg, the same shape that onRequestDone
            // builds for server errors.
            extras.putString("retmsg", jsonObject.toString());
            finishWithResult(-1, extras);
            finish();
            // This is called after finish so the closing transition slides the screen downward.
            overridePendingTransition(0, R.anim.qb_tenpay_out_to_down);
        } else if (v.getId() == R.id.wait_pay_by_myself || v.getId() == R.id.friendpay_payer_confirm) {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("token_id", payTokenId);
            intent.putExtra("isFriendPay", true);
            startActivity(intent);
            if (v.getId() == R.id.wait_pay_by_myself) {
                reportStat("friendpay.paypage.ownpay");
            } else if (v.getId() == R.id.friendpay_payer_confirm) {
                reportStat("friendpay.paypage.otherpay");
            }
        }
    }

    @Override
    public final void onFailure(String action, int type, JSONObject result) {
        super.onFailure(action, type, result);
        // Failure results are handed to OrderInfoTask through the handler, so its work runs on the
        // handler's thread rather than the caller's.
        handler.post(new OrderInfoTask(this, action, result));
    }

    @Override
    public final void onSuccess(String action, int type, JSONObject result) {
        super.onSuccess(action, type, result);
        if (handler != null)
            handler.post(new ReportTask(this, action, type, result));
    }

    @Override
    public final void onRequestDone(String action, int type, JSONObject response, int failCount) {
        // A null response or any retcode other than the string "0" ends the screen; a zero retcode
        // does nothing here.
        if (response == null || !"0".equals(response.optString("retcode"))) {
            int error = -1;
            String retmsg = "";
            if (response != null) {
                try {
                    // A non-numeric or empty retcode leaves error at -1; for example, retcode
                    // "abc" finishes with -1.
                    error = Integer.parseInt(response.optString("retcode"));
                } catch (NumberFormatException ignore) {
                }

                retmsg = response.optString("retmsg");
            }

            // With an empty retmsg, the message becomes the code followed by fixed system-error
            // text. For example, error 2001 gives "2001: " plus that text.
            if ("".equals(retmsg)) {
                retmsg = error + ": 系统异常";
            }

            Bundle extras = new Bundle();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("err_msg", retmsg);
            } catch (Exception ignore) {
            }
            extras.putString("retmsg", jsonObject.toString());

            // The parsed retcode itself becomes the result code handed to finishWithResult.
            finishWithResult(error, extras);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and unregisters the receiver that onCreate registered; this must match
        // the registration or unregisterReceiver throws.
        stopTimer();
        unregisterReceiver(payerReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is routed through the title button's click, so it reports give-up and finishes
            // with -1 the same way.
            titleLeftButton.performClick();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    final void reportStat(String param) {
        // The pay token and report data are sent as null, and the code comes from getReportCode
        // rather than a fixed value.
        TenpayReporter.buildReportShort(uin, getReportCode(), param, null, null, version, pageName, receiver);
    }
}
