/** Wire struct: wallet score request (the client's OS and version). */
package com.dorrario.protocol.Wallet.PersonalInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetWalletScoreReq extends JceStruct {
    public String os = "";
    public String ver = "";

    public void writeTo(JceOutputStream os) {
        if (this.os != null) os.write(this.os, 0);
        if (ver != null) os.write(ver, 1);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        os = is.readString(0, false);
        ver = is.readString(1, false);
    }
}
