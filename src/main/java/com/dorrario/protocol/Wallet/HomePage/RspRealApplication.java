/** Wire struct: answer to the real-time event request (ret, msg, the bind-card event). */
package com.dorrario.protocol.Wallet.HomePage;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RspRealApplication extends JceStruct {
    static BindBankCard cache_bindBankCard = new BindBankCard();
    public int ret;
    public String msg = "";
    public BindBankCard bindBankCard;

    public void writeTo(JceOutputStream os) {
        os.write(ret, 0);
        if (msg != null) os.write(msg, 1);
        if (bindBankCard != null) os.write(bindBankCard, 2);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        ret = is.read(ret, 0, false);
        msg = is.readString(1, false);
        bindBankCard = (BindBankCard) is.read(cache_bindBankCard, 2, false);
    }
}
