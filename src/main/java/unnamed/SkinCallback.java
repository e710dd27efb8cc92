/*
 * Receives a red packet resource path and its attribute bundle.
 */
package unnamed;

import android.os.Bundle;

public interface SkinCallback {
    void onGetSkin(String path, Bundle bundle);
}
