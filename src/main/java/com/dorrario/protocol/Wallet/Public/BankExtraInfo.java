/*
 * Wraps a single Basic under JCE tag 0; writeTo leaves the tag out when basic is null, and
 * readFrom decodes it with the shared static cacheBasic as template.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BankExtraInfo extends JceStruct {

    static Basic cacheBasic = new Basic();
    /**
     * 基本信息
     */
    public Basic basic;

    public BankExtraInfo() {
    }

    public BankExtraInfo(Basic basic) {
        this.basic = basic;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (basic != null) {
            _os.write(basic, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        basic = (Basic) _is.read(cacheBasic, 0, false);
    }

}
