/*
 * Encodes a red-point record as JCE tags 0 to 5: id, an optional DateRange, a centre switch, an
 * optional string id, a last click time and a type. Both methods follow the same tag order.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RedPoint extends JceStruct implements Cloneable {
    /**
     * Type sample for decoding tag 1, created once at class load.
     */
    static DateRange cache_range = new DateRange();
    public long id = 0;
    public DateRange range = null;
    public int centerSwitch = 0;
    /**
     * Unlike the other string fields in this package, this one defaults to null instead of "". A
     * fresh object therefore writes no tag 3 at all.
     */
    public String fuctionalRedPointId = null;
    public long lastClickTime = 0;
    public int type = 0;

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // Numeric fields are always written, so id, centerSwitch, lastClickTime and type appear
        // even when they are 0.
        jceOutputStream.write(this.id, 0);
        if (this.range != null) {
            jceOutputStream.write((JceStruct) this.range, 1);
        }
        jceOutputStream.write(this.centerSwitch, 2);
        if (this.fuctionalRedPointId != null) {
            jceOutputStream.write(this.fuctionalRedPointId, 3);
        }
        jceOutputStream.write(this.lastClickTime, 4);
        jceOutputStream.write(this.type, 5);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.id = jceInputStream.read(this.id, 0, false);
        this.range = (DateRange) jceInputStream.read((JceStruct) cache_range, 1, false);
        this.centerSwitch = jceInputStream.read(this.centerSwitch, 2, false);
        // Absent tag 3 yields null, matching the field's default.
        this.fuctionalRedPointId = jceInputStream.readString(3, false);
        this.lastClickTime = jceInputStream.read(this.lastClickTime, 4, false);
        this.type = jceInputStream.read(this.type, 5, false);
    }
}
