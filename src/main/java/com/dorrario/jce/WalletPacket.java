/*
 * Top-level JCE packet that nests the other structs: a HeadInfo at tag 1, a ChannelInfo at tag 3
 * and an ItemInfo at tag 6, each of which may carry its own EntryBadge. The remaining tags hold
 * token, timestamp and four strings. writeTo emits tags in ascending order and skips null fields,
 * with timestamp always written, while readFrom reads each tag as optional, so a sparse stream
 * leaves absent objects and strings null.
 */
package com.dorrario.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WalletPacket extends JceStruct
        implements Cloneable {
    /**
     * Shared templates telling the stream which struct classes to build for tags 1, 3 and 6.
     */
    static HeadInfo cacheHead = new HeadInfo();
    static ChannelInfo cacheExtra = new ChannelInfo();
    static ItemInfo cacheInfo = new ItemInfo();
    public String token = "";
    public HeadInfo head = null;
    public long timestamp = 0L;
    public ChannelInfo extra = null;
    public String nickname = "";
    public String title = "";
    public ItemInfo info = null;
    public String remark = "";
    public String signature = "";

    public final void writeTo(JceOutputStream os) {
        if (this.token != null) {
            os.write(this.token, 0);
        }
        if (this.head != null) {
            os.write(this.head, 1);
        }
        os.write(this.timestamp, 2);
        if (this.extra != null) {
            os.write(this.extra, 3);
        }
        if (this.nickname != null) {
            os.write(this.nickname, 4);
        }
        if (this.title != null) {
            os.write(this.title, 5);
        }
        if (this.info != null) {
            os.write(this.info, 6);
        }
        if (this.remark != null) {
            os.write(this.remark, 7);
        }
        if (this.signature != null) {
            os.write(this.signature, 8);
        }
    }

    public final void readFrom(JceInputStream is) {
        this.token = is.readString(0, false);
        this.head = ((HeadInfo) is.read(cacheHead, 1, false));
        this.timestamp = is.read(this.timestamp, 2, false);
        this.extra = ((ChannelInfo) is.read(cacheExtra, 3, false));
        this.nickname = is.readString(4, false);
        this.title = is.readString(5, false);
        this.info = ((ItemInfo) is.read(cacheInfo, 6, false));
        this.remark = is.readString(7, false);
        this.signature = is.readString(8, false);
    }
}
