// Stand-in for the host's JCE struct Wallet.AuthCodeReq (wallet service wire struct, fields as the callers use them).
package Wallet;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AuthCodeReq extends JceStruct {
    static ArrayList<Long> cache_apps = new ArrayList<Long>();
    static {
        cache_apps.add(0L);
    }
    public long uin;
    public String skey = "";
    public ArrayList<Long> apps;

    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (skey != null) os.write(skey, 1);
        if (apps != null) os.write(apps, 2);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        skey = is.readString(1, false);
        apps = (ArrayList<Long>) is.read(cache_apps, 2, false);
    }
}
