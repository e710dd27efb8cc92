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
    public void onOrientationChanged(int paramInt) {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN; it maps to 90, like the upright
        // sector.
        if (paramInt == -1)
            activity.rotation = 90;

        // Exact boundary angles such as 45 or 135 match no branch and keep the previous rotation.
        if ((paramInt > 315) || (paramInt < 45))
            activity.rotation = 90;

        if ((paramInt > 45) && (paramInt < 135))
            activity.rotation = 180;

        if ((paramInt > 135) && (paramInt < 225))
            activity.rotation = 270;

        if ((paramInt > 225) && (paramInt < 315))
            activity.rotation = 0;
    }
}
