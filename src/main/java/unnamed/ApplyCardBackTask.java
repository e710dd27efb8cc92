/*
 * Posted by BankCardImageLoadTask, it sets the pair's tinted drawable as the background of the
 * owner's back view, but only when the pair's normal drawable is non-null.
 */
package unnamed;

import com.dorrario.adapter.DorraRioBankCardsController$DrawablePair;

class ApplyCardBackTask implements Runnable {
    final BankCardImageLoadTask loader;
    final DorraRioBankCardsController$DrawablePair pair;

    ApplyCardBackTask(BankCardImageLoadTask bankCardImageLoadTask, DorraRioBankCardsController$DrawablePair pair) {
        this.loader = bankCardImageLoadTask;
        this.pair = pair;
    }

    @Override
    public void run() {
        if (this.pair.normal != null) {
            this.loader.owner.backView.setBackgroundDrawable(this.pair.tinted);
        }
    }
}
