/*
 * Handles the outcomes of an account balance HTTP query for QvipPayAccountActivity by writing to
 * the activity's shared flags and its balance view. Each callback first sets balanceQueryFinished,
 * and each failure path also sets balanceQueryFailed. On success, the two balances in the JSON
 * body are added together and shown twice: as the view's text and as its content description. Both
 * use the same number string, put into two different format string resources.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APGetAccBalanceAns;
import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.utils.DorraRioUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Q币、Q点余额查询的回调
 */
public class AccountBalanceObserver implements IAPHttpAnsObserver {
    /**
     * On every path, the balance view is re-enabled
     * and message 0 goes to the handler if there is one.
     */
    final QvipPayAccountActivity activity;
    public AccountBalanceObserver(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * A stopped request counts as a failure. Both flags are set, and the balance view is hidden
     * before it is re-enabled.
     */
    @Override
    public void onStop(APBaseHttpAns response) {
        this.activity.balanceQueryFinished = true;
        this.activity.balanceQueryFailed = true;

        QvipPayAccountActivity.getBalanceView(activity).setVisibility(View.GONE);
        QvipPayAccountActivity.getBalanceView(activity).setEnabled(true);
        if (QvipPayAccountActivity.getHandler(activity) != null) {
            QvipPayAccountActivity.getHandler(activity).sendMessage(Message.obtain(QvipPayAccountActivity.getHandler(activity), 0));
        }
    }

    @Override
    public void onFinish(APBaseHttpAns response) {
        // This is set before the result code is checked, so it is already true on every branch
        // below, including the JSONException catch.
        this.activity.balanceQueryFinished = true;

        // The cast throws ClassCastException for any other answer type, and that exception is not
        // caught by the JSONException handler.
        APGetAccBalanceAns rsp = (APGetAccBalanceAns) response;
        int resultCode = rsp.getResultCode();
        try {
            // A non-zero result code counts as a failure: the view is hidden and re-enabled,
            // and message 0 is sent.
            if (resultCode == 0) {
                String jsonContent = rsp.getJsonContent();
                // A null or empty body is a failure even when the result code is 0. It follows the
                // same steps as markBalanceQueryFailed, written inline.
                if (jsonContent != null && jsonContent.length() > 0) {
                    JSONObject result = new JSONObject(jsonContent);
                    // getInt throws JSONException when either key is missing or not numeric. The
                    // catch below then marks the query failed.
                    int qbBalance = result.getInt("qb_balance");
                    int qdBalance = result.getInt("qd_balance");

                    String balanceStr = "";
                    // The balances are in hundredths. A sum divisible by 100 prints as a whole
                    // number, e.g. 350 + 50 = 400 gives "4". Any other sum uses float division and
                    // keeps the fraction, e.g. 350 + 25 = 375 gives "3.75".
                    if ((qbBalance + qdBalance) % 100 == 0)
                        balanceStr = String.valueOf((qbBalance + qdBalance) / 100);
                    else {
                        balanceStr = String.valueOf((qbBalance + qdBalance) / 100f);
                    }
                    String balanceText = String.format(activity.getString(2131432207), new Object[]{balanceStr});
                    QvipPayAccountActivity.getBalanceView(activity).setText(balanceText);
                    QvipPayAccountActivity.getBalanceView(activity).setVisibility(View.VISIBLE);

                    DorraRioUtils.setViewContentDescription(QvipPayAccountActivity.getBalanceView(activity), String.format(activity.getString(2131432301), new Object[]{balanceStr}));

                    QvipPayAccountActivity.getBalanceView(activity).setEnabled(true);
                    if (QvipPayAccountActivity.getHandler(activity) != null) {
                        QvipPayAccountActivity.getHandler(activity).sendMessage(Message.obtain(QvipPayAccountActivity.getHandler(activity), 0));
                    }
                } else {
                    this.activity.balanceQueryFailed = true;

                    QvipPayAccountActivity.getBalanceView(activity).setVisibility(View.GONE);
                    QvipPayAccountActivity.getBalanceView(activity).setEnabled(true);

                    if (QvipPayAccountActivity.getHandler(activity) != null) {
                        QvipPayAccountActivity.getHandler(activity).sendMessage(Message.obtain(QvipPayAccountActivity.getHandler(activity), 0));
                    }
                }
            } else {
                markBalanceQueryFailed();
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
            markBalanceQueryFailed();
        }
    }

    /**
     * Shared failure path for a non-zero result code and for a JSON parse error. It sets only the
     * failed flag, because onFinish, its only caller, has already set the finished flag.
     */
    private void markBalanceQueryFailed() {
        this.activity.balanceQueryFailed = true;
        QvipPayAccountActivity.getBalanceView(activity).setVisibility(View.GONE);
        QvipPayAccountActivity.getBalanceView(activity).setEnabled(true);
        if (QvipPayAccountActivity.getHandler(activity) != null) {
            QvipPayAccountActivity.getHandler(activity).sendMessage(Message.obtain(QvipPayAccountActivity.getHandler(activity), 0));
        }
    }

    @Override
    public void onError(APBaseHttpAns response) {
        // Both flags are set and the view is re-enabled. Unlike onStop, its visibility is left as
        // it was.
        this.activity.balanceQueryFinished = true;
        this.activity.balanceQueryFailed = true;

        QvipPayAccountActivity.getBalanceView(activity).setEnabled(true);

        if (QvipPayAccountActivity.getHandler(activity) != null) {
            QvipPayAccountActivity.getHandler(activity).sendMessage(Message.obtain(QvipPayAccountActivity.getHandler(activity), 0));
        }
    }
}
