package com.dorrario.protocol.Wallet.OpenPay;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct: the answer to ReqGetPuinInfo. The callers only pass it on whole (to be stored), so
 * it carries no fields of its own here.
 */
public final class RespGetPuinInfo extends JceStruct {
    public void writeTo(JceOutputStream os) {
    }

    public void readFrom(JceInputStream is) {
    }
}
