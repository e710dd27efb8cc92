/*
 * Bank lookup request with two string fields on tags 0 and 1; writeTo leaves out a field set to
 * null, and readFrom reads both as optional strings.
 */
package com.dorrario.protocol.Wallet;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBankInfoReq extends JceStruct {
    public String bankName = "";
    public String cardType = "";

    public GetBankInfoReq() {
    }

    /**
     * Values are assigned as given, so passing null here makes writeTo omit that tag.
     */
    public GetBankInfoReq(String bankName, String cardType) {
        this.bankName = bankName;
        this.cardType = cardType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.bankName)
            _os.write(this.bankName, 0);
        if (null != this.cardType)
            _os.write(this.cardType, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.bankName = _is.readString(0, false);
        this.cardType = _is.readString(1, false);
    }
}
