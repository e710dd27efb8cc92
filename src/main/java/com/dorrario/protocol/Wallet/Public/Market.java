/*
 * Converts a record of type, url, an optional DateRange and action to and from the tagged JCE wire
 * format. Both methods use tags 0 to 3 in the same order.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Market extends JceStruct implements Cloneable {
    /**
     * A shared instance that is only handed to the reader as a sample of the struct type expected
     * at tag 2. It is built once, when the class loads.
     */
    static DateRange cache_range = new DateRange();
    public int type = 0;
    public String url = "";
    public DateRange range = null;
    public int action = 0;

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        if (this.url != null) {
            jceOutputStream.write(this.url, 1);
        }
        if (this.range != null) {
            jceOutputStream.write((JceStruct) this.range, 2);
        }
        jceOutputStream.write(this.action, 3);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Passing the current value as the default means an absent tag 0 leaves type unchanged,
        // for example 0 on a fresh object.
        this.type = jceInputStream.read(this.type, 0, false);
        this.url = jceInputStream.readString(1, false);
        this.range = (DateRange) jceInputStream.read((JceStruct) cache_range, 2, false);
        this.action = jceInputStream.read(this.action, 3, false);
    }
}
