package com.dorrario.protocol.Wallet.F2FRedpack;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Egg payload carried inside GetEggRsp. It has nine string fields on tags 0 to 8 and jumpType on
 * tag 9.
 */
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
     * Strings are written only when non-null. jumpType is a primitive and is always written, 0
     * included.
     */
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (this.eggid != null) {
            paramJceOutputStream.write(this.eggid, 0);
        }
        if (this.bkUrl != null) {
            paramJceOutputStream.write(this.bkUrl, 1);
        }
        if (this.title != null) {
            paramJceOutputStream.write(this.title, 2);
        }
        if (this.subtitle != null) {
            paramJceOutputStream.write(this.subtitle, 3);
        }
        if (this.iconUrl != null) {
            paramJceOutputStream.write(this.iconUrl, 4);
        }
        if (this.button != null) {
            paramJceOutputStream.write(this.button, 5);
        }
        if (this.text != null) {
            paramJceOutputStream.write(this.text, 6);
        }
        if (this.textUrl != null) {
            paramJceOutputStream.write(this.textUrl, 7);
        }
        if (this.eggUrl != null) {
            paramJceOutputStream.write(this.eggUrl, 8);
        }
        paramJceOutputStream.write(this.jumpType, 9);
    }

    /**
     * Tags are read in the same order they were written. Passing this.jumpType as the default
     * keeps the current value when tag 9 is absent.
     */
    public void readFrom(JceInputStream paramJceInputStream) {
        this.eggid = paramJceInputStream.readString(0, false);
        this.bkUrl = paramJceInputStream.readString(1, false);
        this.title = paramJceInputStream.readString(2, false);
        this.subtitle = paramJceInputStream.readString(3, false);
        this.iconUrl = paramJceInputStream.readString(4, false);
        this.button = paramJceInputStream.readString(5, false);
        this.text = paramJceInputStream.readString(6, false);
        this.textUrl = paramJceInputStream.readString(7, false);
        this.eggUrl = paramJceInputStream.readString(8, false);
        this.jumpType = paramJceInputStream.read(this.jumpType, 9, false);
    }
}
