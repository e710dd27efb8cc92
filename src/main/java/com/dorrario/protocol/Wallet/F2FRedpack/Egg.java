/*
 * Egg holds the display data for an egg item (an id, background, titles, icon, button, text and
 * links) plus a jump type, serialized as JCE tagged fields 0 to 9. writeTo and readFrom must give
 * each field the same tag. Reading matches fields by tag, so declaration order does not matter,
 * but changing a tag breaks compatibility with the peer.
 */
package com.dorrario.protocol.Wallet.F2FRedpack;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Egg extends JceStruct {
    public String eggid = "";
    public String bkUrl = "";
    public String title = "";
    public String subtitle = "";
    public String iconUrl = "";
    public String button = "";
    public String text = "";
    public String textUrl = "";
    public String eggUrl = "";
    public int jumpType;

    public Egg() {
    }

    /**
     * Null strings are skipped, so their tag is absent on the wire. Because the fields default to
     * empty strings, a freshly built Egg writes every tag.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.eggid != null) {
            _os.write(this.eggid, 0);
        }
        if (this.bkUrl != null) {
            _os.write(this.bkUrl, 1);
        }
        if (this.title != null) {
            _os.write(this.title, 2);
        }
        if (this.subtitle != null) {
            _os.write(this.subtitle, 3);
        }
        if (this.iconUrl != null) {
            _os.write(this.iconUrl, 4);
        }
        if (this.button != null) {
            _os.write(this.button, 5);
        }
        if (this.text != null) {
            _os.write(this.text, 6);
        }
        if (this.textUrl != null) {
            _os.write(this.textUrl, 7);
        }
        if (this.eggUrl != null) {
            _os.write(this.eggUrl, 8);
        }
        // jumpType is a primitive, so tag 9 is always written, as 0 when unset.
        _os.write(this.jumpType, 9);
    }

    /**
     * Every read passes false, so a missing tag does not throw.
     */
    public void readFrom(JceInputStream _is) {
        this.eggid = _is.readString(0, false);
        this.bkUrl = _is.readString(1, false);
        this.title = _is.readString(2, false);
        this.subtitle = _is.readString(3, false);
        this.iconUrl = _is.readString(4, false);
        this.button = _is.readString(5, false);
        this.text = _is.readString(6, false);
        this.textUrl = _is.readString(7, false);
        this.eggUrl = _is.readString(8, false);
        // The current jumpType is passed as the default, and it is kept when tag 9 is missing.
        this.jumpType = _is.read(this.jumpType, 9, false);
    }
}
