/*
 * List item click handler for the card value screen: logs which row was tapped and opens the
 * recharge confirmation for the value at that position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pay.ui.channel.APMCardValueActivity;

import java.util.List;

public final class CardValueItemClickListener implements AdapterView.OnItemClickListener {

    final APMCardValueActivity activity;
    final List values;

    public CardValueItemClickListener(APMCardValueActivity activity, List values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The extra field is the position prefixed with f, so position 2 records f2.
        DataReportManager.getInstance().addRecordWithExtra("sdk.pcard.click", this.activity.saveType, null, "f" + String.valueOf(position), null);
        // values must hold strings in the same order as the list rows, or this cast fails.
        APMCardValueActivity.showRechargeConfirmFrom(this.activity, (String) this.values.get(position));
    }
}
