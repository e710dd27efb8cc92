/*
 * Forwards a click, with the card at its stored adapter position, to the adapter's action
 * listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

    class CardItemClickListener
            implements View.OnClickListener
    {
        final CardStackAdapter owner;
        final int position;

        CardItemClickListener(CardStackAdapter owner, int position)
        {
            this.owner = owner;
            this.position = position;
        }

        /**
         * The listener is read at click time, so setListeners must have run before the first
         * click.
         */
        @Override
		public void onClick(View view)
        {
            ViewParent parent = view.getParent();
            // Only the top card of the stack reacts to clicks
            if ((parent != null) && ((parent instanceof ViewGroup)) && (((ViewGroup)parent).indexOfChild(view) == ((ViewGroup)parent).getChildCount() - 1))
                owner.listener.onCardAction(view, (BankCard)owner.items.get(position));
        }
    }
