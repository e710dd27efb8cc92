/*
 * Shows a confirmation screen for a payment order and hands the user on to PayActivity. onCreate
 * reads the account, nickname and token from the launching intent, shows a progress dialog and
 * sends one pay-gate request. The answer arrives in onBLCallback. On failure it shows an error
 * dialog whose OK reports the code through sendCallback and closes the screen. On success it
 * stores the bill, fills the labels and reveals the layout. Confirm forwards the stored bill to
 * PayActivity. Cancelling, by button or back key, reports a give-up result and finishes.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.PayRequestBuilder2Holder;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.request.RequestSigner;
import com.gardatec.android.qqplugin.control.WalletProgressDialog;
import com.gardatec.android.qqplugin.util.DialogFactory;
import com.gardatec.android.qqplugin.util.QbResources;
import com.gardatec.android.qqplugin.util.ReportBuilder;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmTransactionActivity extends NetBaseActivity implements View.OnClickListener {
    /**
     * Payment token from the launching intent; it is sent in the request, written into the bill
     * and passed to PayActivity.
     */
    String tokenId;
    /** user_type of the pay gate answer. */
    int mUserType;

    protected LinearLayout mRootLayout;
    /**
     * Shown in onCreate and dismissed when the request answers or fails.
     */
    Dialog progressDialog;
    protected TextView mAccountTxt;// 显示用户号码的label
    protected TextView mGoodsNameText;// 显示商品名称
    protected TextView mTotalFeeText;// 显示充值总额
    protected TextView mBusyNameText;// 显示商家名称
    protected TextView mCancelBtn;// 取消按钮
    /**
     * Set only by onKeyDown and never cleared; onClick uses it to pick which cancel event name is
     * reported.
     */
    protected boolean mIsBackKeyPressed;// 是否是按返回键
    protected Button mNextBtn;// 下一步按钮
    /**
     * Bill JSON from the last response that passed checkResponse; it is null until then, and the
     * confirm button does nothing while it is null.
     */
    protected JSONObject mPayGateObj;

    String nickName;// 昵称

    @Override
    public void onBLCallback(final String command, final int result, final JSONObject response) {
        super.onBLCallback(command, result, response);
        // Both outcomes are queued on mHandler; when mHandler is null nothing is done with the
        // response and the dialog stays open.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    int retCode = -1;// API错误码
                    String msg = "";
                    // Only a result of 0 for the pay-gate command gets the retcode check; any
                    // other result goes straight to checkResponse.
                    if (command.equals(PayRequestBuilder2Holder.className)) {
                        if (result == 0) {

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // A null response or any retcode other than the string "0" is a
                            // failure. retCode stays -1 when the response is null or its retcode
                            // is empty or not numeric; for example retcode "1001" gives errCode
                            // 1001.
                            if (response == null || !"0".equals(response.optString("retcode"))) {
                                if (response != null) {
                                    try {
                                        retCode = Integer.parseInt(response.optString("retcode"));
                                    } catch (NumberFormatException e) {
                                    }
                                    msg = response.optString("retmsg");
                                }
                                final int errCode = retCode;
                                final String errMsg = msg;// API错误描述

                                // The caller gets the message wrapped as JSON under the key
                                // retmsg, for example {"err_msg":"..."}.
                                final Bundle bundle = new Bundle();
                                JSONObject retJson = new JSONObject();
                                try {
                                    retJson.putOpt("err_msg", errMsg);
                                } catch (Exception e) {
                                }
                                bundle.putString("retmsg", retJson.toString());

                                // 展示错误信息
                                Dialog errDialog = DialogFactory.createDialog(mContext,
                                    230,
                                    null, errMsg, QbResources.getStringId(mContext, "tenpay_dialog_ok"), 0, null,
                                    new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The callback is sent only when the user taps OK,
                                            // then the screen closes; the return below skips the
                                            // bill handling.
                                            sendCallback(errCode, bundle);
                                            ConfirmTransactionActivity.this.finish();
                                        }
                                    });
                                errDialog.show();
                                return;
                            }
                        }
                    }

                    // checkResponse decides whether the bill is usable, given mEnterType set to 0
                    // in onCreate; if it fails nothing on screen changes.
                    if (RequestSigner.checkResponse(mContext, response, mEnterType)) {
                        // 更新账单时间戳
                        mPayGateObj = response;
                        // Stores the server clock minus the local clock, in seconds. For example,
                        // server "1700000100" and local 1700000000000 ms give 100. An empty or
                        // non-numeric time_stamp keeps the previous offset.
                        try {
                            mTimestamp = Long.parseLong(response.optString("time_stamp"))
                                    - System.currentTimeMillis()
                                    / 1000;
                        } catch (NumberFormatException e) {
                            // keep the previous offset
                        }
                        // Copies the bill fields into state that other methods read; the opt
                        // getters give "" or 0 for absent keys, so a missing field shows as empty
                        // instead of throwing.
                        mBargainorName = mPayGateObj.optString("bargainor_true_name");
                        mGoodsName = mPayGateObj.optString("desc");
                        mTotalFee = mPayGateObj.optString("total_fee");
                        mCardID = mPayGateObj.optString("creditcard_id");
                        mTrueName = mPayGateObj.optString("purchaser_true_name");
                        mUserType = mPayGateObj.optInt("user_type");
                        mCacheVer = mPayGateObj.optString("interf_cache_ver");
                        mUserCertType = mPayGateObj.optInt("cert_user");
                        mTrans_seq_Wallet = mPayGateObj.optInt("trans_seq");
                        mSkey = mPayGateObj.optString("skey");

                        // 显示帐户信息
                        if (TextUtils.isEmpty(nickName)) {
                            // Without a nickname only the uin is shown; otherwise nickname "abc"
                            // and uin "12345" show as "abc(12345)".
                            mAccountTxt.setText(mUin);
                        } else {
                            mAccountTxt.setText(nickName + "(" + mUin + ")");
                        }

                        // 显示商品信息
                        mGoodsNameText.setText(mGoodsName);

                        // 显示商家昵称
                        mBusyNameText.setText(mBargainorName);

                        // 显示充值金额
                        String format = Utils.formatFee(mTotalFee, 0);
                        // Appends the yuan unit to the formatted amount.
                        format += " 元";
                        mTotalFeeText.setText(format);

                        // 显示充值界面
                        mRootLayout.setVisibility(View.VISIBLE);

                        // Reports that the order was displayed, with the token, amount and caller
                        // details.
                        ReportBuilder.addReport(mUin, 11, "otherapp.order.show", mPayTokenId, mTotalFee,
                            mComeFrom, mAppInfo);
                    }
                }
            });
        }
    }

    @Override
    public void onBLCallbackError(String command, int result, JSONObject response) {
        super.onBLCallbackError(command, result, response);
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the progress dialog is closed on error; the screen stays open with
                    // whatever it already shows.
                    progressDialog.dismiss();
                }
            });
        }
    }

    public void onClick(View v) {

        // Views are matched by ids resolved from resource names, as everywhere in this class.
        if (v.getId() == QbResources.getViewId(mContext, "ivTitleBtnRightText")) {
            if (mIsBackKeyPressed) {
                ReportBuilder.addReport(mUin, 11, "otherapp.order.cancel", mPayTokenId, mTotalFee, mComeFrom,
                    mAppInfo);
            } else {
                ReportBuilder.addReport(mUin, 11, "otherapp.order.keyback", mPayTokenId, mTotalFee, mComeFrom,
                    mAppInfo);
            }

            // finish only schedules the close, so the lines below still run and send
            // RESULT_CANCELED with the give-up text as err_msg.
            finish();
            Bundle bundle = new Bundle();
            JSONObject retJson = new JSONObject();
            try {
                retJson.putOpt("err_msg",
                    this.getString(QbResources.getStringId(mContext, "tenpay_bill_user_giveup")));
            } catch (Exception e) {
            }
            bundle.putString("retmsg", retJson.toString());
            sendCallback(RESULT_CANCELED, bundle);
        } else if (v.getId() == QbResources.getViewId(mContext, "confirm_btn")) {

            // Before a valid bill has arrived, a tap on confirm does nothing.
            if (mPayGateObj != null) {
                ReportBuilder.addReport(mUin, 11, "otherapp.order.go", mPayTokenId, mTotalFee, mComeFrom,
                    mAppInfo);
                try {
                    // token_id is written into the bill itself as well as sent as a separate
                    // extra.
                    mPayGateObj.putOpt("token_id", tokenId);

                    // 跳转到支付界面
                    Intent intent = new Intent(this, PayActivity.class);
                    // the pay as gotoPay gave it (receiver, skey, come_from, ...), then the bill
                    intent.putExtras(getIntent());
                    // These puts come after putExtras, so they replace any pay_gate or token_id
                    // extras copied from the incoming intent.
                    intent.putExtra("pay_gate",
                        mPayGateObj.toString());
                    intent.putExtra("token_id", tokenId);
                    this.startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(QbResources.getLayoutId(mContext, "tenpay_confirm_activity"));
        // Entry type passed to checkResponse for each response.
        mEnterType = 0;

        Intent intent = getIntent();
        mUin = intent.getStringExtra("uin");
        nickName = intent.getStringExtra("nick_name");
        tokenId = intent.getStringExtra("token_id");

        // This dialog takes the place of the request's own loading indicator. It is closed in
        // onBLCallback, or in onBLCallbackError when the request fails.
        progressDialog = new WalletProgressDialog(this,
            QbResources.getStyleId(mContext, "tenpay_dialog"));
        progressDialog.show();
        try {
            // The request body is built from the launching intent's extras; qq_skey and
            // qq_skey_type are sent as skey and skey_type, and come_from defaults to 0.
            JSONObject ajaxRequest = new JSONObject();
            ajaxRequest.put("uin", mUin);
            ajaxRequest.put("token_id", tokenId);
            ajaxRequest.put("skey", intent.getStringExtra("qq_skey"));
            ajaxRequest.put("skey_type", intent.getStringExtra("qq_skey_type"));
            ajaxRequest.put("come_from", intent.getIntExtra("come_from", 0));
            ajaxRequest.put("app_info", intent.getStringExtra("app_info"));
            // The answer is handled in onBLCallback, or in onBLCallbackError when the request
            // fails.
            sendActivityRequestWithoutLoading(0, ajaxRequest, PayRequestBuilder2Holder.className);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 初始化变量
        mRootLayout = (LinearLayout) findViewById(QbResources.getViewId(mContext, "root_layout"));
        mAccountTxt = (TextView) findViewById(QbResources.getViewId(mContext, "account_txt"));
        mGoodsNameText = (TextView) findViewById(QbResources.getViewId(mContext, "product_txt"));
        mTotalFeeText = (TextView) findViewById(QbResources.getViewId(mContext, "price_txt"));
        mBusyNameText = (TextView) findViewById(QbResources.getViewId(mContext, "bargainor_txt"));
        mCancelBtn = (TextView) findViewById(QbResources.getViewId(mContext, "ivTitleBtnRightText"));
        // The title's right text view serves as the cancel button and is made visible here.
        mCancelBtn.setText(QbResources.getStringId(mContext, "qb_tenpay_btn_cancel"));
        mCancelBtn.setVisibility(View.VISIBLE);
        mCancelBtn.setOnClickListener(this);
        ((TextView) findViewById(QbResources.getViewId(mContext, "ivTitleBtnLeft"))).setVisibility(View.GONE);
        ((TextView) findViewById(QbResources.getViewId(mContext, "ivTitleName")))
            .setText(QbResources.getStringId(mContext, "qb_tenpay_navi_confirm_trans"));
        // The confirm button only moves on once mPayGateObj holds a bill.
        mNextBtn = (Button) findViewById(QbResources.getViewId(mContext, "confirm_btn"));
        mNextBtn.setOnClickListener(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back is treated as a tap on the cancel label, so it reports and sends the same cancel
        // callback; returning true keeps the default back handling from running, while other keys
        // go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mIsBackKeyPressed = true;
            mCancelBtn.performClick();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
