// Stand-in for the host's mqq.observer.BusinessObserver: gets the answer of a servlet request.
package mqq.observer;

import android.os.Bundle;

public interface BusinessObserver {
    void onReceive(int type, boolean isSuccess, Bundle data);
}
