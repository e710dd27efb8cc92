/*
 * Auto-pay checkbox handler on the input screen. Each toggle logs a goods auto record tagged able
 * or disable and stores the matching auto-pay flag in MemberInfo.
 */
package unnamed;

import android.widget.CompoundButton;

import com.pay.ui.payCenter.APBuyInputNumActivity;

import app.pay.MemberInfo;

public final class GoodsAutoCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final APBuyInputNumActivity activity;

public GoodsAutoCheckedListener(APBuyInputNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if(isChecked) {
			DataReportManager.getInstance().addRecordWithExtra("sdk.goods.auto", APBuyInputNumActivity.getAutoEnableType(this.activity), null, "able", null);
			// The flag is a string: "1" when the box is checked and "0" when it is cleared.
			MemberInfo.getInstance().setAutoPay("1");
		} else {
			DataReportManager.getInstance().addRecordWithExtra("sdk.goods.auto", APBuyInputNumActivity.getAutoDisableType(this.activity), null, "disable", null);
			MemberInfo.getInstance().setAutoPay("0");
		}

	}
}
