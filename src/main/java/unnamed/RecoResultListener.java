package unnamed;

import com.pay.ui.channel.APRecoChannelActivity;

/**
 * Ignores every result. The activity argument is not stored.
 */
public final class RecoResultListener implements ResultCallback {

    public RecoResultListener(APRecoChannelActivity activity) {
    }

    @Override
    public void onResult(CgiResponse response) {
    }
}
