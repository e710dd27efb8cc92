/*
 * Carries four fields through JCE tag encoding: writeTo emits tags 0 to 3 in order, omitting a
 * null name or detail, and readFrom reads them back as optional tags, keeping the current int
 * value when a tag is absent and using cacheDetail as the type template for tag 2.
 */
package com.dorrario.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelInfo extends JceStruct
        implements Cloneable {
    static EntryBadge cacheDetail = new EntryBadge();
    public int status = 0;
    public String name = "";
    public EntryBadge detail = null;
    public int seq = 0;

    public final void writeTo(JceOutputStream os) {
        os.write(this.status, 0);
        if (this.name != null) {
            os.write(this.name, 1);
        }
        if (this.detail != null) {
            os.write(this.detail, 2);
        }
        os.write(this.seq, 3);
    }

    public final void readFrom(JceInputStream is) {
        this.status = is.read(this.status, 0, false);
        this.name = is.readString(1, false);
        this.detail = ((EntryBadge) is.read(cacheDetail, 2, false));
        this.seq = is.read(this.seq, 3, false);
    }
}
