// Stand-in for the host's JCE struct NearbyGroup.LBSInfo: where the phone is (GPS fix, Wi-Fi and
// cells seen), sent along with wallet requests.
package NearbyGroup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LBSInfo extends JceStruct {
    static GPS cache_stGps = new GPS();
    static ArrayList<Wifi> cache_vWifis = new ArrayList<Wifi>();
    static ArrayList<Cell> cache_vCells = new ArrayList<Cell>();

    static {
        cache_vWifis.add(new Wifi());
        cache_vCells.add(new Cell());
    }

    public GPS stGps;
    public ArrayList<Wifi> vWifis;
    public ArrayList<Cell> vCells;
    public Object stAttr;

    public LBSInfo() {
    }

    public LBSInfo(GPS stGps, ArrayList<Wifi> vWifis, ArrayList<Cell> vCells, Object stAttr) {
        this.stGps = stGps;
        this.vWifis = vWifis;
        this.vCells = vCells;
        this.stAttr = stAttr;
    }

    public void writeTo(JceOutputStream os) {
        if (stGps != null) os.write(stGps, 0);
        if (vWifis != null) os.write(vWifis, 1);
        if (vCells != null) os.write(vCells, 2);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        stGps = (GPS) is.read(cache_stGps, 0, false);
        vWifis = (ArrayList<Wifi>) is.read(cache_vWifis, 1, false);
        vCells = (ArrayList<Cell>) is.read(cache_vCells, 2, false);
    }
}
