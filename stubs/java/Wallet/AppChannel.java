// Stand-in for the host's JCE struct Wallet.AppChannel (wallet service wire struct, fields as the callers use them).
package Wallet;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AppChannel extends JceStruct {
    static ArrayList<String> cache_vecText = new ArrayList<String>();
    static {
        cache_vecText.add("");
    }
    public int id;
    public String serviceName = "";
    public String serviceImage = "";
    public String serviceDescription = "";
    public String servicePV = "";
    public double cellWidth;
    public int textAction;
    public ArrayList<String> vecText;
    public String reversalURL = "";
    public int marketEventType;
    public String marketBeginDate = "";
    public String marketEndDate = "";
    public String textBeginDate = "";
    public String textEndDate = "";

    public void writeTo(JceOutputStream os) {
        os.write(id, 0);
        if (serviceName != null) os.write(serviceName, 1);
        if (serviceImage != null) os.write(serviceImage, 2);
        if (serviceDescription != null) os.write(serviceDescription, 3);
        if (servicePV != null) os.write(servicePV, 4);
        os.write(cellWidth, 5);
        os.write(textAction, 6);
        if (vecText != null) os.write(vecText, 7);
        if (reversalURL != null) os.write(reversalURL, 8);
        os.write(marketEventType, 9);
        if (marketBeginDate != null) os.write(marketBeginDate, 10);
        if (marketEndDate != null) os.write(marketEndDate, 11);
        if (textBeginDate != null) os.write(textBeginDate, 12);
        if (textEndDate != null) os.write(textEndDate, 13);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        id = is.read(id, 0, false);
        serviceName = is.readString(1, false);
        serviceImage = is.readString(2, false);
        serviceDescription = is.readString(3, false);
        servicePV = is.readString(4, false);
        cellWidth = is.read(cellWidth, 5, false);
        textAction = is.read(textAction, 6, false);
        vecText = (ArrayList<String>) is.read(cache_vecText, 7, false);
        reversalURL = is.readString(8, false);
        marketEventType = is.read(marketEventType, 9, false);
        marketBeginDate = is.readString(10, false);
        marketEndDate = is.readString(11, false);
        textBeginDate = is.readString(12, false);
        textEndDate = is.readString(13, false);
    }
}
