// Stand-in for Android's own delivery of ResultReceiver results, for the host example and tests.
package stub.host;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * ResultReceiver.send as Android does it: a receiver made with a handler gets its result on that
 * handler's thread (Robolectric's own shadow calls it on the sender's thread, where the wallet's
 * back-end answers arrive).
 */
@Implements(ResultReceiver.class)
public class PostingResultReceiverShadow {
    @RealObject
    private ResultReceiver real;

    @Implementation
    protected void send(final int resultCode, final Bundle resultData) {
        Handler handler = ReflectionHelpers.getField(real, "mHandler");
        Runnable deliver = () -> ReflectionHelpers.callInstanceMethod(real, "onReceiveResult",
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Bundle.class, resultData));
        if (handler != null) {
            handler.post(deliver);
        } else {
            deliver.run();
        }
    }
}
