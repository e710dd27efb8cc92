// Stand-in for the host's MSF request packet mqq.app.Packet: what a servlet fills in onSend
// (SSO command, servant/function, named JCE request structs, timeout) before the host's channel
// (see MSFServlet) sends it. decodePacket reads a named struct back out of an answer's WUP bytes.
package mqq.app;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceStruct;

public class Packet {
    private final UniPacket uni = new UniPacket(true);
    private String ssoCommand;
    private long timeout = 30000L;
    private boolean noResponse;
    private final String account;

    public Packet(String account) {
        this.account = account;
        uni.setEncodeName("utf-8");
    }

    public void setServantName(String name) {
        uni.setServantName(name);
    }

    public void setFuncName(String name) {
        uni.setFuncName(name);
    }

    public void addRequestPacket(String name, JceStruct struct) {
        uni.put(name, struct);
    }

    public void setSSOCommand(String cmd) {
        ssoCommand = cmd;
    }

    public String getSSOCommand() {
        return ssoCommand;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setNoResponse() {
        noResponse = true;
    }

    public boolean isNoResponse() {
        return noResponse;
    }

    public String getAccount() {
        return account;
    }

    private byte[] sendData;

    /** Raw request bytes (for servlets that send their own encoding instead of WUP structs). */
    public void putSendData(byte[] data) {
        sendData = data;
    }

    /** The bytes that go to the server: the raw data when set, else the WUP packet. */
    public byte[] toByteArray() {
        return sendData != null ? sendData : uni.encode();
    }

    /** Decodes the struct stored under name in an answer's WUP bytes; null when it can't. */
    public static <T> T decodePacket(byte[] wup, String name, T proto) {
        if (wup == null) {
            return null;
        }
        try {
            UniPacket p = new UniPacket(true);
            p.setEncodeName("utf-8");
            p.decode(wup);
            return p.getByClass(name, proto);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
