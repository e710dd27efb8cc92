/*
 * UI-facing pay flow callbacks: cancel, finish, failure with a code, two strings and a flag,
 * success or error with the HTTP answer, and boolean results.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;

public interface PayUiListener {
    void onCancel();

    void onFailure(int paramInt, String paramString1, String paramString2, boolean paramBoolean);

    void onSuccess(APBaseHttpAns asyncResult, String paramString);

    void onResult(boolean paramBoolean, String paramString);

    void onDone(boolean paramBoolean, String paramString1, String paramString2);

    void onFinish();

    void onError(APBaseHttpAns asyncResult, String paramString);
}
