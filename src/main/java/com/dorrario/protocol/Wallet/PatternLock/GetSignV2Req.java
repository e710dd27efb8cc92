/** Wire struct: pattern lock sign request. */
package com.dorrario.protocol.Wallet.PatternLock;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetSignV2Req extends JceStruct {
    public String MQOS = "";

    public void writeTo(JceOutputStream os) {
        if (MQOS != null) os.write(MQOS, 0);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        MQOS = is.readString(0, false);
    }
}
