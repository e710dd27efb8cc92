/*
 * Encodes a result record as nine JCE tags: a BasicInfo code at 0, an EntryBadge at 1, then
 * message, return code, tag text, count, page number, page size and cookie at 2 to 8. Object and
 * string fields are written only when non-null and ints always, while readFrom reads all nine as
 * optional.
 */
package com.dorrario.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ResultInfo extends JceStruct {
    /**
     * Static templates that is.read uses to learn which struct types to decode for tags 0 and 1;
     * readFrom replaces code and detail with whatever the stream returns.
     */
    static BasicInfo cacheCode = new BasicInfo();
    static EntryBadge cacheDetail = new EntryBadge();
    public BasicInfo code = null;
    public EntryBadge detail = null;
    public String message = "";
    public int retCode = 0;
    public String tag = "";
    public int count = 0;
    public int pageNo = 0;
    public int pageSize = 0;
    public String cookie = "";

    public final void writeTo(JceOutputStream os) {
        if (this.code != null) {
            os.write(this.code, 0);
        }
        if (this.detail != null) {
            os.write(this.detail, 1);
        }
        if (this.message != null) {
            os.write(this.message, 2);
        }
        os.write(this.retCode, 3);
        if (this.tag != null) {
            os.write(this.tag, 4);
        }
        os.write(this.count, 5);
        os.write(this.pageNo, 6);
        os.write(this.pageSize, 7);
        if (this.cookie != null) {
            os.write(this.cookie, 8);
        }
    }

    public final void readFrom(JceInputStream is) {
        this.code = ((BasicInfo) is.read(cacheCode, 0, false));
        this.detail = ((EntryBadge) is.read(cacheDetail, 1, false));
        this.message = is.readString(2, false);
        this.retCode = is.read(this.retCode, 3, false);
        this.tag = is.readString(4, false);
        this.count = is.read(this.count, 5, false);
        this.pageNo = is.read(this.pageNo, 6, false);
        this.pageSize = is.read(this.pageSize, 7, false);
        this.cookie = is.readString(8, false);
    }
}
