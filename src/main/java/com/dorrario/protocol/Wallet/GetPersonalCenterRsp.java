/*
 * Personal center response holding status, a list of lists of H5Info, a list of blue belts and a
 * Text picture on tags 0 to 3. writeTo emits the non-null fields, and readFrom decodes each
 * optional tag using static prototypes filled at class load.
 */
package com.dorrario.protocol.Wallet;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.dorrario.protocol.Wallet.Public.H5Info;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.dorrario.protocol.Wallet.Public.Status;
import com.dorrario.protocol.Wallet.Public.Text;

import java.util.ArrayList;

public final class GetPersonalCenterRsp extends JceStruct implements Cloneable {
    public Status status;
    public ArrayList<ArrayList<H5Info>> vecH5Info;
    public ArrayList<LittleBlueBelt> vecBlueBelt;
    public Text pic;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.status)
            _os.write(this.status, 0);
        if (null != this.vecH5Info)
            _os.write(this.vecH5Info, 1);
        if (null != this.vecBlueBelt)
            _os.write(this.vecBlueBelt, 2);
        if (null != this.pic)
            _os.write(this.pic, 3);
    }

    static Status cache_status = new Status();
    static ArrayList<ArrayList<H5Info>> cache_vecH5Info = new ArrayList<>();
    static ArrayList<LittleBlueBelt> cache_vecBlueBelt;
    static Text cache_pic;

    static {
        // The nested prototype is an outer list holding one inner list that holds one H5Info,
        // which gives the reader both nesting levels and the item type for tag 1.
        ArrayList<H5Info> temp0 = new ArrayList<>();
        temp0.add(new H5Info());
        cache_vecH5Info.add(temp0);
        cache_vecBlueBelt = new ArrayList<>();
        LittleBlueBelt temp1 = new LittleBlueBelt();
        cache_vecBlueBelt.add(temp1);
        cache_pic = new Text();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.status = (Status) _is.read(cache_status, 0, false);
        // The raw ArrayList cast checks no element types, so the result's shape depends on the
        // prototype alone.
        this.vecH5Info = (ArrayList) _is.read(cache_vecH5Info, 1, false);
        this.vecBlueBelt = (ArrayList) _is.read(cache_vecBlueBelt, 2, false);
        this.pic = (Text) _is.read(cache_pic, 3, false);
    }
}
