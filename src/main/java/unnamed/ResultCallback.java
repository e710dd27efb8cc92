/*
 * Callback receiving an APBaseHttpAns response; RecoChannelCallback passes it null when a payment
 * fails.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;

public interface ResultCallback {
    void onResult(APBaseHttpAns response);
}
