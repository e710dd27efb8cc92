// Stand-in for the host's JCE struct LBS.LBSInfo (the LBS service's location block): the GPS fix
// (same layout as NearbyGroup.GPS) at tag 0.
package LBS;

import NearbyGroup.GPS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LBSInfo extends JceStruct {
    static GPS cache_stGps = new GPS();
    public GPS stGps;

    public void writeTo(JceOutputStream os) {
        if (stGps != null) os.write(stGps, 0);
    }

    public void readFrom(JceInputStream is) {
        stGps = (GPS) is.read(cache_stGps, 0, false);
    }
}
