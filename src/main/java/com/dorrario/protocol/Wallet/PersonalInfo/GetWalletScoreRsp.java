/** Wire struct: wallet score answer. */
package com.dorrario.protocol.Wallet.PersonalInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetWalletScoreRsp extends JceStruct {
    public int retCode;
    public String retMsg = "";
    public int score;

    public void writeTo(JceOutputStream os) {
        os.write(retCode, 0);
        if (retMsg != null) os.write(retMsg, 1);
        os.write(score, 2);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        retCode = is.read(retCode, 0, false);
        retMsg = is.readString(1, false);
        score = is.read(score, 2, false);
    }
}
