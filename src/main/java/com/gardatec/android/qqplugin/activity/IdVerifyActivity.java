/*
 * Collects a person's real name and ID-card number, checks them locally, then sends them one of
 * three ways. The forgetPass intent flag and the inherited mUserAttr choose the way: a
 * password-reset request, a verification request, or the activation screen. onCreate reads the
 * intent flags before initViews, because initViews changes titles, buttons and the agreement row
 * when forgetPass is set. Server replies come back through onBLCallback and onBLCallbackError,
 * which re-post their work to mHandler. Child screens answer through onActivityResult with request
 * codes 100 (reset password) and 101 (activation). Each user step is also reported to ReportUtil
 * under an event name.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardatec.android.qqplugin.command.CallbackAction;
import com.gardatec.android.qqplugin.control.ClearableEditText;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.gardatec.android.qqplugin.util.AnimResUtil;
import com.gardatec.android.qqplugin.util.BalanceCache;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;
import com.gardatec.android.qqplugin.util.LogUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名验证activity
 */
public class IdVerifyActivity extends NetBaseActivity {

    /**
     * 实名验证流程出错时的结果码
     */
    public static final int ShiMing_RESULT_ERR_CODE = 1002;

    private TextView titleView;

    private TextView leftButton;
    private TextView rightButton;
    private TextView verifyTitle;
    /**
     * Made visible by requestIdVerify and hidden again by both server callbacks.
     */
    ProgressBar loadingBar;

    /**
     * Both inputs are read by checkInput and copied into every outgoing request and child intent,
     * so their text must stay as the user typed it.
     */
    ClearableEditText userNameInput;
    ClearableEditText idNumberInput;

    private Button confirmButton;

    private CheckBox agreeCheckBox;

    /**
     * Set from the "forget_pass" extra. It switches the layout in initViews, skips the agreement
     * check in checkInput, and makes confirm send request 3 instead of following mUserAttr.
     */
    boolean forgetPass = false;
    /**
     * Decides the result code (0 when set, -1 otherwise) reported when the error dialog is
     * confirmed or the activation screen returns RESULT_OK.
     */
    boolean fromOut = false;
    /**
     * When set, a successful reset also sends callback 0 before finishing; it also feeds
     * getProcessType.
     */
    private boolean fromH5FindPwd = false;//h5 找回支付密码
    /**
     * Read only by getProcessType.
     */
    private boolean fromResetPassBridge = false;

    /**
     * Custom keyboard for the ID field, whose system input is switched off in initViews; it is
     * shown on focus and on tap.
     */
    MyKeyboardWindow keyboardWindow;


