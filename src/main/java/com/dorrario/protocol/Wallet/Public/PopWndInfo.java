/*
 * Describes a pop-up window for JCE transfer: an optional Basic and DateRange, picture,
 * description, button label and network type strings, plus frequency and two penetration settings.
 * writeTo and readFrom walk tags 0 to 8 in the same ascending order.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags used are 0 to 8, description under tag 3.
 */
public final class PopWndInfo extends JceStruct implements Cloneable {
    /**
     * Sample instances for the nested struct tags, created lazily on the first readFrom and then
     * shared by every instance.
     */
    static Basic cache_basic;
    static DateRange cache_range;
    public Basic basic = null;
    public String pic = "";
    public DateRange range = null;
    public String description = "";
    public String button_name = "";
    public int freq = 0;
    public String networkType = "";
    public int penetrationSwtich = 0;
    public int penetrationCloseWay = 0;

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.basic != null) {
            jceOutputStream.write((JceStruct) this.basic, 0);
        }
        // range goes out at tag 1, ahead of pic at tag 2, even though pic is declared first. The
        // tag numbers fix the wire layout, not the declaration order, and readFrom follows this
        // same sequence.
        if (this.range != null) {
            jceOutputStream.write((JceStruct) this.range, 1);
        }
        if (this.pic != null) {
            jceOutputStream.write(this.pic, 2);
        }
        if (this.description != null) {
            jceOutputStream.write(this.description, 3);
        }
        if (this.button_name != null) {
            jceOutputStream.write(this.button_name, 4);
        }
        if (this.networkType != null) {
            // networkType is tag 5 and so precedes freq at tag 6. This is the reverse of their
            // declaration order.
            jceOutputStream.write(this.networkType, 5);
        }
        jceOutputStream.write(this.freq, 6);
        jceOutputStream.write(this.penetrationSwtich, 7);
        jceOutputStream.write(this.penetrationCloseWay, 8);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        if (cache_basic == null) {
            cache_basic = new Basic();
        }
        this.basic = (Basic) jceInputStream.read((JceStruct) cache_basic, 0, false);
        if (cache_range == null) {
            cache_range = new DateRange();
        }
        this.range = (DateRange) jceInputStream.read((JceStruct) cache_range, 1, false);
        this.pic = jceInputStream.readString(2, false);
        this.description = jceInputStream.readString(3, false);
        this.button_name = jceInputStream.readString(4, false);
        this.networkType = jceInputStream.readString(5, false);
        // An absent tag keeps the current field value, since that value is passed as the default.
        this.freq = jceInputStream.read(this.freq, 6, false);
        this.penetrationSwtich = jceInputStream.read(this.penetrationSwtich, 7, false);
        this.penetrationCloseWay = jceInputStream.read(this.penetrationCloseWay, 8, false);
    }
}
