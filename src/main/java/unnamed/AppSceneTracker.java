package unnamed;

import android.content.Context;

import com.tencent.qphone.base.util.QLog;

import java.util.HashSet;

/**
 * The app scenes (screens by id, 54: wallet home) the user is in; entering adds one, leaving
 * removes it.
 */
public class AppSceneTracker {

    private static final HashSet<Integer> scenes = new HashSet<Integer>();

    public static synchronized void update(Context context, boolean leave, int scene) {
        if (leave) {
            scenes.remove(scene);
        } else {
            scenes.add(scene);
        }
        if (QLog.isColorLevel()) {
            QLog.d("AppSceneTracker", 2, (leave ? "leave " : "enter ") + scene);
        }
    }

    public static synchronized boolean isIn(int scene) {
        return scenes.contains(scene);
    }
}
