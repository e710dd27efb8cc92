/*
 * Decodes the dialog's image file into its adBitmap, then posts FullScreenImageUpdateTask to the
 * dialog's handler to show the dialog. Nothing happens if the host activity is gone or finishing,
 * or if the file does not exist.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.dorrario.dialog.DorraRioFullScreenDialog;

import java.io.File;

public class FullScreenDecodeTask implements Runnable {
    final DorraRioFullScreenDialog dialog;

    public FullScreenDecodeTask(DorraRioFullScreenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.hostActivity != null && !this.dialog.hostActivity.isFinishing() && (new File(this.dialog.imageUrl)).exists()) {
            try {
                if (this.dialog.adBitmap != null && !this.dialog.adBitmap.isRecycled()) {
                    // The view drops its reference before the old bitmap is recycled, because a
                    // view that draws a recycled bitmap throws.
                    this.dialog.adImageView.setImageBitmap(null);
                    this.dialog.adBitmap.recycle();
                }

                this.dialog.adBitmap = BitmapFactory.decodeFile(this.dialog.imageUrl);
                // Checked again after decoding, since the activity may have started finishing
                // while the file was read.
                if (this.dialog.adBitmap != null && this.dialog.hostActivity != null && !this.dialog.hostActivity.isFinishing()) {
                    this.dialog.handler.post(new FullScreenImageUpdateTask(this));
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
