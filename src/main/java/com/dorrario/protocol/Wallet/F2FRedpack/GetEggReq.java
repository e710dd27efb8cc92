/*
 * GetEggReq is a request for an egg. It carries the client version, OS, skey, a timestamp, an
 * origin and a signature as JCE fields tagged 0 to 5, and writeTo and readFrom mirror each other
 * tag for tag.
 */
package com.dorrario.protocol.Wallet.F2FRedpack;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetEggReq extends JceStruct {
    public long timestamp;
    public String version = "";
    public String os = "";
    public String skey = "";
    public String from = "";
    public String sign = "";

    public GetEggReq() {
    }

    public void writeTo(JceOutputStream _os) {
        if (this.version != null) {
            _os.write(this.version, 0);
        }
        if (this.os != null) {
            _os.write(this.os, 1);
        }
        if (this.skey != null) {
            _os.write(this.skey, 2);
        }
        // The timestamp is declared first but uses tag 3. Tag numbers, not field order, fix the
        // wire layout, and as a primitive the timestamp is always written.
        _os.write(this.timestamp, 3);
        if (this.from != null) {
            _os.write(this.from, 4);
        }
        if (this.sign != null) {
            _os.write(this.sign, 5);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.version = _is.readString(0, false);
        this.os = _is.readString(1, false);
        this.skey = _is.readString(2, false);
        this.timestamp = _is.read(this.timestamp, 3, false);
        this.from = _is.readString(4, false);
        this.sign = _is.readString(5, false);
    }
}