    /**
     * One listener serves the two title buttons, the agreement link, the ID field and the confirm
     * button; it tells them apart by comparing the view id with ids looked up by name on each
     * click.
     */
    private View.OnClickListener clickListener
            = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            // Either title button cancels: initViews shows the left one in normal mode and the
            // right one in forgetPass mode.
            if (id == ResourceUtil.getViewId(mContext, "ivTitleBtnLeft")
                    || id == ResourceUtil.getViewId(mContext, "ivTitleBtnRightText")) {
                handleCancel();

                ReportUtil.report(
                        mUin,
                        getProcessType(),
                        "identify.info.back",
                        "", "", mComeFrom,
                        mAppInfo,
                        mCallbackReceiver);
            } else if (id == ResourceUtil.getViewId(
                    mContext, "tenpay_bind_protocol_btn")) {
                ReportUtil.report(
                        mUin,
                        getProcessType(),
                        "identify.info.agreement",
                        "", "", mComeFrom,
                        mAppInfo,
                        mCallbackReceiver);
                StringBuffer stb = new StringBuffer(
                        "https://agreements.example/v2/html5/basic" +
                                "/public/agreement/protocol_list"
                                + ".shtml?abbr=");
                // The agreement list opens in the inherited browser helper; the event is reported
                // before the page opens.
                startQQBrowser(stb.toString());
            } else if (id == ResourceUtil.getViewId(mContext, "id_verify_input_idnumber")) {
                // Acts only while the custom keyboard is hidden; after 200 ms the task hides any
                // active system soft keyboard, marks the field selected and shows keyboardWindow
                // over it.
                if (keyboardWindow.getVisibility() == View.GONE) {
                    v.postDelayed(new Runnable() {
                        public void run() {
                            final InputMethodManager inputMethodManager = (InputMethodManager) ((EditText) v).getContext().getSystemService(INPUT_METHOD_SERVICE);
                            if (inputMethodManager.isActive()) {
                                inputMethodManager.hideSoftInputFromWindow(((EditText) v).getWindowToken(), 0);
                            }

                            ((EditText) v).setSelected(true);
                            keyboardWindow.show((EditText) v);


                        }
                    }, 200);
                }

            } else if (id == ResourceUtil.getViewId(mContext, "id_verify_btn_confirm")) {
                ReportUtil.report(
                        mUin,
                        getProcessType(),
                        "identify.info.go",
                        "", "", mComeFrom,
                        mAppInfo,
                        mCallbackReceiver);
                // checkInput shows its own toast and sets focus on failure, so a false result
                // simply ends the click here.
                if (checkInput()) {
                    // forgetPass is tested before mUserAttr, so in reset mode the user type is
                    // never consulted; mUserAttr 1 verifies, 3 opens activation, and any other
                    // value ends in an error dialog whose OK closes the flow.
                    if (forgetPass) {
                        try {
                            JSONObject params = new JSONObject();
                            params.putOpt("true_name", userNameInput.getText()
                                    .toString());
                            params.putOpt("creditcard_id", idNumberInput
                                    .getText().toString());
                            params.putOpt("uin", mUin);
                            params.putOpt("flag", "1");
                            // loadDefaultSkey refreshes mSkey and mSkeyExpireTime. With no own
                            // key, or expiry 0, the request falls back to mQqSkey with its own
                            // type and draws a fresh trans_seq. Otherwise mSkey is sent with type
                            // "0" and the existing mTrans_seq_Wallet is kept.
                            loadDefaultSkey();
                            if (TextUtils.isEmpty(mSkey) || mSkeyExpireTime == 0) {
                                params.put("skey", mQqSkey);
                                params.putOpt("skey_type", mQqSkeyType);
                                //生成随机的请求序列号
                                Random rand = new Random();
                                // The result is always 0 to 15: nextInt -37 gives 37 % 16 = 5, and
                                // Integer.MIN_VALUE, which stays negative under abs, is a multiple
                                // of 16 and gives 0.
                                mTrans_seq_Wallet = Math.abs(
                                        rand.nextInt()) % 16;
                            } else {
                                params.put("skey", mSkey);
                                params.putOpt("skey_type", "0");
                            }
                            params.put("trans_seq", mTrans_seq_Wallet);

                            // Request type 3 carries flag "1"; a JSONException is only printed,
                            // and then no request is sent at all.
                            sendActivityRequest(
                                    3, params, CallbackAction.ACTION,
                                    getString(ResourceUtil.getStringId(
                                            mContext, "qb_tenpay_loading_text")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (mUserAttr == 1) {
                        requestIdVerify(userNameInput.getText().toString(),
                                idNumberInput.getText().toString());
                    } else if (mUserAttr == 3) {
                        IdVerifyActivity.this.gotoActivateAccount();

                    } else {
                        showErrorDialog("用户身份类型出错");
                    }
                }
            }
        }
    };


    /**
     * Finds every view by resource name through ResourceUtil, wires listeners, and applies
     * reset-mode changes; it relies on forgetPass having been read from the intent first.
     */
    private void initViews() {
        setContentView(ResourceUtil.getLayoutId(mContext, "tenpay_id_verify"));
        titleView = (TextView) findViewById(
                ResourceUtil.getViewId(this, "ivTitleName"));
        titleView.setText(ResourceUtil.getString(
                mContext, "qb_tenpay_idverify_title"));
        leftButton = (TextView) findViewById(
                ResourceUtil.getViewId(mContext, "ivTitleBtnLeft"));
        leftButton.setOnClickListener(clickListener);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(clickListener);
        rightButton = (TextView) findViewById(
                ResourceUtil.getViewId(mContext, "ivTitleBtnRightText"));
        // rightButton starts hidden and is only shown in reset mode below.
        rightButton.setText(ResourceUtil.getStringId(
                mContext, "qb_tenpay_btn_cancel"));
        rightButton.setVisibility(View.GONE);
        loadingBar = (ProgressBar) findViewById(
                ResourceUtil.getViewId(mContext, "tenpay_loading_bar"));
        verifyTitle = (TextView) findViewById(
                ResourceUtil.getViewId(mContext, "id_verify_title"));
        userNameInput = (ClearableEditText) findViewById(
                ResourceUtil.getViewId(mContext, "id_verify_input_username"));
        idNumberInput = (ClearableEditText) findViewById(
                ResourceUtil.getViewId(mContext, "id_verify_input_idnumber"));

        // Limits typing to digits, x and X; checkInput upper-cases the text before validation, so
        // either case of x passes through the same way. The returned input type only asks for no
        // suggestions.
        idNumberInput.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            }

            @Override
            protected char[] getAcceptedChars() {
                char[] chars = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'x', 'X'};
                return chars;
            }
        });
        // Gaining focus shows the custom keyboard at once; taps while the field already has focus
        // go through clickListener instead.
        idNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboardWindow.show((EditText) v);
                }
            }
        });
        idNumberInput.setOnClickListener(clickListener);
        // With system input turned off, only keyboardWindow can type into this field.
        Utils.setNoSystemInputOnEditText(idNumberInput);

        // When the name is empty it takes focus, and 200 ms later a synthetic down/up touch is
        // sent at its screen centre so the field gets a real touch, as if tapped.
        if (userNameInput.getText().toString().length() == 0) {
            userNameInput.requestFocus();
            mHandler.postDelayed(new Runnable() {
                public void run() {

                    final Instrumentation inst = new Instrumentation();
                    // Screen coordinates of the field's top-left corner; a field at (40, 300)
                    // sized 600×80 is touched at (340, 340).
                    final int[] loc = new int[2];
                    userNameInput.getLocationOnScreen(loc);
                    // Instrumentation.sendPointerSync may not be called on the main thread, hence
                    // the new thread; any failure during the injection is ignored.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                inst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(),
                                        SystemClock.uptimeMillis(),
                                        MotionEvent.ACTION_DOWN,
                                        loc[0] + userNameInput.getWidth() / 2,
                                        loc[1] + userNameInput.getHeight() / 2, 0));
                                inst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(),
                                        SystemClock.uptimeMillis(),
                                        MotionEvent.ACTION_UP,
                                        loc[0] + userNameInput.getWidth() / 2,
                                        loc[1] + userNameInput.getHeight() / 2, 0));
                            } catch (Exception e) {
                            }

                        }
                    }).start();
                }
            }, 200);
        }

        confirmButton = (Button) findViewById(
                ResourceUtil.getViewId(mContext, "id_verify_btn_confirm"));
        confirmButton.setOnClickListener(clickListener);
        agreeCheckBox = (CheckBox) findViewById(
                ResourceUtil.getViewId(
                        mContext, "id_verify_input_agree_check"));
        // Check changes are only reported here; the checked state itself is read later by
        // checkInput.
        agreeCheckBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(
                            CompoundButton buttonView,
                            boolean isChecked) {
                        if (isChecked) {
                            ReportUtil.report(
                                    mUin,
                                    getProcessType(),
                                    "identify.info.recheck",
                                    "",
                                    "",
                                    mComeFrom,
                                    mAppInfo,
                                    mCallbackReceiver);
                        } else {
                            ReportUtil.report(
                                    mUin,
                                    getProcessType(),
                                    "identify.info.uncheck",
                                    "",
                                    "",
                                    mComeFrom,
                                    mAppInfo,
                                    mCallbackReceiver);
                        }
                    }
                });
        TextView protocol_btn = (TextView) findViewById(
                ResourceUtil.getViewId(this, "tenpay_bind_protocol_btn"));
        protocol_btn.setClickable(true);
        protocol_btn.setOnClickListener(clickListener);
        ViewGroup agreeLayout = (ViewGroup) findViewById(ResourceUtil
                .getViewId(this, "id_verify_agree_layout"));
        // Looked up after its listeners were attached, which works because those listeners only
        // fire once initViews has returned.
        keyboardWindow = (MyKeyboardWindow) findViewById(ResourceUtil
                .getViewId(this, "my_keyboard"));

        // Reset mode swaps the title and tip, moves cancel from the left to the right button,
        // hides the agreement row (checkInput skips that check too) and relabels confirm.
        if (forgetPass) {
            titleView.setText(ResourceUtil.getString(
                    mContext, "qb_tenpay_bank_pwd_reset"));
            verifyTitle.setText(ResourceUtil.getString(
                    mContext, "qb_tenpay_ideverify_resetpass_tip"));
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(clickListener);
            agreeLayout.setVisibility(View.GONE);
            confirmButton.setText(ResourceUtil.getString(
                    mContext, "qb_tenpay_continue_btn"));
        }

        ReportUtil.report(
                mUin,
                getProcessType(),
                "identify.info.show",
                "",
                "",
                mComeFrom,
                mAppInfo,
                mCallbackReceiver);
    }

    /**
     * Every result leaves this screen through sendCallback with the message under "retmsg"; for
     * example returnResult(-1, "") reports an empty message.
     */
    private void returnResult(int code, String msg) {
        Bundle data = new Bundle();
        data.putString("retmsg", msg);
        sendCallback(code, data);
    }

    /**
     * Sends a down/up pair at view-local (0, 0) straight to the view's dispatchTouchEvent, with no
     * window injection, and recycles both events afterwards.
     */
    private void simulateTap(View view) {
        MotionEvent event = MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                0.0f, 0.0f, 0);
        view.dispatchTouchEvent(event);

        MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                0.0f, 0.0f, 0);
        view.dispatchTouchEvent(upEvent);

        event.recycle();
        upEvent.recycle();
    }

    /**
     * Shows a single-button dialog (0 passed for the other button). Its OK ends the whole flow: it
     * reports 0 when fromOut is set and -1 otherwise, closes the screens through Utils.finishAll
     * and clears BalanceCache.
     */
    private void showErrorDialog(String msg) {
        Dialog exitDialog = CustomDialogUtil.createDialog(
                mContext,
                230,
                null,
                msg,
                0,
                ResourceUtil.getStringId(mContext, "qb_tenpay_dialog_ok"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (fromOut) {
                            returnResult(0, "");
                        } else {
                            returnResult(-1, "");
                        }


                        Utils.finishAll(mContext);
                        BalanceCache.getInstance().clear();
                    }
                }, null);

        exitDialog.show();
    }



    /**
     * Builds the verification request with uin, come_from, app_info, name, ID number and cre_type
     * "1". The key and trans_seq are chosen the same way as in the reset path. The loading bar is
     * shown before request type 2 is sent as cancelable.
     */
    private void requestIdVerify(String userName, String idnumber) {
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.putOpt("uin", mUin);
            params.putOpt("come_from", mComeFrom);
            params.putOpt("app_info", mAppInfo);
            params.putOpt("true_name", userName);
            params.putOpt("creditcard_id", idnumber);
            params.putOpt("cre_type", "1");
            loadDefaultSkey();
            if (TextUtils.isEmpty(mSkey) || mSkeyExpireTime == 0) {
                params.put("skey", mQqSkey);
                params.putOpt("skey_type", mQqSkeyType);
                //生成随机的请求序列号
                Random rand = new Random();
                mTrans_seq_Wallet = Math.abs(
                        rand.nextInt()) % 16;
                LogUtil.debug("CFT", "mQqSkeyType is "+mQqSkeyType);
            } else {
                params.put("skey", mSkey);
                params.putOpt("skey_type", "0");
                LogUtil.debug("CFT", "CFT SKEY is used"  );
            }
            params.put("trans_seq", mTrans_seq_Wallet);
            LogUtil.debug("CFT", "trans seq is " + mTrans_seq_Wallet);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        loadingBar.setVisibility(View.VISIBLE);
        sendActivityRequestCancelable(2, params, CallbackAction.ACTION,
                getString(ResourceUtil
                        .getStringId(mContext,"tenpay_loading_text")));

    }

    /**
     * Hides the soft keyboard if it is attached to the name field. With both fields empty the
     * screen exits at once with -1. Otherwise a confirm dialog appears, with text that depends on
     * forgetPass: one listener reports abandonment, returns -1 and finishes, and the other only
     * dismisses.
     */
    final void handleCancel() {
        final InputMethodManager imm = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive(userNameInput)) {
            imm.hideSoftInputFromWindow(userNameInput.getWindowToken(), 0);
        }
        // Both fields must be empty to skip the dialog; a typed name with an empty ID still asks
        // for confirmation.
        if (userNameInput.getText().length() <= 0
                && idNumberInput.getText().length() <= 0) {
            returnResult(-1, "");
            finish();
            return;
        } else {
            String msg = ResourceUtil.getString(mContext,
                    "qb_tenpay_idverify_cancel_note");
            if (forgetPass) {
                msg = ResourceUtil.getString(mContext,
                        "qb_tenpay_idverify_reset_cancel_note");
            }
            ReportUtil.report(
                    mUin,
                    getProcessType(),
                    "abandon.identify.show",
                    "",
                    "",
                    mComeFrom,
                    mAppInfo,
                    mCallbackReceiver);
            Dialog exitDialog = CustomDialogUtil.createDialog(
                    mContext,
                    230,
                    null,
                    msg,
                    ResourceUtil.getStringId(
                            mContext, "qb_tenpay_dialog_cancel"),
                    ResourceUtil.getStringId(mContext, "qb_tenpay_dialog_ok"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog, int which) {
                            ReportUtil.report(
                                    mUin,
                                    getProcessType(),
                                    "abandon.identify.go",
                                    "",
                                    "",
                                    mComeFrom,
                                    mAppInfo,
                                    mCallbackReceiver);
                            returnResult(-1, "");
                            finish();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            ReportUtil.report(
                                    mUin,
                                    getProcessType(),
                                    "abandon.identify.cancel",
                                    "",
                                    "",
                                    mComeFrom,
                                    mAppInfo,
                                    mCallbackReceiver);
                            dialog.dismiss();
                        }
                    });
            exitDialog.show();
            return;
        }

    }

    /**
     * Checks run in a fixed order: agreement (normal mode only), non-empty name, ID length, ID
     * checksum. The first failure shows a toast, moves focus and returns false.
     */
    final boolean checkInput() {
        if (!forgetPass) {
            if (!agreeCheckBox.isChecked()) {
                showToast(
                        mContext,
                        ResourceUtil.getStringId(this, "tenpay_pay_agreement_error"));
                return false;
            }
        }

        if (userNameInput.getText().toString().length() < 1) {
            showToast(
                    mContext,
                    ResourceUtil.getStringId(this, "tenpay_user_name_not_null"));
            userNameInput.requestFocus();
            // Same synthetic centre tap as in initViews, here after 100 ms, to put the user back
            // into the empty name field.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    final Instrumentation inst = new Instrumentation();
                    final int[] loc = new int[2];
                    userNameInput.getLocationOnScreen(loc);
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                inst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(),
                                        SystemClock.uptimeMillis(),
                                        MotionEvent.ACTION_DOWN,
                                        loc[0] + userNameInput.getWidth() / 2,
                                        loc[1] + userNameInput.getHeight() / 2, 0));
                                inst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(),
                                        SystemClock.uptimeMillis(),
                                        MotionEvent.ACTION_UP,
                                        loc[0] + userNameInput.getWidth() / 2,
                                        loc[1] + userNameInput.getHeight() / 2, 0));
                            } catch (Exception e) {
                            }

                        }
                    }).start();
                }
            }, 100);
            return false;
        }

        String idnumber = idNumberInput.getText().toString();
        // A 17-character entry fails here, while 15 characters pass with no further check; 18
        // characters go on to the checksum below.
        if (idnumber.length() < 18 && idnumber.length() != 15) {

            showToast(
                    mContext,
                    ResourceUtil.getStringId(this, "tenpay_idcard_not_null"));
            idNumberInput.onError();

            idNumberInput.requestFocus();

            return false;
        } else {
            // 含 '*' 的号码不做校验
            if (idnumber.length() == 18 && idnumber.indexOf('*') < 0) {
                // Upper-casing lets a lowercase x match in Utils.isValidIdCard; a failing number
                // gets the same toast as a short one, plus the field's error state.
                if (!Utils.isValidIdCard(idnumber.toUpperCase())) {
                    showToast(
                            mContext,
                            ResourceUtil.getStringId(this,
                                    "tenpay_idcard_not_null"));
                    idNumberInput.onError();
                    idNumberInput.requestFocus();

                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Starts the activation screen with request code 101, which onActivityResult handles. It
     * passes need_yz 0 and from 2, plus a JSON string under "activate" holding uin, mSkey,
     * trans_seq and the typed name and ID.
     */
    final void gotoActivateAccount() {
        Intent intent = new Intent(this, ActivateTenpayAccount.class);
        Bundle b = new Bundle();
        b.putInt("need_yz", 0);
        JSONObject extraObj = null;
        try {
            extraObj = new JSONObject();
            extraObj.putOpt("uin", mUin);
            extraObj.putOpt("skey", mSkey);
            extraObj.putOpt("trans_seq", mTrans_seq_Wallet);

            extraObj.putOpt("true_name", userNameInput.getText()
                    .toString());
            extraObj.putOpt("creditcard_id", idNumberInput
                    .getText().toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        b.putString("activate",
                extraObj.toString());

        intent.putExtra("activate_account", b);
        intent.putExtra("from", 2);
        startActivityForResult(intent, 101);
    }

    /**
     * Opens the reset-password screen with request code 100. It passes the typed values with flag
     * "2" as a JSON string under "data", and marks it as coming from here.
     */
    final void gotoResetPass() {
        Intent intent = new Intent(this, ResetPassActivity.class);
        JSONObject extraObj = new JSONObject();
        try {
            extraObj.putOpt("true_name", userNameInput.getText()
                    .toString());
            extraObj.putOpt("creditcard_id", idNumberInput
                    .getText().toString());
            extraObj.putOpt("flag", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        intent.putExtra("data", extraObj.toString());
        intent.putExtra("from_id_verify", true);
        startActivityForResult(intent, 100);
    }

    /**
     * Runs super.finish first, then swaps in the slide-down exit animation for every way this
     * screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, ResourceUtil.getAnimId(mContext, "tenpay_out_to_down"));
    }

    /**
     * Normal mode gives 154. Reset mode gives 159 only when fromResetPassBridge is set and
     * fromH5FindPwd is not, and 158 otherwise; for example, with all three flags set the result is
     * 158.
     */
    @Override
    protected int getProcessType() {
        return forgetPass ? !fromH5FindPwd && fromResetPassBridge ? 159 : 158 : 154;
    }

    /**
     * RESULT_OK from 100 finishes only this screen after a reset. RESULT_OK from 101 ends the
     * whole flow with 0 or -1, depending on fromOut. The ShiMing error code passes the child's
     * code and message upward. Any other result leaves the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (100 == requestCode) {
                ReportUtil.report(
                        mUin,
                        getProcessType(),
                        "extra.resetpwd.ok",
                        "",
                        "",
                        mComeFrom,
                        mAppInfo,
                        mCallbackReceiver);
                if (fromH5FindPwd) {
                    Bundle data2 = new Bundle();
                    data2.putString("retmsg", "");
                    sendCallback(0, data2);
                }
                // setResult tells whatever started this screen that the reset succeeded,
                // separately from the callback sent above for the H5 case.
                setResult(RESULT_OK);
                BalanceCache.getInstance().clear();
                finish();
            } else if (101 == requestCode) {

                if (fromOut) {
                    returnResult(0, "");
                } else {
                    returnResult(-1, "");
                }
                Utils.finishAll(mContext);
                BalanceCache.getInstance().clear();

            }
        } else if (resultCode == ShiMing_RESULT_ERR_CODE) {
            int retCode = 0;
            String retMsg = "";
            if (data != null) {
                // The child sends retcode as a string, so "-5" becomes -5; with no data the flow
                // ends with 0 and an empty message.
                retCode = Integer.parseInt(data.getStringExtra("retcode"));
                retMsg = data.getStringExtra("retmsg");
            }
            returnResult(retCode, retMsg);
            Utils.finishAll(mContext);
            BalanceCache.getInstance().clear();
        }
    }

    /**
     * Runs super first, then posts to mHandler so the view changes happen there; nothing more
     * happens when mHandler is null. Only CallbackAction.ACTION is handled: code 2 shows
     * auth_comment in the flow-ending error dialog, code 3 opens reset password, and any other
     * code only hides the loading bar.
     */
    @Override
    public void onBLCallback(final String action, final int code,
                             final JSONObject data) {
        super.onBLCallback(action, code, data);
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    if (loadingBar != null) {
                        loadingBar.setVisibility(View.GONE);
                    }

                    if (action.equals(CallbackAction.ACTION)) {
                        if (code == 2) {
                            // optString gives an empty string when auth_comment is missing, so the
                            // dialog can open with no text.
                            String msg = data.optString("auth_comment");
                            showErrorDialog(msg);
                            ReportUtil.report(mUin,
                                    getProcessType(),
                                    "identify.info.beingcheck",
                                    "",
                                    "",
                                    mComeFrom,
                                    mAppInfo,
                                    mCallbackReceiver);
                        } else if (code == 3) {
                            gotoResetPass();
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs super first; the dialog's OK then decides in onDialogOKClick whether the flow ends.
     */
    @Override
    public void onBLCallbackError(final String action, final int code,
                                  final JSONObject data) {
        super.onBLCallbackError(action, code, data);
        if (null != mHandler) {
            // On error the loading bar is hidden and the server's message shown; its OK goes to
            // onDialogOKClick.
            mHandler.post(new Runnable() {
                public void run() {
                    if (IdVerifyActivity.this.loadingBar != null) {
                        IdVerifyActivity.this.loadingBar.setVisibility(View.GONE);
                    }
                    showErrCustomDialog(data, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            onDialogOKClick(action, code, data, 0);
                        }
                    });
                }
            });
        }
    }


    /**
     * Sets the pull-up window animation, reads the four boolean extras (each false when absent),
     * and only then builds the views, since the layout depends on forgetPass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(
                AnimResUtil.getStyleId(mContext,
                        "pullUpAnimation"));
        Intent intent = getIntent();
        LogUtil.debug("CFT", "IdVerifyActivity get intent:" + intent.getExtras().toString());
        forgetPass = intent.getBooleanExtra("forget_pass", false);
        fromOut = intent.getBooleanExtra("from_out", false);
        fromH5FindPwd = intent.getBooleanExtra("h5_find_pwd", false);
        fromResetPassBridge = intent.getBooleanExtra("from_resetpass_bridge", false);
        initViews();
    }

    /**
     * Reports the failure event for every error dialog. Only code 2 ends the flow, passing the
     * server's retcode and retmsg upward and clearing BalanceCache; other codes leave the screen
     * open for another try.
     */
    @Override
    public void onDialogOKClick(String action, int code, JSONObject data,
                                int type) {
        ReportUtil.report(mUin,
                getProcessType(),
                "identify.info.identify-fail",
                "",
                "",
                mComeFrom,
                mAppInfo,
                mCallbackReceiver);
        int retCode = -1;

        String retMsg = "";
        if (data != null) {
            // A missing or non-numeric retcode, like no data at all, leaves the result -1; without
            // data the message stays empty.
            retCode = data.optInt("retcode", -1);
            retMsg = data.optString("retmsg");

        }
        if (code == 2) {
            // For example, data {"retcode": 66, "retmsg": "x"} logs and returns code 66 with
            // message "x".
            LogUtil.debug("CFT", "retcode is " + retCode + ", retmsg is " + retMsg);

            returnResult(retCode, retMsg);

            Utils.finishAll(mContext);
            BalanceCache.getInstance().clear();
        }
    }

    /**
     * Back is consumed by returning true, so the default finish never runs and handleCancel alone
     * decides between leaving and asking; the keyback event is reported after that decision.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleCancel();
            ReportUtil.report(
                    mUin,
                    getProcessType(),
                    "identify.info.keyback",
                    "",
                    "",
                    mComeFrom,
                    mAppInfo,
                    mCallbackReceiver);
            // Returning true here is what stops the system back handling after handleCancel.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
