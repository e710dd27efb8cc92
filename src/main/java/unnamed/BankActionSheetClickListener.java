/*
 * Handles a button press in a bank action sheet: it first closes the activity's sheet, then looks
 * up the pressed index in a list of pairs and passes the pair's integer and string to the
 * activity's item handler before dismissing the sheet it holds.
 */
package unnamed;

import android.util.Pair;
import android.view.View;

import com.dorrario.activity.QvipPayAccountActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.ActionSheet;

import java.util.List;

public class BankActionSheetClickListener implements ActionSheet.OnButtonClickListener
{
  final QvipPayAccountActivity activity;
  final List buttons;
  final ActionSheet sheet;

  public BankActionSheetClickListener(QvipPayAccountActivity activity, List buttons, ActionSheet sheet)
  {
    this.activity = activity;
    this.buttons = buttons;
    this.sheet = sheet;
  }

  public void OnClick(View v, int which)
  {
    PreciseLogCat_raven.getInstance().log(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGvLlayCqWKU7WLS2HKJ8tzSLe7CCVH2DIRJ3ORU+x5SGkTPcq7xLxv7hg36kII4w2vCyVZ7YT+CDA1tpVg6OD4Dek9CUA2W9D");
    activity.dismissActionSheet();
    // An index outside the list, such as -1 or one equal to its size, ends the call right after
    // the close, with no handler run.
    if ((which < 0) || (which >= this.buttons.size()))
      return;
    try
    {
      // Each list entry must be a Pair with an Integer first and a String second; a wrong type or
      // any error from the handler is caught and printed, and then sheet.dismiss is skipped.
      QvipPayAccountActivity.handleActionSheetItem(activity, ((Integer)((Pair)buttons.get(which)).first).intValue(), (String)((Pair)buttons.get(which)).second);
      sheet.dismiss();
    }
    catch(Throwable e)
    {
      e.printStackTrace();
    }
  }
}
