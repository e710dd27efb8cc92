/*
 * Supplies the stacked card layout with one view per card in the list it shares with the
 * controller, plus a separate add button view. getView inflates a view only when none is recycled,
 * keeps a CardViewHolder as its tag, then passes the card and the holder's child views to the
 * controller's bindCard. Call setListeners before the layout asks for the add view, because
 * createAddView reads the click listener at that moment.
 */
package com.dorrario.bankcard;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.dorrario.params.CardInfo;
import com.dorrario.view.StackedCardLayout.StackedCardsAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardClickListener;
import com.dorrario.utils.ViewUtils;

public class BankCardAdapter extends StackedCardsAdapter {
	public List cards;
	private BankCardController controller;
	private CardActionListener callback;

	public static CardActionListener getCallback(BankCardAdapter adapter) {
		return adapter.callback;
	}

	public BankCardAdapter(BankCardController controller, List cardInfos) {
		this.controller = controller;
		this.cards = cardInfos;
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if(this.cards==null)this.cards = new ArrayList();
	}
	
	public int getCount() {
		return cards.size();
	}

	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0, so ids do not tell cards apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		if(convertView==null){
			view = View.inflate(parent.getContext(), 2130970845, null);
			// The holder is only created here, so any recycled view must already carry a
			// CardViewHolder tag or the cast below fails.
			view.setTag(new CardViewHolder(view));
		}else{
			view=convertView;
		}
		
		final CardInfo card = (CardInfo) getItem(position);
		view.setBackgroundColor(card.color);

		final CardViewHolder holder = (CardViewHolder) view.getTag();
		controller.bindCard(card, view, holder.number, holder.subtitle, holder.title, holder.logo, holder.badge, true);

		view.setOnClickListener(new CardClickListener(this, position));
		return view;
	}

	@Override
	public View createAddView(ViewGroup parent) {
		View button = new View(parent.getContext());

		button.setBackgroundResource(2130843226);
		button.setOnTouchListener(ViewUtils.createTouchAlphaListener(0.7f));
		// The listener is copied onto the button now; a later setListeners call does not reach an
		// already created button.
		button.setOnClickListener(clickListener);
		return button;
	}
	
	private OnClickListener clickListener;
	
	public void setListeners(OnClickListener listener, CardActionListener callback){
		clickListener = listener;
		this.callback = callback;
	}
}
