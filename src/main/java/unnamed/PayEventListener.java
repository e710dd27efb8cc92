/*
 * Callbacks for a pay request's outcomes: finish, failure, success or error with the HTTP answer,
 * a boolean result, and completion details.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;

public interface PayEventListener {
    void onFinish();

    void onFailure(int errCode, String retCode, String msg, boolean success);

    void onSuccess(APBaseHttpAns ans, String resultCode);

    void onResult(boolean success, String retCode);

    void onDone(boolean success, String subCode, String msg, String bargainId);

    void onError(APBaseHttpAns ans, String retCode);
}
