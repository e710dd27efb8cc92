/*
 * Dismisses the activity's wait dialog when a verification-code request ends in error or finishes.
 * On finish it passes the answer to handleVerifyCodeAns.
 */
package com.pay.ui.common;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

final class VerifyCodeObserver
  implements IAPHttpAnsObserver
{
  private APPayVerifyCodeActivity activity;

  VerifyCodeObserver(APPayVerifyCodeActivity activity)
  {
    this.activity = activity;
  }

  public final void onError(APBaseHttpAns ans)
  {
    this.activity.waitDialog.dismiss();
  }

  public final void onFinish(APBaseHttpAns ans)
  {
    this.activity.waitDialog.dismiss();
    APPayVerifyCodeActivity.handleVerifyCodeAns(this.activity, ans);
  }

  /**
   * onStop leaves the wait dialog as it is.
   */
  public final void onStop(APBaseHttpAns ans)
  {
  }
}
