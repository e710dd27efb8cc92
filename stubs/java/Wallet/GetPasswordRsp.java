// Stand-in for the host's JCE struct Wallet.GetPasswordRsp (wallet service wire struct, fields as the callers use them).
package Wallet;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetPasswordRsp extends JceStruct {
    public int ret;
    public String password = "";
    public int checkInterval;
    public int passInterval;

    public void writeTo(JceOutputStream os) {
        os.write(ret, 0);
        if (password != null) os.write(password, 1);
        os.write(checkInterval, 2);
        os.write(passInterval, 3);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        ret = is.read(ret, 0, false);
        password = is.readString(1, false);
        checkInterval = is.read(checkInterval, 2, false);
        passInterval = is.read(passInterval, 3, false);
    }
}
