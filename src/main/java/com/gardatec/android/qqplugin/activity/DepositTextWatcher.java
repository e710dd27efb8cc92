/*
 * Keeps the confirm buttons of the deposit screen in step with what the user has typed. After each
 * edit it reads the DepositActivity's current state and enables or disables either the password
 * confirm button or the SMS verify confirm button. The watcher has no state of its own: layout
 * visibility, window style, field text and report parameters are all read from the activity at
 * call time. When the verify button changes state, a report event is sent whose key depends on
 * whether mWindowStyle is 0. The before and during callbacks do nothing, so only the text after
 * the edit is acted on.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.gardatec.android.qqplugin.util.ReportUtil;

class DepositTextWatcher implements TextWatcher {
    /**
     * DepositActivity
     */
    final DepositActivity depositActivity;

    /**
     * 构造DepositTextWatcher
     * 
     * @param depositActivity
     *        DepositActivity
     */
    DepositTextWatcher(DepositActivity depositActivity) {
        // The activity's widgets and fields are read on every text change, so the watcher sees
        // their current values rather than values fixed at construction.
        this.depositActivity = depositActivity;
    }

    /**
     * 将上述文字改变之后将文字改变后的新Editable传递进来
     * 
     * @param s
     *        改变过后的Editable文字信息
     */
    @Override
    public void afterTextChanged(Editable s) {
        // The Editable passed in is not read. The password comes from getPasswd() and the code
        // from mVerifyCodeEdit, so the watcher gives the same result whichever field it is
        // attached to. The password branch applies only when the pay auth layout is visible and
        // mWindowStyle is not 2. If neither layout is visible, nothing changes.
        if (((depositActivity.mPayAuthLayout.getVisibility() == View.VISIBLE) && (depositActivity.mWindowStyle != 2))) {
            // Greater than 5 means at least 6 characters. For example, 5 characters keep the
            // button disabled and the sixth enables it.
            if (depositActivity.getPasswd().length() > 5) {
                // The isEnabled guard means further keystrokes past the threshold leave an already
                // enabled button untouched.
                if (!depositActivity.mPayConfirmBtn.isEnabled()) {
                    depositActivity.mPayConfirmBtn.setEnabled(true);
                    depositActivity.mPayConfirmBtn.setClickable(true);
                }
            } else {
                // Deleting back below 6 characters disables the button again, but only if it is
                // currently enabled.
                if (depositActivity.mPayConfirmBtn.isEnabled()) {
                    depositActivity.mPayConfirmBtn.setClickable(false);
                    depositActivity.mPayConfirmBtn.setEnabled(false);
                }
            }
        } else if (depositActivity.mVerifyLayout.getVisibility() == View.VISIBLE) {
            // The verify code uses the same 6-character threshold, written the other way round:
            // under 6 disables and 6 or more enables.
            if (depositActivity.mVerifyCodeEdit.getText().toString().length() < 6) {
                // The report is sent only when the button actually changes state. Typing a seventh
                // character, or deleting from 4 to 3, sends nothing.
                if (depositActivity.mVerifyConfirmBtn.isEnabled()) {
                    depositActivity.mVerifyConfirmBtn.setClickable(false);
                    depositActivity.mVerifyConfirmBtn.setEnabled(false);
                    // mWindowStyle 0 selects the "smallpay" report key; any other value selects
                    // "bigpay".
                    if (depositActivity.mWindowStyle == 0) {
                        ReportUtil.report(depositActivity.mUin, depositActivity.getProcessType(), "smallpay.sms.disable",
                                depositActivity.mPayTokenId, depositActivity.mTotalFee, depositActivity.mPassFlag,
                                depositActivity.mComeFrom, depositActivity.mAppInfo, depositActivity.mCallbackReceiver);
                    } else {
                        ReportUtil.report(depositActivity.mUin, depositActivity.getProcessType(), "bigpay.sms.disable",
                                depositActivity.mPayTokenId, depositActivity.mTotalFee, depositActivity.mPassFlag,
                                depositActivity.mComeFrom, depositActivity.mAppInfo, depositActivity.mCallbackReceiver);
                    }
                }
            } else {
                // This mirrors the disable path: enabling happens once, on the edit that reaches 6
                // characters, and is reported once.
                if (!depositActivity.mVerifyConfirmBtn.isEnabled()) {
                    depositActivity.mVerifyConfirmBtn.setClickable(true);
                    depositActivity.mVerifyConfirmBtn.setEnabled(true);
                    if (depositActivity.mWindowStyle == 0) {
                        ReportUtil.report(depositActivity.mUin, depositActivity.getProcessType(), "smallpay.sms.enable",
                                depositActivity.mPayTokenId, depositActivity.mTotalFee, depositActivity.mPassFlag,
                                depositActivity.mComeFrom, depositActivity.mAppInfo, depositActivity.mCallbackReceiver);
                    } else {
                        ReportUtil.report(depositActivity.mUin, depositActivity.getProcessType(), "bigpay.sms.enable",
                                depositActivity.mPayTokenId, depositActivity.mTotalFee, depositActivity.mPassFlag,
                                depositActivity.mComeFrom, depositActivity.mAppInfo, depositActivity.mCallbackReceiver);
                    }
                }
            }
        }
    }

    /**
     * 输入框文字改变之前的回调，此处不做处理
     * 
     * @param s
     *        改变之前的文字信息
     * @param start
     *        将被替换的文字的开始位置
     * @param count
     *        将被替换的文字的长度
     * @param after
     *        新加内容的长度
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 输入框文字改变时的回调，此处不做处理
     * 
     * @param s
     *        改变之后的文字信息
     * @param start
     *        改变的开始位置
     * @param before
     *        被替换的文字的长度
     * @param count
     *        新加内容的长度
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
