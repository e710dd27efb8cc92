package com.dorrario.protocol.Wallet.OpenPay;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct: asks for the public account (puin) of a merchant: merchant id, sub-merchant id,
 * business id and the client's stamp.
 */
public final class ReqGetPuinInfo extends JceStruct {
    public String bargainorId = "";
    public String subbargainorId = "";
    public String bussId = "";
    public long st;

    public void writeTo(JceOutputStream os) {
        if (bargainorId != null) os.write(bargainorId, 0);
        if (subbargainorId != null) os.write(subbargainorId, 1);
        if (bussId != null) os.write(bussId, 2);
        os.write(st, 3);
    }

    public void readFrom(JceInputStream is) {
        bargainorId = is.readString(0, false);
        subbargainorId = is.readString(1, false);
        bussId = is.readString(2, false);
        st = is.read(st, 3, false);
    }
}
