/*
 * Request callback of type 4 that keeps the uin it was built with and passes it to
 * DrawableUtils.onFollowUinSuccess on success; a failure is only logged, and cancel and finish do
 * nothing.
 */
package unnamed;

import com.tencent.qphone.base.util.QLog;

final class FollowUinCallback extends RequestCallback
{
  final String uin;

  FollowUinCallback(String paramString)
  {
    uin = paramString;
  }

  public int getRequestType()
  {
    return 4;
  }

  public void onCancelWithFlag(boolean paramBoolean, Object paramObject)
  {
  }

  public void onFailure(Object paramObject)
  {
    if (QLog.isColorLevel())
      QLog.d("DorraRioFollowUin", 2, "failure:isn't success");
  }

  public void onFinishWithFlag(boolean paramBoolean, Object paramObject)
  {
  }

  public void onSuccess(Object paramObject)
  {
    DrawableUtils.onFollowUinSuccess(this.uin);
  }
}
