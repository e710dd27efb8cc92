/*
 * Encodes six fields as JCE tags 0 to 5, with the nested EntryBadge at tag 1 and url at tag 3
 * written only when non-null, while the numeric tags are always written. readFrom reads every tag
 * as optional, so absent numbers keep their current values.
 */
package com.dorrario.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ItemInfo extends JceStruct
        implements Cloneable {
    static EntryBadge cacheDetail = new EntryBadge();
    public long id = 0L;
    public EntryBadge detail = null;
    public int kind = 0;
    /**
     * Unlike the other strings in this package, url starts null, so a fresh instance writes no tag
     * 3.
     */
    public String url = null;
    public long size = 0L;
    public int flag = 0;

    public final void writeTo(JceOutputStream os) {
        os.write(this.id, 0);
        if (this.detail != null) {
            os.write(this.detail, 1);
        }
        os.write(this.kind, 2);
        if (this.url != null) {
            os.write(this.url, 3);
        }
        os.write(this.size, 4);
        os.write(this.flag, 5);
    }

    public final void readFrom(JceInputStream is) {
        this.id = is.read(this.id, 0, false);
        this.detail = ((EntryBadge) is.read(cacheDetail, 1, false));
        this.kind = is.read(this.kind, 2, false);
        this.url = is.readString(3, false);
        this.size = is.read(this.size, 4, false);
        this.flag = is.read(this.flag, 5, false);
    }
}
