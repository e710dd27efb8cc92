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

  public void onReceive(int paramInt, boolean paramBoolean, Bundle paramBundle)
  {
    if (QLog.isColorLevel())
      QLog.d("DorraRioFollowUin", 2, "success:" + String.valueOf(paramBoolean));
    // A failed request, or a bundle without data, does nothing.
    if (paramBoolean)
      try
      {
        byte[] arrayOfByte = paramBundle.getByteArray("data");
        int i = paramBundle.getInt("type", 0);
        if (arrayOfByte != null)
        {
          mobileqq_mp.GetPublicAccountDetailInfoResponse localResponse = new mobileqq_mp.GetPublicAccountDetailInfoResponse();
          oidb_cmd0xcf8.GetPublicAccountDetailInfoResponse publicAccountDetailInfoResponse = new oidb_cmd0xcf8.GetPublicAccountDetailInfoResponse();
          boolean bool;
          // type 0 is the plain response, any other type comes through the oidb wrapper
          if (i == 0)
          {
            localResponse.mergeFrom(arrayOfByte);
            bool = true;
          }
          else
          {
            bool = PbResponseParser.parseResponse(arrayOfByte, publicAccountDetailInfoResponse, localResponse);
          }
          // Work is posted only for ret_code 0, 10 ms later on the sub thread handler.
          if ((bool) && (localResponse.ret_info.has()) && (((mobileqq_mp.RetInfo)localResponse.ret_info.get()).ret_code.has()) && (((mobileqq_mp.RetInfo)localResponse.ret_info.get()).ret_code.get() == 0))
            ThreadManager.getSubThreadHandler().postDelayed(new DorraRioUtils$7$1(this, localResponse), 10L);
        }
      }
      catch (Exception localException)
      {
        // Parse errors are printed and otherwise ignored.
        localException.printStackTrace();
      }
  }
}
