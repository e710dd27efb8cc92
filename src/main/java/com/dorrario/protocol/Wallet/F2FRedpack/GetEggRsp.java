/*
 * GetEggRsp is the response: a result code, interval, duration and an optional Egg, JCE-tagged 0
 * to 3. When egg is null, tag 3 is omitted.
 */
package com.dorrario.protocol.Wallet.F2FRedpack;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetEggRsp extends JceStruct {
    /**
     * This shared Egg is passed to the stream as the type template for decoding tag 3. The decoded
     * value is what gets assigned to egg.
     */
    static Egg cache_egg = new Egg();
    public int duration;
    public Egg egg = null;
    public int result;
    public int interval;

    public GetEggRsp() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.result, 0);
        _os.write(this.interval, 1);
        _os.write(this.duration, 2);
        if (this.egg != null) {
            _os.write(this.egg, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.result = _is.read(this.result, 0, false);
        this.interval = _is.read(this.interval, 1, false);
        this.duration = _is.read(this.duration, 2, false);
        this.egg = (Egg) _is.read(cache_egg, 3, false);
    }
}
