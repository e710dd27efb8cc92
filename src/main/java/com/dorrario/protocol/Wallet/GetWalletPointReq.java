/*
 * Wallet point request with os, ver and btest on tags 0 to 2; os is written without a null check
 * and read as required, so decoding throws when tag 0 is absent, while ver and btest are optional.
 */
package com.dorrario.protocol.Wallet;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetWalletPointReq extends JceStruct implements Cloneable {
    public String os = "";
    public String ver = "";
    public int btest;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.os, 0);
        if (null != this.ver)
            _os.write(this.ver, 1);
        _os.write(this.btest, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.os = _is.readString(0, true);
        this.ver = _is.readString(1, false);
        this.btest = _is.read(this.btest, 2, false);
    }
}
