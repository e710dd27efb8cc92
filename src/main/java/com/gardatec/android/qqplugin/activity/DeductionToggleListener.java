/*
 * Reacts to the deduction switch on the owning activity. Checking it shows the deduction panel
 * with one text, sets the string flag to "1" and reports "trade.deduction.open". Unchecking it
 * swaps the text, hides the panel, sets the flag to "0" and reports "trade.deduction.close".
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class DeductionToggleListener implements CompoundButton.OnCheckedChangeListener {
  
  private ThirdAppPayActivity owner;
  
  DeductionToggleListener(ThirdAppPayActivity owner) {
    this.owner = owner;
  }

  @Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// If the panel view is null, the whole toggle is ignored, so neither the flag nor the
		// reports change.
		if (this.owner.deductionView != null) {
			if (isChecked) {
				this.owner.deductionText.setText(ResourceIds.getString2(this.owner.context, StringRes.code517));
				this.owner.deductionView.setVisibility(View.VISIBLE);
				this.owner.deductionFlag = "1";

				TenpayReporter.addReportShort(
            this.owner.appId,
				    this.owner.reportType,
				    "trade.deduction.open",
				    this.owner.orderId,
				    this.owner.tokenId,
				    this.owner.channel,
				    this.owner.source,
				    this.owner.receiver);
			} else {
				this.owner.deductionText.setText(ResourceIds.getString2(this.owner.context, StringRes.code306));
				// GONE rather than INVISIBLE, so the hidden panel also gives up its layout space.
				this.owner.deductionView.setVisibility(View.GONE);
				this.owner.deductionFlag = "0";

				TenpayReporter.addReportShort(
            this.owner.appId,
				    this.owner.reportType,
				    "trade.deduction.close",
				    this.owner.orderId,
				    this.owner.tokenId,
				    this.owner.channel,
				    this.owner.source,
				    this.owner.receiver);
			}
		}
	}
}
