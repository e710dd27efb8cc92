/*
 * Makes sure a token and a user id are held in PayConfig before paying. startPayCheck requests a
 * key of type 0 when no token is held, type 1 when the user id is empty, and otherwise succeeds at
 * once. handleResponse stores both keys from a code 0 answer in PayConfig and PayInfoReader, asks
 * again with type 0 on code 1099, hands code 1018 to startQuery, and fails on any other code.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.APNetworkManager;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APGetKeyAns;
import com.pay.tool.APAppDataInterface;

import android.content.Context;

public final class PayStateLoader extends PayBaseController {
    public PayStateLoader(Context context) {
        super(context);
    }

    /**
     * The callback is kept in payListener for the network answer. When both values are already
     * present, it succeeds with an empty string and no request is sent.
     */
    public void startPayCheck(ResultListener callback) {
        this.payListener = callback;
        if (PayConfig.getInstance().getToken().length() <= 0) {
            requestKeyByType(0);
        } else if (PayConfig.getInstance().getUserId().equals("")) {
            requestKeyByType(1);
        } else {
            this.payListener.onSuccess("");
        }
    }

    private void requestKeyByType(int type) {
        // Each request gets a new observer bound to this loader. Stop and error both close the
        // wait dialogs before telling payListener, if one is set.
        APNetworkManager.getInstance().getKey(type, new IAPHttpAnsObserver() {
            @Override
            public void onStop(APBaseHttpAns result) {
                UiCommonMethod.dismissWaitDialogs();
                if (PayStateLoader.this.payListener != null) {
                    PayStateLoader.this.payListener.onFinish();
                }
            }

            @Override
            public void onFinish(APBaseHttpAns result) {
                handleResponse(result);
            }

            @Override
            public void onError(APBaseHttpAns result) {
                UiCommonMethod.dismissWaitDialogs();
                if (PayStateLoader.this.payListener != null) {
                    PayStateLoader.this.payListener.onFailure(result.getResultCode(), result.getResultMessage());
                }
            }
        });
    }

    /**
     * The result must be the key answer (APGetKeyAns). payFlag is read for every code but used only for 1018.
     */
    private void handleResponse(APBaseHttpAns result) {
        int code = result.getResultCode();
        int payFlag = ((APGetKeyAns) result).getPayFlag();
        switch (code) {
            case 0:
                // The key answer (APGetKeyAns) leaves its keys in APAppDataInterface.
                String tid = APAppDataInterface.singleton().getSecretKey();
                String uid = APAppDataInterface.singleton().getCryptoKey();
                // Both keys are written to PayConfig and PayInfoReader before the empty check
                // below, so empty values are stored too.
                PayConfig.getInstance().setToken(tid);
                PayConfig.getInstance().setUserId(uid);
                PayInfoReader.from(this.context).setToken(tid);
                PayInfoReader.from(this.context).setUserId(uid);
                PayInfoReader.from(this.context).setPayId(PayConfig.getInstance().getPayId());
                // Code 0 still fails when either key is empty: the dialogs close, and the fixed
                // message is both toasted and passed to payListener with code 0.
                if (tid.length() <= 0 || uid.length() <= 0) {
                    UiCommonMethod.dismissWaitDialogs();
                    UiCommonMethod.showDefaultToast(context, "系统繁忙，请稍后再试\n(100-100-6)", null, true);
                    if (this.payListener != null) {
                        this.payListener.onFailure(result.getResultCode(), "系统繁忙，请稍后再试\n(100-100-6)");
                        return;
                    }
                    return;
                }
                if (this.payListener != null) {
                    this.payListener.onSuccess("");
                    return;
                }
                return;
            case 1018:
                UiCommonMethod.dismissWaitDialogs();
                // payFlag picks the save type for startQuery: 0 gives 2, and any other value gives
                // 3.
                if (payFlag == 0)
                    startQuery(2);
                else
                    startQuery(3);
                return;
            case 1099:
                // Code 1099 asks again with type 0, whichever type was first requested, and leaves
                // the wait dialogs open for the new answer.
                requestKeyByType(0);
                return;
            default:
                UiCommonMethod.dismissWaitDialogs();
                if (this.payListener != null) {
                    // Any other code, for example 500, fails with that same result code and a
                    // fixed message.
                    this.payListener.onFailure(result.getResultCode(), "系统繁忙,请稍后再试");
                    return;
                }
                return;
        }
    }
}
