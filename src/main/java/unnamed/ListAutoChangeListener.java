/*
 * Auto-pay toggle handler on the list screen. It logs a gamelist auto record tagged able or
 * disable, reading the activity's other-auto type values, and stores "1" or "0" as the MemberInfo
 * auto-pay flag.
 */
package unnamed;

import android.widget.CompoundButton;

import com.pay.ui.payCenter.APBuyListNumActivity;

import app.pay.MemberInfo;

public final class ListAutoChangeListener implements CompoundButton.OnCheckedChangeListener {
	final APBuyListNumActivity activity;

public ListAutoChangeListener(APBuyListNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// This handler matches ListGoodsAutoCheckedListener apart from the two type accessors it
		// reads.
		if(isChecked) {
			DataReportManager.getInstance().addRecordWithExtra("sdk.gamelist.auto", APBuyListNumActivity.getOtherAutoEnableType(this.activity), null, "able", null);
			MemberInfo.getInstance().setAutoPay("1");
		} else {
			DataReportManager.getInstance().addRecordWithExtra("sdk.gamelist.auto", APBuyListNumActivity.getOtherAutoDisableType(this.activity), null, "disable", null);
			MemberInfo.getInstance().setAutoPay("0");
		}

	}
}
