/*
 * Handles a tap on a list row. It logs the row position, stores the chosen option in shared
 * settings, and then marks the row selected in the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pay.ui.payCenter.APBuyListNumActivity;

import app.pay.MemberInfo;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final APBuyListNumActivity activity;

public ListItemClickListener(APBuyListNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DataReportManager.getInstance().addRecordWithExtra("sdk.gamelist.click", APBuyListNumActivity.getItemClickType(this.activity), null, "a" + String.valueOf(position), null);
		// If the save type is 4 or the pay type is 5, and the member status is also ENABLED, the
		// option comes from PriceTable and the sandbox URL setting becomes "1". Otherwise the
		// row's entry from getNumList is stored there.
		if((APBuyListNumActivity.getItemSaveType(this.activity) == 4 || APBuyListNumActivity.getItemPayType(this.activity) == 5) && MemberInfo.getInstance().getStatus() == MemberInfo.MemberStatus.ENABLED) {
			ReportParams.getInstance().setSandboxUrl("1");
			// position indexes all three PriceTable arrays, so each must have more than position
			// entries; with an empty table this throws.
			MemberInfo.getInstance().setPrice(PriceTable.getInstance().getPrices()[position]);
			MemberInfo.getInstance().setAmount(PriceTable.getInstance().getAmounts()[position]);
			ReportParams.getInstance().setCurrency(PriceTable.getInstance().getCodes()[position]);
		} else {
			ReportParams.getInstance().setSandboxUrl(APBuyListNumActivity.getNumList(this.activity)[position]);
		}

		// notifyDataSetChanged redraws the rows so the new selection shows.
		APBuyListNumActivity.getListAdapter(this.activity).setSelectedIndex(position);
		APBuyListNumActivity.getListAdapter(this.activity).notifyDataSetChanged();
	}
}
