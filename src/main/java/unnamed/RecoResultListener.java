/*
 * A ResultCallback whose onResult ignores every response, null included; the activity argument is
 * not stored.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;

import com.pay.ui.channel.APRecoChannelActivity;

public final class RecoResultListener implements ResultCallback {

    public RecoResultListener(APRecoChannelActivity activity) {
    }

    @Override
    public void onResult(APBaseHttpAns response) {
    }
}
