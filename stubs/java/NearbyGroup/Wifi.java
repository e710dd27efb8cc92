// Stand-in for the host's JCE struct NearbyGroup.Wifi: one Wi-Fi access point seen by the phone.
package NearbyGroup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Wifi extends JceStruct {
    public long lMac = 0;
    public short shRssi = 0;

    public Wifi() {
    }

    public Wifi(long lMac, short shRssi) {
        this.lMac = lMac;
        this.shRssi = shRssi;
    }

    public void writeTo(JceOutputStream os) {
        os.write(lMac, 0);
        os.write(shRssi, 1);
    }

    public void readFrom(JceInputStream is) {
        lMac = is.read(lMac, 0, true);
        shRssi = is.read(shRssi, 1, true);
    }
}
