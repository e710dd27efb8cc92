/*
 * Stand-in for the host's MSF servlet mqq.app.MSFServlet, and with it the host's message channel.
 * service(intent) lets the servlet fill a Packet (onSend), then hands the packet's SSO command and
 * WUP bytes to the back-end stand-in in-process: BackendStub.get().sso(account, cmd, bytes) runs the
 * route registered as "sso/<cmd>" (for example in stub.backend.WalletRoutes) and gives back the answer's
 * WUP bytes, or null when no route answers (then the answer is a failure, code 1002). The answer
 * comes back to onReceive(intent, FromServiceMsg) unless the packet was marked setNoResponse().
 */
package mqq.app;

import android.content.Intent;

import com.tencent.qphone.base.remote.FromServiceMsg;

public abstract class MSFServlet extends Servlet {

    public abstract void onReceive(Intent intent, FromServiceMsg msg);

    public abstract void onSend(Intent intent, Packet packet);

    public void service(Intent intent) {
        AppRuntime app = getAppRuntime();
        String account = app == null ? null : app.getAccount();
        Packet packet = new Packet(account);
        onSend(intent, packet);
        String cmd = packet.getSSOCommand();
        if (cmd == null) {
            return;
        }
        byte[] answer = stub.backend.BackendStub.get().sso(account, cmd, packet.toByteArray());
        if (packet.isNoResponse()) {
            return;
        }
        FromServiceMsg msg = new FromServiceMsg(account, cmd);
        if (answer == null) {
            msg.setBusinessFail(1002, "no answer");
        } else {
            msg.putWupBuffer(answer);
        }
        onReceive(intent, msg);
    }
}
