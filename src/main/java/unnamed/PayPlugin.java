/*
 * Contract for a pay plugin covering availability, activity results, listener setup, attachment
 * and release.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public interface PayPlugin {
    boolean isAvailable();

    void onActivityResult(int i, int i2, Intent intent);

    void release();

    void setListener(CompletionCallback completionCallback);

    void attach(Context context);
}
