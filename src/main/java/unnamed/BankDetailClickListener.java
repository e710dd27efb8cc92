/*
 * Forwards a click to the controller's card-click listener together with the controller's current
 * bank card, and ignores the click when either is null, so onCardClick never receives a null card
 * from here.
 */
package unnamed;

import android.view.View;

import com.dorrario.adapter.DorraRioBankDetailController;

public class BankDetailClickListener implements View.OnClickListener {
    final DorraRioBankDetailController controller;

    public BankDetailClickListener(DorraRioBankDetailController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (DorraRioBankDetailController.getOnCardClickListener(this.controller) != null && DorraRioBankDetailController.getBankCard(this.controller) != null) {
            DorraRioBankDetailController.getOnCardClickListener(this.controller).onCardClick(view, DorraRioBankDetailController.getBankCard(this.controller));
        }
    }
}
