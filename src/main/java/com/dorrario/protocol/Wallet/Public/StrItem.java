/*
 * Holds one piece of text with a colour string and a sequence number, and converts it to and from
 * JCE tags 0 to 2.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StrItem extends JceStruct implements Cloneable {
    public String content = "";
    public String color = "";
    public int seq = 0;

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // seq goes at tag 0 and is written first, even though it is declared last. readFrom reads
        // it first as well.
        jceOutputStream.write(this.seq, 0);
        if (this.content != null) {
            jceOutputStream.write(this.content, 1);
        }
        if (this.color != null) {
            jceOutputStream.write(this.color, 2);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.seq = jceInputStream.read(this.seq, 0, false);
        this.content = jceInputStream.readString(1, false);
        // Missing tags leave content or color null, and writeTo then skips them.
        this.color = jceInputStream.readString(2, false);
    }
}
