/*
 * Carries an entry's id, name, url and PV string over JCE tags 0 to 3, and equals compares all
 * four.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 入口ID相关定义
 */
public final class Basic extends JceStruct implements Cloneable {

    /**
     * 入口ID
     */
    public int id;
    /**
     * 入口名称
     */
    public String name;
    /**
     * 入口跳转url
     */
    public String url;
    /**
     * 入口Icon PV上报id
     */
    public String PV;

    /**
     * Strings start empty rather than null, so writeTo emits every tag for a freshly built Basic.
     */
    public Basic() {
        id = 0;
        name = "";
        url = "";
        PV = "";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(id, 0);

        if (name != null) {
            _os.write(name, 1);
        }

        if (url != null) {
            _os.write(url, 2);
        }

        if (PV != null) {
            _os.write(PV, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        id = _is.read(id, 0, false);
        name = _is.readString(1, false);
        url = _is.readString(2, false);
        PV = _is.readString(3, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj || !(obj instanceof Basic)) {
            return false;
        }
        Basic entry = (Basic) obj;

        // A null field on this object matches any value in the other: with this.name null and
        // entry.name "x", names pass, but with this.name "x" and entry.name null, "x".equals(null)
        // is false and the objects differ.
        if ((this.id == entry.id) && (this.name == null || this.name.equals(entry.name)) &&
                (this.url == null || this.url.equals(entry.url)) &&
                (this.PV == null || this.PV.equals(entry.PV))) {
            return true;
        }

        return false;
    }
}
