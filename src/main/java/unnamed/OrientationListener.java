/*
 * Maps the sensor orientation in degrees to the activity's rotation field, in 90-degree sectors
 * shifted by 90. The exact values 45, 135, 225 and 315 match no branch and keep the previous
 * rotation.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import com.dorrario.activity.DorraRioCameraActivity;

/**
 * 相机屏幕旋转监听器
 */
public class OrientationListener extends OrientationEventListener {
    final DorraRioCameraActivity activity;

    public OrientationListener(DorraRioCameraActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // An unknown orientation maps to 90, like the upright sector.
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
            activity.rotation = 90;

        if ((orientation > 315) || (orientation < 45))
            activity.rotation = 90;

        // For example, 100 degrees gives 180, 200 gives 270 and 300 gives 0.
        if ((orientation > 45) && (orientation < 135))
            activity.rotation = 180;

        if ((orientation > 135) && (orientation < 225))
            activity.rotation = 270;

        if ((orientation > 225) && (orientation < 315))
            activity.rotation = 0;
    }
}
