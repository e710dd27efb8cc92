/*
 * Click handler for the back control of the balance save-success screen. It records an
 * "sdk.accountinfo.back" event with the current amount, then calls the activity's goBack.
 */
package unnamed;

import android.view.View;

import com.pay.account.APBalanceSaveSuccActivity;

public final class BalanceBackListener
  implements View.OnClickListener
{
  final APBalanceSaveSuccActivity activity;

  public BalanceBackListener(APBalanceSaveSuccActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    DataReportManager.getInstance().addRecord("sdk.accountinfo.back", ReportParams.getInstance().getAmount());
    APBalanceSaveSuccActivity.goBack(activity);
  }
}
