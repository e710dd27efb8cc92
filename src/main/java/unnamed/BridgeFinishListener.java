/*
 * When the callback completes, sets RESULT_OK on the bridge activity and then finishes it. The
 * result is set before finish so the caller sees success when the activity closes.
 */
package unnamed;

import android.app.Activity;

import com.dorrario.activity.QvipPayBridgeActivity;

public class BridgeFinishListener implements CompletionCallback {

    final QvipPayBridgeActivity activity;

    public BridgeFinishListener(QvipPayBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
