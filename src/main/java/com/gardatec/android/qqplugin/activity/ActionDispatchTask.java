/*
 * Reacts to one server response for a PasswdActivity by matching the action name against five
 * action groups and the numeric code, then changing that activity's views, fields or result. The
 * groups are tested one after another rather than as alternatives, so every matching block runs
 * unless an earlier one returns. The activity fields realFee, promotionFee and timeOffset are
 * shared with other code. The offset written by the ActionNames branch is later read when the
 * ActionConstants branch encrypts the password.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.hongbao.ActionNames;
import com.gardatec.android.qqplugin.hongbao.CardActions;
import com.gardatec.android.qqplugin.hongbao.IdentifyActions;
import com.gardatec.android.qqplugin.request.PayActions;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

final class ActionDispatchTask implements Runnable {
    private final String action;
    private final int code;
    private final JSONObject result;
    /**
     * Package-private so that StepPwdSuccessListener, which receives this task, can reach the
     * activity.
     */
    PasswdActivity activity;

    ActionDispatchTask(PasswdActivity activity, String action, int code, JSONObject response) {
        this.activity = activity;
        this.action = action;
        this.code = code;
        this.result = response;
    }

    @Override
    public final void run() {
        // Action must be non-null: this equals call comes first and throws on null before the
        // later null-safe test is reached.
        if (action.equals(CardActions.name)) {
            switch (code) {
                case 7:
                    activity.finishAndReturn();
                    break;
                // Switches the screen from input to waiting mode. It stops the SMS observer, shows
                // the waiting layout, hides the input, retitles the screen and puts the password
                // editor into mode 3 bound to inputEdit. The keyboard is refreshed only after the
                // editor has been rebound.
                case 8:
                    activity.getContentResolver().unregisterContentObserver(activity.smsObserver);
                    activity.waitingLayout.setVisibility(View.VISIBLE);
                    activity.setViewState("show");

                    activity.inputLayout.setVisibility(View.GONE);
                    activity.titleLabel.setText(ResourceIds.getStringId(StringRes.code276));
                    activity.passwdEditor.setXMode(3);
                    activity.passwdEditor.setInputEditText(activity.inputEdit);

                    activity.refreshKeyboard();
                    break;
                // Success path. With returnDirectly set, only total_fee goes back to the caller.
                // Otherwise PaySuccessActivity is opened with the full response.
                case 9:
                    if (activity.returnDirectly) {
                        Bundle bundle = new Bundle();
                        if (activity.feeOverride) {
                            // With feeOverride set, a missing real_fee key turns realFee into "",
                            // since optString returns an empty string for absent keys.
                            activity.realFee = result.optString("real_fee");
                        }
                        bundle.putString("total_fee", activity.realFee);

                        activity.setResultData(0, bundle);
                        activity.finish();
                        // This return skips all later action checks. The other branch breaks out
                        // of the switch instead, so the later checks still run.
                        return;
                    } else {
                        Intent intent = new Intent(activity, PaySuccessActivity.class);
                        if (activity.feeOverride) {
                            activity.realFee = result.optString("real_fee");
                            activity.promotionFee = result.optString("promotion_fee");
                        }
                        intent.putExtra("success", result.toString());
                        intent.putExtra("window_style", 0);
                        intent.putExtra("process_flag", activity.getProcessFlag());
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    break;
                // Same hand-off as the non-direct case 9, except the response is first marked
                // is_ivr_succ. If that put fails, only the stack trace is printed and the success
                // screen still opens.
                case 18:
                    try {
                        result.put("is_ivr_succ", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent successIntent = new Intent(activity, PaySuccessActivity.class);
                    if (activity.feeOverride) {
                        activity.realFee = result.optString("real_fee");
                        activity.promotionFee = result.optString("promotion_fee");
                    }
                    successIntent.putExtra("success", result.toString());
                    successIntent.putExtra("window_style", 0);
                    successIntent.putExtra("process_flag", activity.getProcessFlag());
                    activity.startActivity(successIntent);
                    activity.finish();
            }
        }

        if (ActionConstants.name.equals(action)) {
            switch (code) {
                case 1:
                    activity.finishAndReturn();
                    break;
                // Returns the raw response and the password, encrypted with the current
                // timeOffset, as RESULT_OK, then closes.
                case 3:
                    Intent intent = new Intent();
                    intent.putExtra("result", result.toString());
                    intent.putExtra("password",
                            Utils.encryptPassword(activity.context, activity.passwdEdit.getInputText().toString(), activity.timeOffset));
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
            }
        }

        if (action.equals(ActionNames.name)) {
            // The server time sets timeOffset in seconds as server time minus device time.
            // Example: if the parsed value is 1000 seconds ahead of the device clock, the offset
            // is 1000.
            String tm = result.optString("tm");
            // A 20-character server time carries its digits at the odd positions
            if (tm.length() == 20) {
                StringBuffer buffer = new StringBuffer();
                // Keeps indices 1, 3, …, 19, so ten characters go on to parsing.
                for (int i = 0; i < tm.length(); i++) {
                    if (i % 2 == 1) {
                        buffer.append(tm.charAt(i));
                    }
                }
                try {
                    activity.timeOffset = Long.parseLong(buffer.toString()) - System.currentTimeMillis() / 1000L;
                } catch (NumberFormatException e) {
                    // keep the previous offset
                }
            } else {
                // A missing tm (read as "") or non-digits keep the previous offset.
                try {
                    activity.timeOffset = Long.parseLong(tm) - System.currentTimeMillis() / 1000L;
                } catch (NumberFormatException e) {
                    // keep the previous offset
                }
            }

        }

        // Code 3 of the pay action passes the whole response to the activity.
        if (action.equals(PayActions.name) && code == 3) {
            activity.applyResult(result);
        }

        if ((action.equals(IdentifyActions.name)) && (code == 2)) {
            String comment = result.optString("auth_comment");
            // Shows auth_comment in a one-button dialog. The listener gets this task so it can
            // reach the activity.
            DialogFactory.createDialog(activity.context, null, comment, 0, ResourceIds.getStringId(StringRes.code184), new StepPwdSuccessListener(this), null).show();
        }
    }
}
