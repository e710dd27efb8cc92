// Stand-in for the host's JCE struct Wallet.GetPasswordReq (wallet service wire struct, fields as the callers use them).
package Wallet;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetPasswordReq extends JceStruct {
    public String MQOS = "";

    public void writeTo(JceOutputStream os) {
        if (MQOS != null) os.write(MQOS, 0);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        MQOS = is.readString(0, false);
    }
}
