// Stand-in for the host's JCE struct NearbyGroup.GPS: a position in micro-degrees.
package NearbyGroup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GPS extends JceStruct {
    public int iLat = 900000000;
    public int iLon = 900000000;
    public int iAlt = -10000000;
    public int eType = 0;

    public GPS() {
    }

    public GPS(int iLat, int iLon, int iAlt, int eType) {
        this.iLat = iLat;
        this.iLon = iLon;
        this.iAlt = iAlt;
        this.eType = eType;
    }

    public void writeTo(JceOutputStream os) {
        os.write(iLat, 0);
        os.write(iLon, 1);
        os.write(iAlt, 2);
        os.write(eType, 3);
    }

    public void readFrom(JceInputStream is) {
        iLat = is.read(iLat, 0, true);
        iLon = is.read(iLon, 1, true);
        iAlt = is.read(iAlt, 2, true);
        eType = is.read(eType, 3, false);
    }
}
