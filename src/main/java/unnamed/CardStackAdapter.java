/*
 * Adapts a list of bank cards to the stacked card layout. For each position it inflates or reuses
 * a card view, hands it to the binder for filling, and attaches a click handler for that position.
 * setListeners stores the add-view click listener and the card action listener, which are used
 * only later, when views are created or clicked.
 */
package unnamed;

import com.dorrario.R;

import android.view.View;
import android.view.ViewGroup;

import com.dorrario.protocol.Wallet.Public.Entry;

import java.util.ArrayList;
import java.util.List;

public class CardStackAdapter extends ItemAdapterBase {
	private BankCardStackBinder owner;
	public List items = null;
	private Entry entry;
	private View.OnClickListener emptyClickListener;
	CardActionListener listener;

	public CardStackAdapter(BankCardStackBinder controller, List cards, Entry entry) {
		this.owner = controller;
		this.items = cards;
		this.entry = entry;
		// A null card list becomes an empty list, so getCount returns 0 instead of failing.
		if (this.items == null)
			this.items = new ArrayList();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int i) {
		return this.items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cardView = convertView;
		// Only a freshly inflated view gets a holder; a reused view keeps the one stored in its
		// tag.
		if (cardView == null) {
			cardView = View.inflate(parent.getContext(), R.layout.dorrario_card_list_item2, null);
			CardViewHolder holder = new CardViewHolder(cardView);
			cardView.setTag(holder);

		}

		BankCard card = (BankCard) getItem(position);
		cardView.setBackgroundColor(card.color);
		CardViewHolder holder = (CardViewHolder) cardView.getTag();
		
		owner.bindCard(card, this.entry, cardView, true);
		// A new listener is made on every bind, so a reused view reports its current position.
		cardView.setOnClickListener(new CardItemClickListener(this, position));
		
		return cardView;
	}

	@Override
	public View createEmptyView(ViewGroup parent) {
		View addView = new View(parent.getContext());

		try {
			// If any step in building the add view throws, the error is printed and null is
			// returned.
			addView.setBackgroundResource(R.drawable.dorrario_bingo_card_add_bg);

			addView.setOnTouchListener(PathHelper.createPressAlphaListener(0.7f));
			addView.setOnClickListener(this.emptyClickListener);

			com.dorrario.utils.DorraRioUtils.setViewContentDescription(addView,
					parent.getResources().getString(R.string.dorrario_bingo_action_add));

			return addView;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public void setListeners(View.OnClickListener click, CardActionListener listener) {
		this.emptyClickListener = click;
		this.listener = listener;
	}
}
