/*
 * Runnable that acts on one server response for a given request channel and step, and picks the
 * dialog or follow-up request the real-name payment activity should show. Retcode 66202015 opens a
 * hold-up dialog wired to the go and cancel listeners. Other non-zero codes can open a retry
 * dialog for the pay or verify timeout steps, or a plain message dialog. Every other response
 * falls through to PayHelper's error dialog, after which specific codes trigger a re-request, a
 * card-input reset or a state change.
 */
package com.gardatec.android.qqplugin.pay;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.request.PayRequest;
import com.gardatec.android.qqplugin.request.VerifyRequest;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONObject;

final class PayResultHandler implements Runnable
{
    private JSONObject response;
    private String channel;
    /**
     * Stage within the channel that produced the response; step 2 on PayRequest and step 6 on
     * VerifyRequest select the retry dialogs.
     */
    private int step;
    /**
     * Package-visible so the dialog listeners created here can reach the activity and its order
     * fields.
     */
    final RealNameActivity activity;
        
    PayResultHandler(RealNameActivity activity,JSONObject response, String channel, int step)
    {
        super();
        this.activity = activity;
        this.response = response;
        this.channel = channel;
        this.step = step;
    }

    @Override
    public final void run()
    {
        // A null response is ignored and no dialog is shown.
        if(response == null)
            return;
        String retcode = response.optString("retcode");
        if("66202015".equals(retcode)) {
        	TenpayReporter.buildReport(activity.uin, activity.getPayType(), "pay.hold-up.show",
                    activity.orderId, activity.billNo, String.valueOf(activity.payAmount),
                    activity.extraInfo, activity.reportPage, activity.resultReceiver);
            QUIProxy.createCustomDialog(activity.context, 230, null, response.optString("retmsg"), activity.getString(R.string.qb_tenpay_btn_cancel), activity.getString(R.string.qb_tenpay_btn_confirm_pay), new HoldUpGoClickListener(PayResultHandler.this), new HoldUpCancelClickListener(PayResultHandler.this));
        } else {
                    // A "0" retcode skips these early-return dialogs but still reaches
                    // PayHelper.showErrorDialog below.
                    if(!"0".equals(retcode)) {
                        // equals is called on channel itself, so channel must be non-null whenever
                        // the retcode is non-zero.
                        if(channel.equals(PayRequest.className)) {
                            if(step == 2) {
                            	activity.showRetryDialog(response, new TimeOutClickListener(PayResultHandler.this));
                            	return;
                            }
                        } else
                            if(VerifyRequest.className.equals(channel) && step == 6) {
                            	activity.showRetryDialog(response, new TimeOutRetryClickListener(PayResultHandler.this));
                            	return;
                            }
                        // Codes 28010402 and 88430113 show the server message with one OK button
                        // and skip the generic error dialog.
                        if(("28010402".equals(retcode)) || "88430113".equals(retcode)) {
                            String retmsg = response.optString("retmsg");
                            QUIProxy.createCustomDialog(activity.context, 230, null, retmsg, activity.getString(R.string.qb_tenpay_dialog_ok), null, null, new DismissClickListener());
                            return;
                        }
                    }
                    // The follow-ups below run after the error dialog has been requested, and only
                    // for responses not handled by the returns above.
                    PayHelper.showErrorDialog(activity.context, channel, step, response, activity.payMode);
                    if("28010400".equals(retcode)) {
                    	activity.requestAction(3, null, PayRequest.className, activity.getString(R.string.qb_tenpay_loading_text));
                    } else
                        if("28010403".equals(retcode))
                        {
                        	activity.cardInput.setInputText("");
                            String retmsg1 = response.optString("retmsg");
                            QUIProxy.createCustomDialog(activity.context, 230, null, retmsg1, activity.getString(R.string.qb_tenpay_dialog_ok), null, null, new DismissOkClickListener());
                        }
                    // This check stands apart from the if/else chain above, so 28010408 switches
                    // the activity to state 3 after the error dialog.
                    if("28010408".equals(retcode))
                    	activity.changeState(3);
                }
    }
}
