package com.dorrario.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct: the basic data of a slot (ResultInfo carries one as its code): its id and icon.
 */
public final class BasicInfo extends JceStruct {
    public int id;
    public String iconUrl = "";

    public void writeTo(JceOutputStream os) {
        os.write(id, 0);
        if (iconUrl != null) {
            os.write(iconUrl, 1);
        }
    }

    public void readFrom(JceInputStream is) {
        id = is.read(id, 0, false);
        iconUrl = is.readString(1, false);
    }
}
