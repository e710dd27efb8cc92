/*
 * Holds a button's text and action strings and moves them over JCE tags 0 and 1, skipping either
 * one when it is null.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Button extends JceStruct {

    public String text = "";

    public String action = "";

    public Button() {
    }

    public Button(String text, String action) {
        this.text = text;
        this.action = action;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (text != null) {
            _os.write(text, 0);
        }
        if (action != null) {
            _os.write(action, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads use the same tags as writeTo, text at 0 and action at 1.
        text = _is.readString(0, false);
        action = _is.readString(1, false);
    }

}
