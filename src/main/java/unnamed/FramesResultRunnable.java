/*
 * Captures a first-frame result code and drawable so the manager listener's onDrawableLoaded runs
 * when this runnable is executed. The listener is fetched at run time, not at construction.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.dorrario.data.FramesDownloadManager;

public class FramesResultRunnable implements Runnable {
    final Drawable drawable;
    final FramesDownloadManager manager;
    final int resultCode;

    public FramesResultRunnable(FramesDownloadManager manager, int resultCode, Drawable drawable) {
        super();
        this.manager = manager;
        this.resultCode = resultCode;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        FramesDownloadManager.getListener(this.manager).onDrawableLoaded(this.resultCode, this.drawable);
    }
}
