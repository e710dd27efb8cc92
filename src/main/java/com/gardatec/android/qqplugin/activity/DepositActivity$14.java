/*
 * Handles server responses for the deposit screen. For a bank list response, it stores in
 * mTimestamp the offset in seconds between the server time field "tm" and the device clock. For a
 * deposit request with code 1, it either finishes at once or switches to SMS verification,
 * depending on send_flag; a code 2 response is passed to gotoDepositSuccess. The two action checks
 * are independent, so each part runs only for its own action.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.BankListActions;
import com.gardatec.android.qqplugin.request.DepositRequest;
import com.gardatec.android.qqplugin.util.Logger;

import org.json.JSONObject;

class DepositActivity$14 implements Runnable {
    final DepositActivity activity;
    final String action;
    final JSONObject response;
    final int code;

    DepositActivity$14(DepositActivity activity, String action, JSONObject response, int code) {
        this.activity = activity;
        this.action = action;
        this.response = response;
        this.code = code;
    }

    @Override
    public void run() {
        int i;
        if (this.action.equals(BankListActions.ACTION)) {
            String time = this.response.optString("tm");
            // a 20-character value carries the timestamp digits at the odd positions
            if (time.length() == 20) {
                StringBuffer buffer = new StringBuffer();
                i = 0;
                while (i < time.length()) {
                    if (i % 2 == 1) {
                        buffer.append(time.charAt(i));
                    }
                    i++;
                }
                try {
                    // The offset is server seconds minus local seconds; for example, a server
                    // value of 1000 with the local clock at 990 s gives 10.
                    this.activity.mTimestamp = Long.parseLong(buffer.toString()) - (System.currentTimeMillis() / 1000);
                } catch (NumberFormatException e) {
                    // keep the previous offset
                }
            } else {
                // A missing or non-numeric tm keeps the previous offset.
                try {
                    this.activity.mTimestamp = Long.parseLong(time) - (System.currentTimeMillis() / 1000);
                } catch (NumberFormatException e) {
                    // keep the previous offset
                }
            }
        }
        if (this.action.equals(DepositRequest.ACTION)) {
            switch (this.code) {
                case 1:
                    Logger.log(DepositActivity.TAG, "---ID_DorraRio_REQUEST_DEPOSIT call back---");
                    // A send_flag of "0" skips SMS verification and passes the response to
                    // gotoDepositSuccess. Any other value, including a missing field (empty
                    // string), enters verification mode.
                    if ("0".equals(this.response.optString("send_flag"))) {
                        this.activity.mNeedSmsVerify = false;
                        this.activity.gotoDepositSuccess(this.response);
                        return;
                    }
                    this.activity.mNeedSmsVerify = true;
                    // The response is kept in mBindedFastObj, and its mobile field is masked for
                    // display.
                    this.activity.mBindedFastObj = this.response;
                    String number = this.activity.mBindedFastObj.optString("mobile");
                    // show only the first three and last two digits of the phone number
                    String secretNumber = "";
                    // Only an 11-character number is masked, for example "12345678901" becomes
                    // "123******01". Any other length leaves the displayed text empty.
                    if (number.length() == 11) {
                        secretNumber = number.substring(0, 3) + "******";
                        secretNumber = secretNumber + number.substring(9, 11);
                    }
                    this.activity.mVerifyMobileTxt.setText(secretNumber);
                    this.activity.mIsVerifyMode = true;
                    this.activity.displayViewIndex(2);
                    return;
                case 2:
                    Logger.log(DepositActivity.TAG, "---ID_DorraRio_CONFIRM_DEPOSIT call back---");
                    this.activity.gotoDepositSuccess(this.response);
                    return;
                default:
                    return;
            }
        }
    }
}
