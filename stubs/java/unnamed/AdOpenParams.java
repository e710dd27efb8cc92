// Stand-in for the host's ad click parameters (what AdOpenHandler opens, and how).
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;

import com.tencent.gdtad.aditem.GdtAd;

import java.lang.ref.WeakReference;

public class AdOpenParams {
    public WeakReference<Activity> activityRef;
    public GdtAd ad;
    public boolean reportForClick;
    public boolean openInFragment;
    public WeakReference<? extends BroadcastReceiver> receiverRef;
    public Class<?> fragmentClass;
    public Bundle extras;
}
