// Stand-in for the host's third-party pay gate (cooperation.thirdpay.ThirdPayGate): the host is
// told that a pay started with a third-party token has ended; the stand-in keeps the tokens.
package cooperation.thirdpay;

import java.util.ArrayList;
import java.util.List;

public class ThirdPayGate {
    private static final ThirdPayGate INSTANCE = new ThirdPayGate();
    private final List<Object> notified = new ArrayList<Object>();

    public static ThirdPayGate getInstance() {
        return INSTANCE;
    }

    public void notifyOut(Object token) {
        notified.add(token);
    }

    /** The tokens the plug-in reported as ended, oldest first. */
    public List<Object> getNotified() {
        return notified;
    }
}
