/*
 * Same shape as the account request: a single Head on tag 0, written when non-null and read
 * through a Head prototype that is created on the first readFrom and kept in a static field.
 */
package com.dorrario.protocol.Wallet;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.dorrario.protocol.Wallet.Public.Head;

public final class GetPersonalCenterReq extends JceStruct implements Cloneable {
    public Head head;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.head)
            _os.write(this.head, 0);
    }

    static Head cache_head;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_head == null)
            cache_head = new Head();

        this.head = (Head) _is.read(cache_head, 0, false);
    }
}
