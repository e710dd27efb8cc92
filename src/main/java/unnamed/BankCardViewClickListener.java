/*
 * Forwards a plain view click to the card view's own card listener, passing the clicked view and
 * the card that the view holds. Nothing happens while no card listener is set.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPayBankListActivity;

public class BankCardViewClickListener implements View.OnClickListener {

    final QvipPayBankListActivity.BankCardView view;

    public BankCardViewClickListener(QvipPayBankListActivity.BankCardView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (this.view.clickListener != null) {
            this.view.clickListener.onCardClick(view, this.view.cardInfo);
        }
    }
}
