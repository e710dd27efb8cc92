/*
 * Records each toggle of the follow checkbox as an event with the report amount, plus value=1 when
 * checked or value=0 when cleared. The component passed in is not kept.
 */
package unnamed;

import android.widget.CompoundButton;

import com.pay.ui.common.APComponentFollow;

public final class FollowCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public FollowCheckedChangeListener(APComponentFollow component) {}
    
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DataReportManager.getInstance().addRecordWithExtra("sdk.publicaccount.follow", ReportParams.getInstance().getAmount(), null, null, "value=" + (isChecked ? 1 : 0));
    }
}
