// Stand-in for the host's JCE struct NearbyGroup.Cell: one mobile cell seen by the phone.
package NearbyGroup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Cell extends JceStruct {
    public short shMcc = -1;
    public short shMnc = -1;
    public int iLac = -1;
    public int iCellId = -1;
    public short shRssi = 0;

    public Cell() {
    }

    public Cell(short shMcc, short shMnc, int iLac, int iCellId, short shRssi) {
        this.shMcc = shMcc;
        this.shMnc = shMnc;
        this.iLac = iLac;
        this.iCellId = iCellId;
        this.shRssi = shRssi;
    }

    public void writeTo(JceOutputStream os) {
        os.write(shMcc, 0);
        os.write(shMnc, 1);
        os.write(iLac, 2);
        os.write(iCellId, 3);
        os.write(shRssi, 4);
    }

    public void readFrom(JceInputStream is) {
        shMcc = is.read(shMcc, 0, true);
        shMnc = is.read(shMnc, 1, true);
        iLac = is.read(iLac, 2, true);
        iCellId = is.read(iCellId, 3, true);
        shRssi = is.read(shRssi, 4, false);
    }
}
