/*
 * Pay finish callback that ignores the answer: onFinish does nothing.
 */
package com.pay.ui.channel;

import com.pay.http.APBaseHttpAns;

final class MCardEmptyFinishCallback  implements IAPPayFinishCallBack
{
  MCardEmptyFinishCallback(APMCardInputActivity activity){
  }

  public final void onFinish(APBaseHttpAns ans)
  {
  }
}
