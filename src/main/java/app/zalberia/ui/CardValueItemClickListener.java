/*
 * Item-click listener for the card value list: it logs the click with a position tag, then selects
 * the value string at that position.
 */
package app.zalberia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.pay.ui.channel.APMCardValueActivity;

import java.util.List;

public final class CardValueItemClickListener implements AdapterView.OnItemClickListener {
	final APMCardValueActivity	activity;
	final List					items;

	public CardValueItemClickListener(APMCardValueActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tag is f followed by the index, so position 2 gives f2.
		String itemPosition="f"+String.valueOf(position);
		PayReporter.getInstance().addDetailedRecord("sdk.pcard.click", this.activity.reportData, null, itemPosition, null);
		// Entries at clicked positions must be Strings, because the raw list item is cast.
		APMCardValueActivity.selectValue(this.activity, (String) this.items.get(position));
	}
}
