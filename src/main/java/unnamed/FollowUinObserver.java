/*
 * Handles the reply to a business request. A failed request is only logged. A successful one with
 * a "data" byte array is parsed into a GetPublicAccountDetailInfoResponse, either directly or
 * through PbResponseParser as the "type" extra chooses (0 when absent). When parsing worked and
 * ret_code is present and 0, a DorraRioUtils$7$1 built from this observer and the response is
 * posted to the sub-thread handler after 10 ms.
 */
package unnamed;

import android.os.Bundle;

import com.dorrario.utils.DorraRioUtils$7$1;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.mp.mobileqq_mp;
import com.tencent.qphone.base.util.QLog;

import mqq.observer.BusinessObserver;

import tencent.im.oidb.cmd0xcf8.oidb_cmd0xcf8;

public final class FollowUinObserver
  implements BusinessObserver
{
  FollowUinObserver()
  {
  }

  public void onReceive(int paramInt, boolean paramBoolean, Bundle bundle)
  {
    if (QLog.isColorLevel())
      QLog.d("DorraRioFollowUin", 2, "success:" + String.valueOf(paramBoolean));
    if (paramBoolean)
      try
      {
        byte[] arrayOfByte = bundle.getByteArray("data");
        int i = bundle.getInt("type", 0);
        if (arrayOfByte != null)
        {
          mobileqq_mp.GetPublicAccountDetailInfoResponse response = new mobileqq_mp.GetPublicAccountDetailInfoResponse();
          oidb_cmd0xcf8.GetPublicAccountDetailInfoResponse publicAccountDetailInfoResponse = new oidb_cmd0xcf8.GetPublicAccountDetailInfoResponse();
          boolean bool;
          // type 0 is the plain response, any other type comes through the oidb wrapper
          if (i == 0)
          {
            response.mergeFrom(arrayOfByte);
            bool = true;
          }
          else
          {
            bool = PbResponseParser.parseResponse(arrayOfByte, publicAccountDetailInfoResponse, response);
          }
          // Any other outcome, including a reply without ret_info, is dropped without a log.
          if ((bool) && (response.ret_info.has()) && (((mobileqq_mp.RetInfo)response.ret_info.get()).ret_code.has()) && (((mobileqq_mp.RetInfo)response.ret_info.get()).ret_code.get() == 0))
            ThreadManager.getSubThreadHandler().postDelayed(new DorraRioUtils$7$1(this, response), 10L);
        }
      }
      catch (Exception exception)
      {
        // Exceptions from parsing or posting are printed and swallowed, so they never reach the
        // caller of onReceive.
        exception.printStackTrace();
      }
  }
}
