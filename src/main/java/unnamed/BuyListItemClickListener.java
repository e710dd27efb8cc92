/*
 * Records a tap on the purchase list: it stores the chosen item through
 * ReportParams.setSandboxUrl, reports the click, and asks the activity to redraw. It uses the same
 * source rule as the adapter, so a position maps to the names array or to the map key at that
 * index.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pay.ui.payCenter.APBuyListNumActivity;

public final class BuyListItemClickListener implements AdapterView.OnItemClickListener {
    final APBuyListNumActivity activity;

    public BuyListItemClickListener(APBuyListNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each branch logs the item prefixed with "a"; the click id comes from the activity, and
        // it differs by source.
        if (SortedMapHolder.getInstance().getSortedMap().size() <= 0 || ReportParams.getInstance().getAmount() != 0) {
            ReportParams.getInstance().setSandboxUrl(APBuyListNumActivity.getGameNames(this.activity)[position]);
            DataReportManager.getInstance().addRecordWithExtra("sdk.gamelist.click", APBuyListNumActivity.getListClickId(this.activity), null, "a" + APBuyListNumActivity.getGameNames(this.activity)[position], null);
        } else {
            String key = (String) SortedMapHolder.getInstance().getSortedMap().keySet().toArray()[position];
            ReportParams.getInstance().setSandboxUrl(key);
            DataReportManager.getInstance().addRecordWithExtra("sdk.gamelist.click", APBuyListNumActivity.getSortedClickId(this.activity), null, "a" + key, null);
        }
        // The adapter is notified before refreshSelection so the list redraws with the new choice.
        APBuyListNumActivity.getAdapter(this.activity).notifyDataSetChanged();
        APBuyListNumActivity.refreshSelection(this.activity);
    }
}
