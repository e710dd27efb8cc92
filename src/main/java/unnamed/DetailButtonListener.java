/*
 * Forwards taps on the detail panel's detail button to the panel's card click listener, passing
 * the panel's card; it does nothing if either is null.
 */
package unnamed;

import android.view.View;

class DetailButtonListener implements View.OnClickListener {
    final BankCardDetailPanel owner;

    DetailButtonListener(BankCardDetailPanel bankCardDetailPanel) {
        this.owner = bankCardDetailPanel;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.cardClickListener == null || this.owner.cardInfo == null) {
            return;
        }
        this.owner.cardClickListener.onCardClick(view, this.owner.cardInfo);
    }
}
