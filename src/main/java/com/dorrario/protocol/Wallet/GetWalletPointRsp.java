/*
 * Wallet point response holding retCode, retMsg, a StrItem list and bclose on tags 0 to 3. Both
 * ints are always written. retCode is the only required tag on read, so a stream without tag 0
 * fails to decode.
 */
package com.dorrario.protocol.Wallet;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.dorrario.protocol.Wallet.Public.StrItem;

import java.util.ArrayList;

public final class GetWalletPointRsp extends JceStruct implements Cloneable {
    public int retCode;
    public String retMsg = "";
    public ArrayList<StrItem> info;
    public int bclose;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.retCode, 0);
        if (null != this.retMsg)
            _os.write(this.retMsg, 1);
        if (null != this.info)
            _os.write(this.info, 2);
        _os.write(this.bclose, 3);
    }

    /**
     * One StrItem prototype, added in the static block, tells the reader the item type for tag 2.
     */
    static ArrayList<StrItem> cache_info = new ArrayList<>();

    static {
        StrItem temp0 = new StrItem();
        cache_info.add(temp0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.retCode = _is.read(this.retCode, 0, true);
        this.retMsg = _is.readString(1, false);
        this.info = (ArrayList) _is.read(cache_info, 2, false);
        this.bclose = _is.read(this.bclose, 3, false);
    }
}
