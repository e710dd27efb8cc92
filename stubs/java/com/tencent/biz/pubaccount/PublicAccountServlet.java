// Stand-in for the host's public-account servlet com.tencent.biz.pubaccount.PublicAccountServlet:
// sends the intent's "data" (an encoded mobileqq_mp request) as SSO command "PubAccountSvc.<cmd>"
// through the host's MSF channel, and hands the answer's bytes to the intent's observer as "data".
package com.tencent.biz.pubaccount;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.qphone.base.remote.FromServiceMsg;

import mqq.app.MSFServlet;
import mqq.app.NewIntent;
import mqq.app.Packet;

public class PublicAccountServlet extends MSFServlet {
    public void onSend(Intent intent, Packet packet) {
        packet.setSSOCommand("PubAccountSvc." + intent.getStringExtra("cmd"));
        packet.putSendData(intent.getByteArrayExtra("data"));
    }

    public void onReceive(Intent intent, FromServiceMsg msg) {
        if (intent instanceof NewIntent && ((NewIntent) intent).getObserver() != null) {
            Bundle b = new Bundle();
            b.putByteArray("data", msg.getWupBuffer());
            ((NewIntent) intent).getObserver().onReceive(0, msg.isSuccess(), b);
        }
    }
}
