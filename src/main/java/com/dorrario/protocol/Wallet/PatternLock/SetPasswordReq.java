/*
 * Serializes MQOS and a password as a JCE struct under tags 0 and 1.
 */
package com.dorrario.protocol.Wallet.PatternLock;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SetPasswordReq extends JceStruct {
    public String MQOS = "";
    public String password = "";

    public void writeTo(JceOutputStream jcebos) {
        jcebos.write(MQOS, 0);
        jcebos.write(password, 1);
    }

    public void readFrom(JceInputStream jceis) {
        // The true flag marks both tags as required when decoding.
        MQOS = jceis.readString(0, true);
        password = jceis.readString(1, true);
    }
}
