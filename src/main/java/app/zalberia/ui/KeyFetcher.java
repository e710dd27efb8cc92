/*
 * Makes sure the cached base key and secret key exist before a payment continues, fetching them
 * from the server when they are missing. requestKey fetches with seed 0 when the base key is empty
 * and with seed 1 when only the secret key is empty; otherwise it succeeds at once with an empty
 * session id. handleKeyAns processes the key answer. On code 0 it stores the cached keys in
 * preferences, and on 1018 it shows a session-expired dialog. On 1099 it fetches again with seed
 * 0, and on any other code it reports failure to the stored keyCallback.
 */
package app.zalberia.ui;

import android.content.Context;

import com.pay.http.APBaseHttpAns;
import com.pay.ui.common.APUICommonMethod;

public final class KeyFetcher extends BasePayManager {
    public KeyFetcher(Context context) {
        super(context);
    }

    public final void requestKey(KeyCallback callback) {
        // Stored before any fetch, because handleKeyAns reports through this field rather than
        // through the argument.
        this.keyCallback = callback;
        AccountCache.getInstance();
        // getBaseKey must not return null here, since length() is called on it directly.
        if (AccountCache.getBaseKey().length() <= 0) {
            fetchKey(0);
            return;
        }
        AccountCache.getInstance();
        if (AccountCache.getSecretKey().equals("")) {
            fetchKey(1);
        } else {
            callback.onGetKeySucc("");
        }
    }

    final void fetchKey(int serveSeed) {
        NetClient.getInstance().getKey(serveSeed, new KeyRequestCallback(this));
    }

    final void handleKeyAns(APBaseHttpAns ans) {
        int resultCode = ans.getResultCode();
        // requestType picks the errorType used on session expiry: 0 gives 2, and any other value
        // gives 3.
        int requestType = ((GetKeyAns) ans).requestType;
        switch (resultCode) {
            case 0: {
                AccountCache.getInstance();
                String baseKey = AccountCache.getBaseKey();
                AccountCache.getInstance();
                String secretKey = AccountCache.getSecretKey();
                // All three cached keys are written to preferences before the emptiness check, so
                // an empty key is saved as well.
                KeyPreferences.getInstance(this.context).saveBaseKey(baseKey);
                KeyPreferences.getInstance(this.context).saveSecretKey(secretKey);
                KeyPreferences keyPreferences = KeyPreferences.getInstance(this.context);
                AccountCache.getInstance();
                keyPreferences.saveCryptKey(AccountCache.getCryptKey());
                // Both keys must be non-empty; otherwise the wait dialog closes and onGetKeyFail
                // receives code 0, the result code of this branch, with the busy message.
                if (baseKey.length() > 0 && secretKey.length() > 0) {
                    if (this.keyCallback != null) {
                        this.keyCallback.onGetKeySucc("");
                    }
                    break;
                }
                APUICommonMethod.dismissWaitDialog();
                APUICommonMethod.showToastAlert(this.context, "系统繁忙，请稍后再试\n(100-100-6)", null, true);
                if (this.keyCallback != null) {
                    this.keyCallback.onGetKeyFail(ans.getResultCode(), "系统繁忙，请稍后再试\n(100-100-6)");
                }
                break;
            }
            case 1018:
                APUICommonMethod.dismissWaitDialog();
                if (requestType == 0) {
                    handleSessionExpired(2);
                    break;
                }
                handleSessionExpired(3);
                break;
            case 1099:
                // Code 1099 restarts from seed 0 with the same keyCallback; no retry count is
                // kept.
                fetchKey(0);
                break;
            default:
                APUICommonMethod.dismissWaitDialog();
                // keyCallback may be null if handleKeyAns runs without requestKey having been
                // called.
                if (this.keyCallback != null) {
                    this.keyCallback.onGetKeyFail(ans.getResultCode(), "系统繁忙,请稍后再试");
                }
                break;
        }
    }
}
