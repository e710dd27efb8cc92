/*
 * Posted by BankCardImageLoadTask onto the front view's message queue, it sets the pair's normal
 * drawable as the front view's background and does nothing when that drawable is null.
 */
package unnamed;

import com.dorrario.adapter.DorraRioBankCardsController$DrawablePair;

class ApplyCardFrontTask implements Runnable {
    final BankCardImageLoadTask loader;
    final DorraRioBankCardsController$DrawablePair pair;

    ApplyCardFrontTask(BankCardImageLoadTask loader, DorraRioBankCardsController$DrawablePair pair) {
        this.loader = loader;
        this.pair = pair;
    }

    @Override
    public void run() {
        if (this.pair.normal != null) {
            this.loader.owner.frontView.setBackgroundDrawable(this.pair.normal);
        }
    }
}
