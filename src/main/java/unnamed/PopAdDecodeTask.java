/*
 * Decodes the pop-up ad's image file into its adBitmap and posts PopAdImageUpdateTask to the
 * dialog's handler to show it. All work is skipped when the host activity is gone or finishing, or
 * when the file is missing.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.dorrario.dialog.DorraRioPopAdDialog;

import java.io.File;

public class PopAdDecodeTask implements Runnable {
    final DorraRioPopAdDialog popAd;

    public PopAdDecodeTask(DorraRioPopAdDialog popAd) {
        this.popAd = popAd;
    }

    @Override
    public void run() {
        if (this.popAd.hostActivity != null && !this.popAd.hostActivity.isFinishing() && (new File(this.popAd.imageUrl)).exists()) {
            try {
                if (this.popAd.adBitmap != null && !this.popAd.adBitmap.isRecycled()) {
                    // The view lets go of the old bitmap before recycle, because drawing a
                    // recycled bitmap throws.
                    this.popAd.adImageView.setImageBitmap(null);
                    this.popAd.adBitmap.recycle();
                }

                this.popAd.adBitmap = BitmapFactory.decodeFile(this.popAd.imageUrl);
                // The activity may have begun finishing during the decode, so it is checked again.
                if (this.popAd.adBitmap != null && this.popAd.hostActivity != null && !this.popAd.hostActivity.isFinishing()) {
                    this.popAd.handler.post(new PopAdImageUpdateTask(this));
                }
            } catch (OutOfMemoryError e) {
                // An image too large to decode is logged, and the dialog is not shown.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
