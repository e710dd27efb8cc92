/*
 * Carries the pay-success-info reply, serialized as JCE tags 0 to 2: a module count, a list of
 * PaySuccessPageModule entries and a medal URL string.
 */
package com.dorrario.protocol.Wallet.PayAd;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetPaySuccessInfoRsp extends JceStruct {
    /**
     * Shared prototype list passed to the reader for tag 1. Its single default element, added in
     * the static block, tells the decoder the element type.
     */
    static ArrayList<PaySuccessPageModule> cache_vecModule = new ArrayList();
    public int iModuleNum;
    public String sMedalUrl = "";
    public ArrayList<PaySuccessPageModule> vecModule;

    static {
        cache_vecModule.add(new PaySuccessPageModule());
    }

    public GetPaySuccessInfoRsp() {
    }

    public GetPaySuccessInfoRsp(int iModuleNum, ArrayList<PaySuccessPageModule> vecModule, String sMedalUrl) {
        this.iModuleNum = iModuleNum;
        this.vecModule = vecModule;
        this.sMedalUrl = sMedalUrl;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iModuleNum, 0);
        if (this.vecModule != null) {
            jceOutputStream.write(this.vecModule, 1);
        }
        if (this.sMedalUrl != null) {
            jceOutputStream.write(this.sMedalUrl, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.iModuleNum = jceInputStream.read(this.iModuleNum, 0, false);
        // iModuleNum is read separately and is not checked against the size of this list here.
        this.vecModule = (ArrayList) jceInputStream.read(cache_vecModule, 1, false);
        this.sMedalUrl = jceInputStream.readString(2, false);
    }
}
