package unnamed;

import android.content.Intent;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.QLog;

import mqq.app.MSFServlet;
import mqq.app.Packet;

/**
 * Sends one statistics record (extras "tag" and "content"; "sendType" 2 is a client operation
 * report) to the statistics service; no answer is awaited.
 */
public class StatisticServlet extends MSFServlet {

    public void onReceive(Intent intent, FromServiceMsg msg) {
    }

    public void onSend(Intent intent, Packet packet) {
        String content = intent.getStringExtra("content");
        if (content == null) {
            return;
        }
        String tag = intent.getStringExtra("tag");
        try {
            packet.putSendData((tag + "|" + content).getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            return;
        }
        packet.setSSOCommand("CliLogSvc.UploadReq");
        packet.setNoResponse();
        if (QLog.isColorLevel()) {
            QLog.d("StatisticServlet", 2, "sendType=" + intent.getIntExtra("sendType", 0) + ",tag=" + tag);
        }
    }
}
