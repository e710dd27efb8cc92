// Stand-in for the host's ad exposure checker: an ad view carries its AdExposureCallback as the tag
// 2131428087; the first time the view is checked while shown on screen, the callback is told.
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final Set<View> shown = Collections.newSetFromMap(new WeakHashMap<>());

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void onViewScrolled(View view) {
        Object callback = view.getTag(2131428087);
        if (callback instanceof AdExposureCallback && view.isShown() && view.getGlobalVisibleRect(new Rect()) && shown.add(view)) {
            ((AdExposureCallback) callback).onShow(view);
        }
    }

    public void clear() {
        shown.clear();
    }
}
