/*
 * Decodes a folder of frame images for the manager in two stages. The first frame is reported on
 * its own, then the full sequence is loaded, stored on the manager and reported.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dorrario.data.FramesDownloadManager;

import java.io.File;
import java.util.List;

public class FramesLoadRunnable implements Runnable {
    final FramesDownloadManager manager;
    final String path;

    public FramesLoadRunnable(FramesDownloadManager manager, String path) {
        super();
        this.manager = manager;
        this.path = path;
    }

    @Override
    public void run() {
        List frameFiles = FramesDownloadManager.listFrameFiles(this.manager, this.path);
        // Result codes are 0 on success, -3 when no frame files are listed, -4 when the first
        // frame or its bitmap is null, and -5 when the full sequence is null. The full-sequence
        // callback runs only after a successful first frame.
        if(frameFiles != null && frameFiles.size() > 0) {
            Drawable firstFrame = FramesDownloadManager.decodeFile(this.manager, (File) frameFiles.get(0));
            if(firstFrame == null || ((BitmapDrawable)firstFrame).getBitmap() == null) {
                FramesDownloadManager.notifyDrawable(this.manager, -4, null);
            }
            else {
                FramesDownloadManager.notifyDrawable(this.manager, 0, firstFrame);
                FramesDownloadManager.setDrawables(this.manager, FramesDownloadManager.loadDrawablesFor(this.manager, frameFiles, firstFrame));
                // The sequence is read back from the manager, so the reported array is the one the
                // manager holds.
                if(FramesDownloadManager.getDrawables(this.manager) != null) {
                    FramesDownloadManager.notifyDrawables(this.manager, 0, FramesDownloadManager.getDrawables(this.manager));
                }
                else {
                    FramesDownloadManager.notifyDrawables(this.manager, -5, null);
                }
            }
        }
        else {
            FramesDownloadManager.notifyDrawable(this.manager, -3, null);
        }
    }
}
