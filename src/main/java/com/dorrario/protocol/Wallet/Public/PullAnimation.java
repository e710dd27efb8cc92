/*
 * Describes a pull animation for JCE transfer. It carries an optional Basic and DateRange, a
 * background picture, three lists of picture strings with their two durations, a network type, and
 * two penetration settings. writeTo and readFrom cover tags 0 to 10 in matching ascending order.
 * Lists are written only when non-null.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collection;

public final class PullAnimation extends JceStruct implements Cloneable {
    /**
     * Prototype holders for the decoder. The three list caches each hold one empty string as an
     * element sample.
     */
    static Basic cache_basic;
    static ArrayList<String> cache_endingPics;
    static ArrayList<String> cache_leftPics;
    static DateRange cache_range;
    static ArrayList<String> cache_rightPics;
    public Basic basic = null;
    public DateRange range = null;
    public String bgPic = "";
    /**
     * The picture lists start as null rather than empty. A fresh object therefore omits tags 3, 4
     * and 6 entirely on write.
     */
    public ArrayList<String> leftPics = null;
    public ArrayList<String> rightPics = null;
    public long lrDuration = 0;
    public ArrayList<String> endingPics = null;
    public long endingDuration = 0;
    public String networkType = "";
    public int penetrationSwtich = 0;
    public int penetrationCloseWay = 0;

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.basic != null) {
            jceOutputStream.write((JceStruct) this.basic, 0);
        }
        if (this.range != null) {
            jceOutputStream.write((JceStruct) this.range, 1);
        }
        if (this.bgPic != null) {
            jceOutputStream.write(this.bgPic, 2);
        }
        // Written as a JCE list. Each element is encoded as a string, and the element count goes
        // first.
        if (this.leftPics != null) {
            jceOutputStream.write((Collection) this.leftPics, 3);
        }
        if (this.rightPics != null) {
            jceOutputStream.write((Collection) this.rightPics, 4);
        }
        // lrDuration is always written, at tag 5, between the two list tags it follows and the
        // endingPics list.
        jceOutputStream.write(this.lrDuration, 5);
        if (this.endingPics != null) {
            jceOutputStream.write((Collection) this.endingPics, 6);
        }
        jceOutputStream.write(this.endingDuration, 7);
        if (this.networkType != null) {
            jceOutputStream.write(this.networkType, 8);
        }
        jceOutputStream.write(this.penetrationSwtich, 9);
        jceOutputStream.write(this.penetrationCloseWay, 10);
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
        this.bgPic = jceInputStream.readString(2, false);
        // The single empty string is a sample from which the list reader learns the element type.
        // Without an element it could not tell what to build for each entry.
        if (cache_leftPics == null) {
            cache_leftPics = new ArrayList<>();
            cache_leftPics.add("");
        }
        // When tag 3 is absent the result is null. When present, a list of the decoded strings
        // replaces leftPics.
        this.leftPics = (ArrayList) jceInputStream.read(cache_leftPics, 3, false);
        if (cache_rightPics == null) {
            cache_rightPics = new ArrayList<>();
            cache_rightPics.add("");
        }
        this.rightPics = (ArrayList) jceInputStream.read(cache_rightPics, 4, false);
        this.lrDuration = jceInputStream.read(this.lrDuration, 5, false);
        // Same lazy element-sample setup as for leftPics, for the tag 6 list.
        if (cache_endingPics == null) {
            cache_endingPics = new ArrayList<>();
            cache_endingPics.add("");
        }
        this.endingPics = (ArrayList) jceInputStream.read(cache_endingPics, 6, false);
        // An absent duration tag keeps the current value, for example 0 on a fresh object.
        this.endingDuration = jceInputStream.read(this.endingDuration, 7, false);
        this.networkType = jceInputStream.readString(8, false);
        this.penetrationSwtich = jceInputStream.read(this.penetrationSwtich, 9, false);
        this.penetrationCloseWay = jceInputStream.read(this.penetrationCloseWay, 10, false);
    }
}
