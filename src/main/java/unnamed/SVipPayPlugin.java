/*
 * Opens QvipPaySVipActivity for a result, passing on this action's extras. When that activity
 * returns, a result code of -1 with data goes to handlePayData; anything else goes to
 * handleResultCode. Both are inherited.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipPayPlugin
  extends RefreshPuinAction
{
  public SVipPayPlugin(Context context, Intent intent)
  {
    super(context, intent);
  }
  
  @Override
  public boolean isCancelable()
  {
    return true;
  }
  
  @Override
  public void launchActivity()
  {
    // The superclass step runs before the pay screen opens.
    super.launchActivity();
    Intent intent = new Intent(this.context, QvipPaySVipActivity.class);
    intent.putExtras(this.extras);
    try
    {
      // request code 1 is matched in handleActivityResult
      ((Activity)this.context).startActivityForResult(intent, 1);
      return;
    }
    catch (Throwable throwable)
    {
      // A failed start, such as a context that is not an Activity, is only printed here.
      throwable.printStackTrace();
    }
  }
  
  @Override
  public void handleActivityResult(int paramInt1, int paramInt2, Intent intent)
  {
    super.handleActivityResult(paramInt1, paramInt2, intent);
    // Other request codes get only the superclass handling.
    if (paramInt1 == 1) {
      // -1 is Activity.RESULT_OK; a cancel (0) or null data passes the raw code to
      // handleResultCode.
      if ((paramInt2 == -1) && (intent != null)) {
        handlePayData(intent.getExtras());
      } else {
        handleResultCode(paramInt2);
      }
    }
  }
}
