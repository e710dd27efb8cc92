/*
 * Encodes a title, a nested EntryBadge and a level as JCE tags 0, 1 and 2, skipping null object
 * fields on write and reading every tag as optional. Since readFrom passes the current level as
 * the fallback, a fresh instance whose stream lacks tag 2 keeps -1.
 */
package com.dorrario.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HeadInfo extends JceStruct
        implements Cloneable {
    static EntryBadge cacheDetail = new EntryBadge();
    public String title = "";
    public EntryBadge detail = null;
    public int level = -1;

    public final void writeTo(JceOutputStream os) {
        if (this.title != null) {
            os.write(this.title, 0);
        }
        if (this.detail != null) {
            os.write(this.detail, 1);
        }
        os.write(this.level, 2);
    }

    public final void readFrom(JceInputStream is) {
        this.title = is.readString(0, false);
        this.detail = ((EntryBadge) is.read(cacheDetail, 1, false));
        this.level = is.read(this.level, 2, false);
    }
}
