/*
 * Shows a login error alert on the stored context. handleLoginExpired dismisses wait dialogs
 * first, then shows the alert only for a live Activity; showLoginErrorAlert builds it with
 * DialogBuilder and attaches click and key listeners that both flush PayBuyController's report.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class LoginManager
{
  private Context context;

  public LoginManager(Context context)
  {
    this.context = context;
  }

  public void handleLoginExpired(LoginExpiredCallback callback)
  {
    // With a non-Activity context or a finishing Activity the alert is skipped and only the wait
    // dialogs close.
    if (!(context instanceof Activity) || ((Activity)context).isFinishing())
    {
      UiCommonMethod.dismissWaitDialogs();
    }
    else
    {
      UiCommonMethod.dismissWaitDialogs();
      // Exceptions from building or showing the alert are printed rather than passed to the
      // caller.
      try
      {
        showLoginErrorAlert("登录过期，请重新登录");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  public void showLoginErrorAlert(String paramString)
  {
    PayBuyController.logInfo("APLoginManager", "showLoginErrorAlert dialog");
    DialogBuilder dialogBuilder = new DialogBuilder(context);
    dialogBuilder.setTitle(paramString);
    dialogBuilder.setPositiveButton("确定", new LoginErrorOkListener(this));
    CustomDialog commonDialog = dialogBuilder.create();
    if (commonDialog == null)
    {
      PayBuyController.logWarn("APLoginManager", "showLoginErrorAlert dialog is null");
    }
    else
    {
      commonDialog.setOnKeyListener(new LoginErrorKeyListener(this));
      commonDialog.show();
    }
  }
}
