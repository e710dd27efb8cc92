/*
 * Routes service traffic to per-id protocol objects held by a static app interface, which
 * setAppInterface must supply before either callback runs. Both callbacks read the intent's "id"
 * extra (default 0) to pick the protocol. onSend has it encode the request, then stamps the
 * service command and a 15-second timeout, while onReceive hands the reply to its handleResponse.
 */
package com.dorrario.activity.sso;

import android.content.Intent;

import com.dorrario.activity.DorraRioAppInterface;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import mqq.app.MSFServlet;
import mqq.app.Packet;

public class DorraRioServlet extends MSFServlet
{
  public static final String logTag = DorraRioServlet.class.getName();
  protected static DorraRioAppInterface appInterface;

  public static void setAppInterface(DorraRioAppInterface dorraRioAppInterface)
  {
    appInterface = dorraRioAppInterface;
  }

  public void onReceive(Intent intent, FromServiceMsg msg)
  {
    int id = intent.getIntExtra("id", 0);
    int identify = intent.getIntExtra("identify", -1);
    appInterface.getProtocol(id).handleResponse(msg);
  }

  public void onSend(Intent intent, Packet packet)
  {
    try
    {
      int id = intent.getIntExtra("id", 0);
      ToServiceMsg toMsg = (ToServiceMsg)intent.getParcelableExtra(ToServiceMsg.class.getName());
      String command = toMsg.getServiceCmd();
      DorraRioBaseProtocol protocol = appInterface.getProtocol(id);
      protocol.encodeRequest(toMsg, packet);
      packet.setSSOCommand(command);
      packet.setTimeout(15000L);
      // Requests that expect no callback are flagged so that no reply is awaited.
      if (!toMsg.isNeedCallback())
        packet.setNoResponse();
      return;
    }
    catch (Exception e)
    {
      if (QLog.isColorLevel())
        QLog.i(logTag, 2, "onSend exception");
    }
  }
}
