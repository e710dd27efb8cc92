/*
 * Holds a description, an optional DateRange and an integer colour as JCE tags 0, 1 and 2, with
 * writing and reading in the same order.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Text extends JceStruct implements Cloneable {
    /**
     * Type sample for decoding tag 1, built when the class loads.
     */
    static DateRange cache_range = new DateRange();
    public String desc = "";
    public DateRange range = null;
    /**
     * The default is -1, not 0. It is always written, so a fresh object sends -1 at tag 2, and a
     * stream without tag 2 keeps -1 after readFrom.
     */
    public int color = -1;

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 0);
        }
        if (this.range != null) {
            jceOutputStream.write((JceStruct) this.range, 1);
        }
        jceOutputStream.write(this.color, 2);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.desc = jceInputStream.readString(0, false);
        this.range = (DateRange) jceInputStream.read((JceStruct) cache_range, 1, false);
        this.color = jceInputStream.read(this.color, 2, false);
    }
}
