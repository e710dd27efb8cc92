// Stand-in for the host's ad exposure callback: told when an ad's view has been seen.
package unnamed;

import android.view.View;

public interface AdExposureCallback {
    void onShow(View view);
}
