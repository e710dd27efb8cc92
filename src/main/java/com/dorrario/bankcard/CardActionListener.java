/*
 * Callback receiving the view that was acted on and its card.
 */
package com.dorrario.bankcard;

import android.view.View;

import com.dorrario.params.CardInfo;

public interface CardActionListener{
	public void onCardAction(View action, CardInfo card);
}
