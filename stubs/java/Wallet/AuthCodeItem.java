// Stand-in for the host's JCE struct Wallet.AuthCodeItem (wallet service wire struct, fields as the callers use them).
package Wallet;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AuthCodeItem extends JceStruct {
    public long appid;
    public String authCode = "";
    public long expireTime;

    public void writeTo(JceOutputStream os) {
        os.write(appid, 0);
        if (authCode != null) os.write(authCode, 1);
        os.write(expireTime, 2);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        appid = is.read(appid, 0, false);
        authCode = is.readString(1, false);
        expireTime = is.read(expireTime, 2, false);
    }
}
