/*
 * Response wrapping one list of BankExtraInfo on tag 0; writeTo omits the list when it is null,
 * and readFrom decodes it as optional.
 */
package com.dorrario.protocol.Wallet;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.dorrario.protocol.Wallet.Public.BankExtraInfo;

import java.util.ArrayList;

public final class GetBankInfoRsp extends JceStruct {
    public ArrayList<BankExtraInfo> vecInfo;

    public GetBankInfoRsp() {
    }

    public GetBankInfoRsp(ArrayList<BankExtraInfo> vecInfo) {
        this.vecInfo = vecInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.vecInfo)
            _os.write(this.vecInfo, 0);
    }

    /**
     * The static block adds one BankExtraInfo so the reader knows the item type for tag 0; this
     * list is static and shared by every instance.
     */
    static ArrayList<BankExtraInfo> cache_vecInfo = new ArrayList<>();

    static {
        BankExtraInfo temp0 = new BankExtraInfo();
        cache_vecInfo.add(temp0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.vecInfo = (ArrayList) _is.read(cache_vecInfo, 0, false);
    }
}
