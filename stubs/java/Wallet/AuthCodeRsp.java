// Stand-in for the host's JCE struct Wallet.AuthCodeRsp (wallet service wire struct, fields as the callers use them).
package Wallet;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AuthCodeRsp extends JceStruct {
    static ArrayList<AuthCodeItem> cache_items = new ArrayList<AuthCodeItem>();
    static {
        cache_items.add(new AuthCodeItem());
    }
    public ArrayList<AuthCodeItem> items;
    public long iNextReqTime;

    public void writeTo(JceOutputStream os) {
        if (items != null) os.write(items, 0);
        os.write(iNextReqTime, 1);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        items = (ArrayList<AuthCodeItem>) is.read(cache_items, 0, false);
        iNextReqTime = is.read(iNextReqTime, 1, false);
    }
}
