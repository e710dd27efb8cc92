/*
 * Serializes a request holding payment details and a popup count as a JCE struct, where writeTo
 * and readFrom use the same tags (0 and 1) so both sides agree.
 */
package com.dorrario.protocol.Wallet.PayAd;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetPaySuccPageListReq extends JceStruct {
    /**
     * Static prototype handed to the stream in readFrom so it knows which struct type to decode at
     * tag 0.
     */
    static PayInfo cache_pay_info = new PayInfo();
    public PayInfo pay_info = null;
    public int popup_cnt = 0;

    public GetPaySuccPageListReq() {
    }

    public GetPaySuccPageListReq(PayInfo a_pay_info, int a_popup_cnt) {
        this.pay_info = a_pay_info;
        this.popup_cnt = a_popup_cnt;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // A null pay_info leaves tag 0 out, which readFrom accepts because it reads the tag as not
        // required.
        if (this.pay_info != null) {
            _os.write(this.pay_info, 0);
        }
        _os.write(this.popup_cnt, 1);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.pay_info = (PayInfo) _is.read(cache_pay_info, 0, false);
        // Passing the current popup_cnt as the default keeps that value when tag 1 is absent.
        this.popup_cnt = _is.read(this.popup_cnt, 1, false);
    }
}
