/*
 * Loads one card image, stores its normal and tinted drawables as a pair in the controller's
 * drawable cache under the URL, and then posts ApplyCardFrontTask and ApplyCardBackTask to put
 * them on the owner's front and back views. A lock map shared through the controller gives out one
 * lock object per URL. Tasks for the same URL therefore take turns, and a later one finds the
 * cached pair and skips decoding, while tasks for different URLs can decode at the same time. When
 * decoding or tinting fails, nothing is cached and nothing is posted.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dorrario.adapter.DorraRioBankCardsController;
import com.dorrario.adapter.DorraRioBankCardsController$1;
import com.dorrario.adapter.DorraRioBankCardsController$DrawablePair;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.SafeBitmapDrawable;

public class BankCardImageLoadTask implements Runnable {
    final DorraRioBankCardsController$1 owner;
    final String url;

    public BankCardImageLoadTask(DorraRioBankCardsController$1 owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        // one lock object per image, so each image is decoded only once
        synchronized (DorraRioBankCardsController.getLockMap(this.owner.controller)) {
            // The check and the put run under the map's own monitor, so two tasks racing on a new
            // URL end up locking the same object.
            if (DorraRioBankCardsController.getLockMap(this.owner.controller).get(this.url) == null) {
                DorraRioBankCardsController.getLockMap(this.owner.controller).put(this.url, new Object());
            }
        }
        // Only the per-URL lock is held here, so decoding one URL never blocks tasks for other
        // URLs.
        synchronized (DorraRioBankCardsController.getLockMap(this.owner.controller).get(this.url)) {
            if ((DorraRioBankCardsController$DrawablePair) DorraRioBankCardsController.getDrawableCache(this.owner.controller).get(this.url) == null) {
                SafeBitmapDrawable qDrawable;
                try {
                    qDrawable = new SafeBitmapDrawable(this.url);
                } catch (OutOfMemoryError e) {
                    return;
                }
                if (qDrawable.getBitmap() == null) {
                    return;
                }
                // The tinted copy uses the fixed colour value given to tintDrawable, and it must
                // come back as a BitmapDrawable with a bitmap for the pair to be stored.
                Drawable toBlack = DorraRioUtils.tintDrawable(qDrawable, -16777216);
                if (toBlack == null || ((BitmapDrawable) toBlack).getBitmap() == null) {
                    return;
                }
                DorraRioBankCardsController$DrawablePair drawablePair = new DorraRioBankCardsController$DrawablePair();
                drawablePair.normal = qDrawable;
                drawablePair.tinted = toBlack;
                DorraRioBankCardsController.getDrawableCache(this.owner.controller).put(this.url, drawablePair);
            }
        }
        // The cache is read again outside the lock, so a pair stored by an earlier task is also
        // applied to this task's views.
        DorraRioBankCardsController$DrawablePair pair = (DorraRioBankCardsController$DrawablePair) DorraRioBankCardsController.getDrawableCache(this.owner.controller).get(this.url);
        if (pair != null) {
            // post() queues each update on that view's own message queue instead of changing the
            // views from this thread.
            this.owner.frontView.post(new ApplyCardFrontTask(this, pair));
            this.owner.backView.post(new ApplyCardBackTask(this, pair));
        }
    }
}
