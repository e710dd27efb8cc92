/*
 * Holds a begin and an end value as two longs on JCE tags 0 and 1, both always written, and
 * compares two ranges by those values.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 入口的生效时间范围
 */
public final class DateRange extends JceStruct implements Cloneable {

    /**
     * Icon生效时间
     */
    public long begin;

    /**
     * Icon失效时间
     */
    public long end;


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(begin, 0);
        _os.write(end, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        begin = _is.read(begin, 0, false);
        end = _is.read(end, 1, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj || !(obj instanceof DateRange)) {
            return false;
        }
        DateRange dateRange = (DateRange) obj;

        // Equal only when both bounds match exactly; for example 10 to 20 and 10 to 21 differ.
        if ((this.begin == dateRange.begin) && (this.end == dateRange.end)) {
            return true;
        }

        return false;
    }
}
