package unnamed;

import com.pay.http.APBaseHttpAns;

import com.pay.ui.channel.APMCardInputActivity;

public final class CardInputResultListener implements ResultCallback {

    final APMCardInputActivity activity;

    public CardInputResultListener(APMCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(APBaseHttpAns response) {
        // Only error code 1413 opens the value screen. Any other response is ignored, and the cast
        // assumes ZalbeRiaResponse.
        if (((ZalbeRiaResponse) response).getErrorCode() == 1413) {
            APMCardInputActivity.launchValueActivity(this.activity);
        }

    }
}
