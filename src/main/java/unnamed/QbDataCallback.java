/*
 * Receives the result of the balance HTTP query and updates the activity's secondary balance text.
 * Every callback sets loadingData. Every path except a nonzero result code ends by sending message
 * 0 to the activity's handler, when a handler exists. Failures also set balanceError; onStop and
 * the parse paths hide the text as well. A successful reply sums two JSON fields, formats the sum
 * and caches it encrypted in preferences, then shows it and shrinks both balance texts to fit
 * their bars.
 */
package unnamed;

import com.pay.network.modle.APGetAccBalanceAns;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;

import com.dorrario.activity.QvipPayAccountActivity;
import com.tencent.qphone.base.util.QLog;

import org.json.JSONException;
import org.json.JSONObject;

public class QbDataCallback implements IAPHttpAnsObserver {
    final QvipPayAccountActivity activity;

    public QbDataCallback(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(APBaseHttpAns asyncResult) {
        if (QLog.isColorLevel()) {
            QLog.i(" QvipPayAccountActivity ", 2, "queryQbData onStop");
        }
        // loadingData becomes true on every callback, including failures, so it does not tell
        // success from failure.
        this.activity.loadingData = true;
        this.activity.balanceError = true;
        QvipPayAccountActivity.getQbText(this.activity).setVisibility(View.GONE);
        // The text is re-enabled even on failure, so it never stays disabled after a reply.
        QvipPayAccountActivity.getQbText(this.activity).setEnabled(true);
        if (QvipPayAccountActivity.getHandler(this.activity) != null) {
            QvipPayAccountActivity.getHandler(this.activity).sendMessage(Message.obtain(QvipPayAccountActivity.getHandler(this.activity), 0));
        }
    }

    @Override
    public void onFinish(APBaseHttpAns asyncResult) {
        if (QLog.isColorLevel()) {
            QLog.i(" QvipPayAccountActivity ", 2, "queryQbData onFinish");
        }
        this.activity.loadingData = true;
        // The answer must be an APGetAccBalanceAns; any other type fails at this cast.
        APGetAccBalanceAns request = (APGetAccBalanceAns) asyncResult;
        int loginRet = request.getResultCode();

        try {
            // A nonzero result code changes no UI, sets no error flag and sends no handler
            // message.
            if (loginRet == 0) {
                String jsonStr = request.getJsonContent();
                if (jsonStr != null && jsonStr.length() > 0) {
                    JSONObject jo = new JSONObject(jsonStr);
                    // getInt throws JSONException when either field is missing; the catch below
                    // then handles it like an empty body.
                    int v = jo.getInt("qb_balance") + jo.getInt("qd_balance");
                    String balanceStr;
                    // The sum is divided by 100. Whole results drop the decimals, so 1500 shows
                    // "15", while 1550 goes through float division and shows "15.5".
                    if (v % 100 == 0) {
                        balanceStr = String.valueOf(v / 100);
                    } else {
                        balanceStr = String.valueOf((float) v / 100.0F);
                    }
                    // The filled resource template is the string that is both cached and shown, so
                    // the cached value includes the template text.
                    String temp = String.format(this.activity.getString(2131497379), balanceStr);
                    SharedPreferences sp = com.dorrario.utils.DorraRioUtils.getPreferences(this.activity);
                    if (sp != null) {
                        try {
                            // A failed encrypted write is only logged; the text is still displayed
                            // below.
                            com.dorrario.utils.DorraRioUtils.putEncryptUserValue("last_qb_account_", sp, temp);
                        } catch (Exception e2) {
                            if (QLog.isColorLevel()) {
                                QLog.e(" QvipPayAccountActivity ", 2, "putEncryptUserValue failed! ", e2);
                            }
                        }
                    }

                    QvipPayAccountActivity.getQbText(this.activity).setText(temp);
                    QvipPayAccountActivity.getQbText(this.activity).setVisibility(View.VISIBLE);
                    // This uses measured widths, so both bars must already be measured. Before any
                    // measure pass they read 0.
                    this.activity.shrinkTextsToFit(QvipPayAccountActivity.getBalanceBar(this.activity).getMeasuredWidth(), QvipPayAccountActivity.getBalanceText(this.activity),
                            QvipPayAccountActivity.getQbBar(this.activity).getMeasuredWidth(), QvipPayAccountActivity.getQbText(this.activity));
                    // The accessibility text fills a second template with the same number.
                    String accessibilityText = String.format(this.activity.getString(2131497482), balanceStr);
                    com.dorrario.utils.DorraRioUtils.setViewContentDescription(QvipPayAccountActivity.getQbText(this.activity), accessibilityText);
                    QvipPayAccountActivity.getQbText(this.activity).setEnabled(true);
                    if (QvipPayAccountActivity.getHandler(this.activity) != null) {
                        QvipPayAccountActivity.getHandler(this.activity).sendMessage(Message.obtain(QvipPayAccountActivity.getHandler(this.activity), 0));
                    }
                } else {
                    this.activity.balanceError = true;
                    QvipPayAccountActivity.getQbText(this.activity).setVisibility(View.GONE);
                    QvipPayAccountActivity.getQbText(this.activity).setEnabled(true);
                    if (QvipPayAccountActivity.getHandler(this.activity) != null) {
                        QvipPayAccountActivity.getHandler(this.activity).sendMessage(Message.obtain(QvipPayAccountActivity.getHandler(this.activity), 0));
                    }
                }
            }
        } catch (JSONException e) {
            // Parsing fails before anything is cached or displayed, so no partial value is stored
            // or shown.
            e.printStackTrace();
            this.activity.balanceError = true;
            QvipPayAccountActivity.getQbText(this.activity).setVisibility(View.GONE);
            QvipPayAccountActivity.getQbText(this.activity).setEnabled(true);
            if (QvipPayAccountActivity.getHandler(this.activity) != null) {
                QvipPayAccountActivity.getHandler(this.activity).sendMessage(Message.obtain(QvipPayAccountActivity.getHandler(this.activity), 0));
            }
        }
    }

    @Override
    public void onError(APBaseHttpAns asyncResult) {
        if (QLog.isColorLevel()) {
            QLog.i(" QvipPayAccountActivity ", 2, "queryQbData onError");
        }
        this.activity.loadingData = true;
        this.activity.balanceError = true;
        // Unlike onStop and the parse failures, onError leaves the text's visibility as it was.
        QvipPayAccountActivity.getQbText(this.activity).setEnabled(true);
        if (QvipPayAccountActivity.getHandler(this.activity) != null) {
            QvipPayAccountActivity.getHandler(this.activity).sendMessage(Message.obtain(QvipPayAccountActivity.getHandler(this.activity), 0));
        }
    }
}
