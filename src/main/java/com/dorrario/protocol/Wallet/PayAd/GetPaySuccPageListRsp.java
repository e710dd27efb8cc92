/*
 * Serializes the payment-success page response as a JCE struct: a web URL at tag 0, which readFrom
 * requires, and JSON data at tag 1, which it treats as optional.
 */
package com.dorrario.protocol.Wallet.PayAd;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetPaySuccPageListRsp extends JceStruct {
    public String paySuccWebUrl = "";
    public String paySuccJsonData = "";

    public GetPaySuccPageListRsp() {
    }

    public GetPaySuccPageListRsp(String a_paySuccWebUrl, String a_paySuccJsonData) {
        this.paySuccWebUrl = a_paySuccWebUrl;
        this.paySuccJsonData = a_paySuccJsonData;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Tag 0 is written every time, unlike tag 1, because readFrom reads it as required.
        _os.write(this.paySuccWebUrl, 0);
        // Null JSON data leaves tag 1 out, which matches its optional read.
        if (this.paySuccJsonData != null) {
            _os.write(this.paySuccJsonData, 1);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // The true flag marks tag 0 as required, so a stream without it fails here.
        this.paySuccWebUrl = _is.readString(0, true);
        this.paySuccJsonData = _is.readString(1, false);
    }
}
