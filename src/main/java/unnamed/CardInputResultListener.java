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
        // Only result code 1413 opens the value screen. Any other response is ignored.
        if (response.getResultCode() == 1413) {
            APMCardInputActivity.launchValueActivity(this.activity);
        }

    }
}
