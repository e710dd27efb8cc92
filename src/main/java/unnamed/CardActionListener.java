/*
 * Receives clicks on the top stacked card, with its view and data.
 */
package unnamed;

import android.view.View;

public abstract interface CardActionListener {
	public abstract void onCardAction(View view,
			BankCard card);
}
