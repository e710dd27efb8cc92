package com.dorrario.protocol.Wallet.F2FRedpack;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request for an egg. Declaration order differs from wire order: timestamp sits on tag 3, between
 * skey and from.
 */
public final class GetEggReq extends JceStruct {
    public long timestamp;
    public String version = "";
    public String os = "";
    public String skey = "";
    public String from = "";
    public String sign = "";

    public GetEggReq() {
    }

    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (this.version != null) {
            paramJceOutputStream.write(this.version, 0);
        }
        if (this.os != null) {
            paramJceOutputStream.write(this.os, 1);
        }
        if (this.skey != null) {
            paramJceOutputStream.write(this.skey, 2);
        }
        // timestamp is a primitive long, so it is sent even when zero.
        paramJceOutputStream.write(this.timestamp, 3);
        if (this.from != null) {
            paramJceOutputStream.write(this.from, 4);
        }
        if (this.sign != null) {
            paramJceOutputStream.write(this.sign, 5);
        }
    }

    public void readFrom(JceInputStream paramJceInputStream) {
        this.version = paramJceInputStream.readString(0, false);
        this.os = paramJceInputStream.readString(1, false);
        this.skey = paramJceInputStream.readString(2, false);
        this.timestamp = paramJceInputStream.read(this.timestamp, 3, false);
        this.from = paramJceInputStream.readString(4, false);
        this.sign = paramJceInputStream.readString(5, false);
    }
}
