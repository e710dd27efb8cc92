/** Wire struct: the bind-card event the home shows (type, text, link, which uins it is for). */
package com.dorrario.protocol.Wallet.HomePage;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BindBankCard extends JceStruct {
    public int type;
    public String text = "";
    public String URL = "";
    public String uinRules = "";

    public void writeTo(JceOutputStream os) {
        os.write(type, 0);
        if (text != null) os.write(text, 1);
        if (URL != null) os.write(URL, 2);
        if (uinRules != null) os.write(uinRules, 3);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        type = is.read(type, 0, false);
        text = is.readString(1, false);
        URL = is.readString(2, false);
        uinRules = is.readString(3, false);
    }
}
