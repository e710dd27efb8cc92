/** Wire struct: pattern lock sign answer. */
package com.dorrario.protocol.Wallet.PatternLock;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetSignV2Rsp extends JceStruct {
    public int ret;

    public void writeTo(JceOutputStream os) {
        os.write(ret, 0);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        ret = is.read(ret, 0, false);
    }
}
