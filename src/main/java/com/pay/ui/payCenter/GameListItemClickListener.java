/*
 * Records the tapped list entry as the session's sign key, reports a click statistic labelled "a"
 * plus that key, and then redraws the list and the activity. The key comes from the count cache's
 * key order when that cache is non-empty and the pay type is 0. Otherwise it comes from the
 * activity's gameNames. This is the same test NumberListAdapter.getCount uses, so positions match
 * the rows shown.
 */
package com.pay.ui.payCenter;

import android.view.View;
import android.widget.AdapterView;

import app.pay.CountCache;
import app.pay.PaySession;
import app.pay.StatReporter;

/**
 * 金额列表点击监听。
 */
final class GameListItemClickListener implements AdapterView.OnItemClickListener {
	final APBuyListNumActivity act;
	GameListItemClickListener(APBuyListNumActivity a){ act = a; }
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (CountCache.getInstance().getCounts().size() > 0 && PaySession.getInstance().getPayType() == 0) {
			// The position indexes the key set's iteration order, which must stay the order the
			// adapter used when it drew the rows.
			String payType = (String) CountCache.getInstance().getCounts()
					.keySet().toArray()[position];
			PaySession.getInstance().setSignKey(payType);
			StatReporter.getInstance().report("sdk.gamelist.click", act.payType, null, "a"+payType, null);
		} else {
			PaySession.getInstance().setSignKey(act.gameNames[position]);
			StatReporter.getInstance().report("sdk.gamelist.click", act.payType, null, "a"+act.gameNames[position], null);
		}
		// The adapter is notified first so rows repaint with the new selection, then the activity
		// refreshes its own views.
		act.listAdapter.notifyDataSetChanged();// 刷新界面
		act.refreshView();
	}

}
