/*
 * Holds a single integer result code, encoded as a JCE struct under tag 0.
 */
package com.dorrario.protocol.Wallet.PatternLock;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SetPasswordRsp extends JceStruct {
    public int ret;

    public void writeTo(JceOutputStream jcebos) {
        jcebos.write(ret, 0);
    }

    public void readFrom(JceInputStream jceis) {
        // The current ret passes as the read template; tag 0 is required.
        ret = jceis.read(ret, 0, true);
    }
}
