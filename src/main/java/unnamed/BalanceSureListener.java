/*
 * Click handler for the confirm control of the balance save-success screen. It records an
 * "sdk.accountinfo.sure" event with the current amount, then calls the activity's confirm.
 */
package unnamed;

import android.view.View;

import com.pay.account.APBalanceSaveSuccActivity;

public final class BalanceSureListener
  implements View.OnClickListener
{
  final APBalanceSaveSuccActivity activity;

  public BalanceSureListener(APBalanceSaveSuccActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    DataReportManager.getInstance().addRecord("sdk.accountinfo.sure", ReportParams.getInstance().getAmount());
    APBalanceSaveSuccActivity.confirm(activity);
  }
}
