package com.dorrario.protocol.Wallet.F2FRedpack;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply carrying result, interval and duration on tags 0 to 2, plus an optional Egg on tag 3. The
 * shared cache_egg serves only as a type template.
 */
public final class GetEggRsp extends JceStruct {
    static Egg cache_egg = new Egg();
    public int duration;
    public Egg egg = null;
    public int result;
    public int interval;

    public GetEggRsp() {
    }

    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.write(this.result, 0);
        paramJceOutputStream.write(this.interval, 1);
        paramJceOutputStream.write(this.duration, 2);
        // egg may be null, and then tag 3 is omitted.
        if (this.egg != null) {
            paramJceOutputStream.write(this.egg, 3);
        }
    }

    public void readFrom(JceInputStream paramJceInputStream) {
        this.result = paramJceInputStream.read(this.result, 0, false);
        this.interval = paramJceInputStream.read(this.interval, 1, false);
        this.duration = paramJceInputStream.read(this.duration, 2, false);
        this.egg = (Egg) paramJceInputStream.read(cache_egg, 3, false);
    }
}
