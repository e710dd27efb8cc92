package unnamed;

import android.net.Uri;
import android.os.Build;

/**
 * The device's biometric (soter) description that the pay SDK sends with its account request.
 */
public final class SoterHelper {

    /** The phone's maker, model and system, as URL-encoded XML. */
    public static String getModelXml() {
        return Uri.encode("<model><manufacturer>" + Build.MANUFACTURER + "</manufacturer><model>" + Build.MODEL
                + "</model><os>" + Build.VERSION.RELEASE + "</os><sdk>" + Build.VERSION.SDK_INT + "</sdk></model>");
    }
}
