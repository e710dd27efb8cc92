/*
 * Home page request holding a Head, a screen width and height, and a coupon RedPoint on tags 0 to
 * 3. The two ints are always written, so any message produced by writeTo carries them, while the
 * two objects are written only when non-null. The Head prototype is made lazily on the first
 * readFrom, but the RedPoint prototype exists from class load.
 */
package com.dorrario.protocol.Wallet;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.dorrario.protocol.Wallet.Public.Head;
import com.dorrario.protocol.Wallet.Public.RedPoint;

public final class GetHomePageReq extends JceStruct implements Cloneable {
    public Head head;
    public int screenWidth;
    public int screenHeigth;
    public RedPoint couponRedPoint;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.head)
            _os.write(this.head, 0);
        _os.write(this.screenWidth, 1);
        _os.write(this.screenHeigth, 2);
        if (null != this.couponRedPoint)
            _os.write(this.couponRedPoint, 3);
    }

    static Head cache_head;
    static RedPoint cache_redPoint = new RedPoint();

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_head == null) {
            cache_head = new Head();
        }
        this.head = (Head) _is.read(cache_head, 0, false);
        // The current value doubles as the default, so an absent tag keeps whatever the field
        // already held.
        this.screenWidth = _is.read(this.screenWidth, 1, false);
        this.screenHeigth = _is.read(this.screenHeigth, 2, false);
        this.couponRedPoint = (RedPoint) _is.read(cache_redPoint, 3, false);
    }
}
