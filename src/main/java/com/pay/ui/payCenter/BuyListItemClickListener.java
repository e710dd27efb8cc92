/*
 * Handles a tap on a price row of APBuyListNumActivity. It turns the position into a price, stores
 * it through setSandboxUrl and reports the click as "a" plus the price. It then redraws the list
 * and calls onPriceSelected on the activity.
 */
package com.pay.ui.payCenter;

import android.view.View;
import android.widget.AdapterView;

import unnamed.ReportParams;
import com.pay.tool.APDataReportManager;
import unnamed.TierConfig;

final class BuyListItemClickListener implements AdapterView.OnItemClickListener
{
  BuyListItemClickListener(APBuyListNumActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // When tiers exist and no amount is set, position indexes the tier map's key-set order, the
    // same order GoodsListAdapter draws; otherwise it indexes priceList. Example: key "30" reports
    // label "a30".
    if (TierConfig.getInstance().getTierMap().size() > 0 && ReportParams.getInstance().getAmount() == 0) {
      String price = (String)TierConfig.getInstance().getTierMap().keySet().toArray()[position];
      ReportParams.getInstance().setSandboxUrl(price);
      APDataReportManager.getInstance().insertData("sdk.gamelist.click", this.activity.payType, null, "a" + price, null);
    }
    else {
      ReportParams.getInstance().setSandboxUrl(this.activity.priceList[position]);
      APDataReportManager.getInstance().insertData("sdk.gamelist.click", this.activity.payType, null, "a" + this.activity.priceList[position], null);
    }

    this.activity.listAdapter.notifyDataSetChanged();

    this.activity.onPriceSelected();
  }

  final APBuyListNumActivity activity;
}
