/*
 * Collects and caches the device's coarse location, made of the serving and neighbouring cells,
 * strong wifi access points and a last-known fix, and uses it to add location data to URLs.
 * getLBSInfo builds a fresh snapshot from getCellIdList, getWifiList and getGps once its cache is
 * three minutes old, then hands it to updateLBSInfo. updateLBSInfo also keeps a separate copy of
 * the latest snapshot that has non-zero coordinates. addLbsInfoToUrl takes region names from a
 * home-page response and coordinates from getCorrectionLatLon, which picks the fresher of that
 * copy and the response's own coordinates. Past three minutes, those coordinates are accepted only
 * if current cells or wifis overlap stored ones. The static fields are shared by all callers;
 * updateLBSInfo and getLBSInfo are synchronized, the other readers are not.
 */
package com.dorrario.utils;

import NearbyGroup.Cell;
import NearbyGroup.GPS;
import NearbyGroup.LBSInfo;
import NearbyGroup.Wifi;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Pair;

import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.protocol.Wallet.Public.App;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.soso.SosoInterface;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.qphone.base.util.QLog;

import common.config.service.WupTool;

import cooperation.qwallet.plugin.QWalletHelper;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class LBSUtils {

    /**
     * Cap on wifi entries per scan; every caller in this class also passes it as the cap on
     * neighbouring cells.
     */
    public static final int MAX_WIFI_COUNT = 30;
    /**
     * 180000 ms, three minutes. It is the lifetime of the getLBSInfo cache, the age beyond which
     * getCorrectionLatLon re-checks a position, and the largest fix age getLBSInfo lets getGps
     * accept.
     */
    public static final int MAX_LBS_GAP_TIME = 180000;
    /**
     * Latest snapshot whose GPS had non-zero latitude and longitude, holding its own copies of
     * cells and wifis; set by updateLBSInfo and read by getCorrectionLatLon.
     */
    public static LBSInfo lbsInfoHasLatLon;
    /**
     * The updateTime given to updateLBSInfo; getCorrectionLatLon subtracts it from the current
     * elapsedRealtime to get the snapshot's age.
     */
    public static long lbsInfoHasLatLonUpdateTime;
    /**
     * Cache for getLBSInfo: first is the simplified snapshot, second the elapsedRealtime at which
     * it was stored.
     */
    private static Pair<LBSInfo, Long> sLbsInfoPair;

    /**
     * The listener's callback is empty, so nothing in this class changes when the request
     * finishes.
     */
    public static void refreshLocation() { 
         // Asks the SOSO location service for a fresh location
         SosoInterface.a(new SosoInterface.OnLocationListener(3, true, true, 5000L, false, false, "Dorrario") {
             @Override
             public void onLocationFinish(int errCode, SosoInterface.SosoLbsInfo info) {
             }
         }); 
    }
    
    /**
     * Returns url with location data added according to app.carryLBS: 1 appends region names, 2
     * appends coordinates, 3 fills placeholders encoded once, 4 fills the placeholders ending in 1
     * encoded twice. Null inputs, a null rsp.extend or any other carryLBS value give url back
     * unchanged.
     */
    public static String addLbsInfoToUrl(GetHomePageRsp rsp, App app, String url) {
    	double[] latlon = null;
        if (url == null || app == null || rsp == null || rsp.extend == null || app.carryLBS < 0x1 || app.carryLBS > 0x4) {
            return url;
        } else {
            // Coordinates are looked up only for mode 2 or when a coordinate placeholder appears,
            // since getCorrectionLatLon may read preferences, a file and fresh wifi and cell
            // scans.
            if(app.carryLBS == 2 || ((app.carryLBS == 3 || app.carryLBS == 4) && ((url.indexOf("${ilat}") != -1 || url.indexOf("${ilon}") != -1 || url.indexOf("${ilat1}") != -1 || url.indexOf("${ilon1}") != -1))))
                latlon = getCorrectionLatLon(rsp);
            StringBuilder sb = new StringBuilder();
            // Empty names are skipped. Example: country "FR", city "Paris" and no prov give url +
            // "&country=FR&city=Paris".
            if (app.carryLBS == 1) {
                try {
                    if(!TextUtils.isEmpty(rsp.extend.country)) {
                        sb.append("&country=");
                        sb.append(URLEncoder.encode(rsp.extend.country, "utf-8"));
                    }
                    if(!TextUtils.isEmpty(rsp.extend.prov)) {
                        sb.append("&prov=");
                        sb.append(URLEncoder.encode(rsp.extend.prov, "utf-8"));
                    }
                    if(!TextUtils.isEmpty(rsp.extend.city)) {
                        sb.append("&city=");
                        sb.append(URLEncoder.encode(rsp.extend.city, "utf-8"));
                    }
                } catch (Exception e) {
                   // If encoding fails, none of the region data is added.
                   return url;
                }
                return url + sb.toString();
            } else if (app.carryLBS == 2) {
                // Values are appended as raw doubles, e.g. &ilat=31.230416&ilon=121.473701;
                // without coordinates this branch falls through to return url unchanged.
                if(latlon != null) {
                    sb.append("&ilat=").append(latlon[0]);
                    sb.append("&ilon=").append(latlon[1]);
                    return url + sb.toString();
                }
            } else {
                if (app.carryLBS == 3) {
                    String result = url;
                    try {
                        // Each placeholder is replaced by the whole encoded pair, so ${ilat} with
                        // latitude 31.5 becomes ilat%3D31.5. When latlon is null the placeholders
                        // stay in the url.
                        if(result.indexOf("${ilat}") != -1 && latlon != null) {
                            result = result.replace("${ilat}", URLEncoder.encode("ilat=" + latlon[0], "utf-8"));
                        }
                        if(result.indexOf("${ilon}") != -1 && latlon != null) {
                            result = result.replace("${ilon}", URLEncoder.encode("ilon=" + latlon[1], "utf-8"));
                        }
                        try {
                            // Region placeholders are filled even without coordinates, and only
                            // null names are skipped, so an empty name still yields an encoded
                            // "country=". A failure here keeps the replacements made so far.
                            if(rsp.extend.country != null && result.indexOf("${country}") != -1)
                                result = result.replace("${country}", URLEncoder.encode("country=" + rsp.extend.country, "utf-8"));
                            if(rsp.extend.prov != null && result.indexOf("${prov}") != -1)
                                result = result.replace("${prov}", URLEncoder.encode("prov=" + rsp.extend.prov, "utf-8"));
                            if(rsp.extend.city != null && result.indexOf("${city}") != -1)
                                result = result.replace("${city}", URLEncoder.encode("city=" + rsp.extend.city, "utf-8"));
                        } catch (Exception e) {
                        }
                        return result;
                    } catch (Exception e) {
                        // On failure, the url with the replacements made so far is returned.
                        return result;
                    }
                } else if (app.carryLBS == 4) {
                    // Placeholders with suffix "1" are URL-encoded twice
                    String result = url;
                    try {
                        if(result.indexOf("${ilat1}") != -1 && latlon != null) {
                            // Encoding twice turns "=" into %253D, e.g. ilat%253D31.5.
                            result = result.replace("${ilat1}", URLEncoder.encode(URLEncoder.encode("ilat=" + latlon[0], "utf-8"), "utf-8"));
                        }
                        if(result.indexOf("${ilon1}") != -1 && latlon != null) {
                            result = result.replace("${ilon1}", URLEncoder.encode(URLEncoder.encode("ilon=" + latlon[1], "utf-8"), "utf-8"));
                        }
                        try {
                            if(rsp.extend.country != null && result.indexOf("${country1}") != -1)
                                result = result.replace("${country1}", URLEncoder.encode(URLEncoder.encode("country="+rsp.extend.country, "utf-8"), "utf-8"));
                            if(rsp.extend.prov != null && result.indexOf("${prov1}") != -1)
                                result = result.replace("${prov1}", URLEncoder.encode(URLEncoder.encode("prov="+rsp.extend.prov, "utf-8"), "utf-8"));
                            if(rsp.extend.city != null && result.indexOf("${city1}") != -1)
                                result = result.replace("${city1}", URLEncoder.encode(URLEncoder.encode("city="+rsp.extend.city, "utf-8"), "utf-8"));
                        } catch (Exception e) {
                        }
                        return result;
                    } catch (Exception e) {
                        return result;
                    }
                } 
            }
        }
        // Only mode 2 without coordinates reaches this line.
        return url;
    }

    /**
     * Returns {latitude, longitude} in degrees, or null. The two sources are lbsInfoHasLatLon,
     * aged by elapsedRealtime, and rsp.extend.lat/lon, aged by server time minus a preference time
     * stored per account uin. A source counts only when both of its values are non-zero.
     */
    public static double[] getCorrectionLatLon(GetHomePageRsp rsp) {
        Context context = BaseApplicationImpl.getContext();
        boolean hasLbsInfo = lbsInfoHasLatLon != null && lbsInfoHasLatLon.stGps != null && lbsInfoHasLatLon.stGps.iLat != 0 && lbsInfoHasLatLon.stGps.iLon != 0;
        boolean hasCache = rsp != null && rsp.extend != null && rsp.extend.lat != 0 && rsp.extend.lon != 0;
        if(!hasLbsInfo && !hasCache)
            return null;
        long startTime = 0L;
        long gap = 0L;
        if(hasLbsInfo || hasCache) {
            if(hasCache) {
                SharedPreferences shared = context.getSharedPreferences("dorrario", 0);
                // A missing preference time reads as 0, making the response coordinates look very
                // old, so they must pass the location check below.
                startTime = shared != null ? shared.getLong("dorrario_home_update_config_time" + DorraRioUtils.getAccountInfo().uin, 0L) : 0L;
            }
            long now = NetConnInfoCenter.getServerTimeMillis();
            gap = now - startTime;
            long nowLbs = SystemClock.elapsedRealtime() - lbsInfoHasLatLonUpdateTime;
            // When both sources exist, keep the more recent one
            if(hasLbsInfo && hasCache) {
                // Example: a snapshot 60000 ms old and a response 200000 ms old keep the snapshot
                // with gap 60000, so no check follows. With ages 300000 and 100000, the response
                // wins with gap 100000.
                if(nowLbs > gap)
                    hasLbsInfo = false;
                else {
                    hasCache = false;
                    gap = nowLbs;
                }
            } else if(hasLbsInfo)
                gap = nowLbs;
        }
        // A stale position is only trusted if the nearby cells or wifis still match
        if(gap > MAX_LBS_GAP_TIME) {
            if(hasLbsInfo) {
                // The snapshot is accepted if any current cell id or wifi MAC also appears in it.
                LBSInfo curLBS = getWifisAndCellIds(context, MAX_WIFI_COUNT);
                if(!isInTheSameLocation(lbsInfoHasLatLon, curLBS))
                    return null;
            }
            if(hasCache) {
                // When FileUtils.a gives null for the ltinfo file, stale response coordinates are
                // still allowed up to 360000 ms, six minutes. Otherwise WupTool.a's result, taken
                // as an LBSInfo, must share a cell or wifi with a fresh scan.
                byte[] lbs = FileUtils.a(new File(BaseApplicationImpl.getContext().getFilesDir() + File.separator + "DorraRio" + File.separator + ".tmp" + File.separator + "ltinfo"));
                if(lbs == null) {
                    if(gap > 360000L)
                       return null;
                } else {
                    if(!isInTheSameLocation((LBSInfo)WupTool.a(LBSInfo.class, lbs), getWifisAndCellIds(context, MAX_WIFI_COUNT)))
                        return null;
                }
            }
        }
        // Example: iLat 31230416 and iLon 121473701 become 31.230416 and 121.473701.
        double[] latLon = new double[2];
        if(hasLbsInfo) {
            latLon[0] = lbsInfoHasLatLon.stGps.iLat;
            latLon[1] = lbsInfoHasLatLon.stGps.iLon;
        } else {
            latLon[0] = rsp.extend.lat;
            latLon[1] = rsp.extend.lon;
        }
        // Stored values are in millionths of a degree
        latLon[0] = latLon[0] / 1000000D;
        latLon[1] = latLon[1] / 1000000D;
        return latLon;
    }

    /**
     * True when the snapshots share a non-null cell with equal iCellId, or else a non-null wifi
     * with equal lMac. Null snapshots, or empty lists on either side, give false. Only the cell id
     * is compared, not the LAC or operator codes.
     */
    protected static boolean isInTheSameLocation(LBSInfo lbsInfo1, LBSInfo lbsInfo2) {
        if(lbsInfo1 == null || lbsInfo2 == null)
            return false;
        if(lbsInfo1.vCells != null && lbsInfo1.vCells.size() > 0 && lbsInfo2.vCells != null && lbsInfo2.vCells.size() > 0) {
            for(int i = 0; i < lbsInfo1.vCells.size(); i++) {
                for(int j = 0; j < lbsInfo2.vCells.size(); j++)
                    if(lbsInfo1.vCells.get(i) != null && lbsInfo2.vCells.get(j) != null && ((Cell)lbsInfo1.vCells.get(i)).iCellId == ((Cell)lbsInfo2.vCells.get(j)).iCellId)
                        return true;

            }

        }
        if(lbsInfo1.vWifis != null && lbsInfo1.vWifis.size() > 0 && lbsInfo2.vWifis != null && lbsInfo2.vWifis.size() > 0) {
            for(int i = 0; i < lbsInfo1.vWifis.size(); i++) {
                for(int j = 0; j < lbsInfo2.vWifis.size(); j++)
                    if(lbsInfo1.vWifis.get(i) != null && lbsInfo2.vWifis.get(j) != null && ((Wifi)lbsInfo1.vWifis.get(i)).lMac == ((Wifi)lbsInfo2.vWifis.get(j)).lMac)
                        return true;
            }
        }
        return false;
    }


    /**
     * Returns access points with level above -70 dBm, at most maxWifiCount in scan order, each
     * stored as its MAC packed into a long plus its level. Null when context or the wifi service
     * is missing, wifi is off or the scan list is empty; an empty list when no result is strong
     * enough.
     */
    protected static ArrayList getWifiList(Context context, int maxWifiCount) {
        if (context == null) {
            return null;
        }
        ArrayList wifi_list = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null || !wifiManager.isWifiEnabled()) {
                return null;
            }
            List<ScanResult> scanWifiList = wifiManager.getScanResults();
            ArrayList<Wifi> wifiInfoList = null;
            if (scanWifiList != null && scanWifiList.size() > 0) {
                wifiInfoList = new ArrayList<Wifi>(MAX_WIFI_COUNT);
                // Assigned before filling, so an exception in the loop, such as a BSSID that is
                // not hex, still returns the entries added so far.
                wifi_list = wifiInfoList;
                for (ScanResult scanResult : scanWifiList) {
                    if (scanResult.level > -70) {
                        if(wifiInfoList.size() >= maxWifiCount)
                            break;
                        wifiInfoList.add(new Wifi(mac2Long(scanResult.BSSID), (short)scanResult.level));
                    }
                }
            }
        } catch (Exception e) {

        }
        return wifi_list;
    }

    /**
     * Returns the serving cell first, then up to maxCellCount neighbouring cells, so the list can
     * hold maxCellCount + 1 entries. Null when context or the cell location is missing, or when an
     * exception occurs before the list exists.
     */
    protected static ArrayList getCellIdList(Context context, int maxCellCount) {
        if (context == null) {
            return null;
        }
        ArrayList<Cell> cell_list = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            short mcc = -1;
            short mnc = -1;
            CellLocation cellLocation = tm.getCellLocation();
            if (cellLocation == null)
                return null;
            Cell cell = new Cell();
            String operator = tm.getNetworkOperator();
            // Example: operator "31026" gives mcc 310 and, for GSM, mnc 26; unparsable digits
            // leave -1.
            if (!TextUtils.isEmpty(operator) && operator.length() >= 3) {
                try {
                    mcc = Short.valueOf(operator.substring(0, 3));
                } catch (NumberFormatException e) {
                    mcc = -1;
                }
            }
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmLocation = (GsmCellLocation) cellLocation;
                cell.iLac = gsmLocation.getLac();
                cell.iCellId = gsmLocation.getCid();
                if (operator != null && operator.length() >= 5) {
                    try {
                        mnc = Short.valueOf(operator.substring(3, 5));
                    } catch (NumberFormatException e) {
                        mnc = -1;
                    }
                }
            } else if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdmalocation = (CdmaCellLocation) cellLocation;
                cell.iLac = cdmalocation.getNetworkId();
                cell.iCellId = cdmalocation.getBaseStationId();
                // For CDMA, the network id stands in for the LAC, the base station id for the cell
                // id and the system id for the MNC.
                mnc = (short) cdmalocation.getSystemId();
            }
            List<NeighboringCellInfo> nb_cell_list = tm.getNeighboringCellInfo();
            boolean hasNbList = false;
            if(nb_cell_list != null && nb_cell_list.size() > 0)
                hasNbList = true;
            cell_list = new ArrayList<Cell>(hasNbList ? maxCellCount : 1);
            if (hasNbList) {
                for (NeighboringCellInfo neighborInfo : nb_cell_list) {
                    if(cell_list.size() >= maxCellCount)
                        break;
                    if(neighborInfo != null) {
                        Cell hbc_cell = new Cell();
                        hbc_cell.iCellId = neighborInfo.getCid();
                        hbc_cell.iLac = neighborInfo.getLac();
                        hbc_cell.shRssi = (short)neighborInfo.getRssi();
                        // Neighbours get the serving cell's operator codes.
                        hbc_cell.shMcc = mcc;
                        hbc_cell.shMnc = mnc;
                        cell_list.add(hbc_cell);
                    }
                }
            }
            // The serving cell goes first
            if (cell.iLac != -1 && cell.iCellId != -1) {
                cell.shMcc = mcc;
                cell.shMnc = mnc;
                cell_list.add(0, cell);
            }
            return cell_list;
        } catch (Exception e) {
            return cell_list;
        }
    }

    /**
     * Builds a snapshot of current wifis and cells, each capped at count, with no GPS;
     * getCorrectionLatLon uses it for comparison.
     */
    public static LBSInfo getWifisAndCellIds(Context context, int count) {
        if(context == null)
            return null;
        return new LBSInfo(null, getWifiList(context, count), getCellIdList(context, count), null);
    }

    /**
     * Returns the last fix of the best enabled, free, coarse provider, or of "gps" when that
     * provider has none, in millionths of a degree. Null when no provider or fix exists, or when
     * the fix time differs from now by more than maxAge ms in either direction.
     */
    protected static GPS getGps(Context context, int maxAge) {
        if (context == null)
            return null;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                Criteria criteria = new Criteria();
                criteria.setCostAllowed(false);
                // Coarse accuracy, and paid providers are excluded.
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                String provider = locationManager.getBestProvider(criteria, true);
                Location location = null;
                if (!TextUtils.isEmpty(provider)) {
                    location = locationManager.getLastKnownLocation(provider);
                    GPS gps = null;
                    if (location == null && locationManager.isProviderEnabled("gps"))
                        location = locationManager.getLastKnownLocation("gps");
                    if (location != null) {
                        // Fixes older than maxAge milliseconds are ignored
                        long gap = Math.abs(System.currentTimeMillis() - location.getTime());
                        if (gap <= maxAge) {
                            // Example: latitude 31.2304169 becomes 31230416, since the cast
                            // truncates toward zero; altitude is set to -1.
                            gps = new GPS((int) (location.getLatitude() * 1000000.0D),
                                    (int) (location.getLongitude() * 1000000.0D), -1, 0);
                        }
                        return gps;
                    }
                }
            }
        } catch (Exception e) {
            if (QLog.isDevelopLevel())
                QLog.i("DorraRioBaseProtocol", 4, "getLBSInfo Exception=" + e.toString());
        }
        return null;
    }

    /**
     * Returns the cached snapshot while it is younger than three minutes, otherwise builds a new
     * one. When cells, wifis and GPS are all missing, it returns null and leaves the old cache and
     * its time untouched, so the next call tries again.
     */
    public static synchronized LBSInfo getLBSInfo(Context context) {
        if(context == null)
            return null;
        if(sLbsInfoPair == null || Math.abs(SystemClock.elapsedRealtime() - (Long)sLbsInfoPair.second) >= MAX_LBS_GAP_TIME) {
            LBSInfo lbsInfo = new LBSInfo();
            try {
                lbsInfo.vCells = getCellIdList(context, MAX_WIFI_COUNT);
                lbsInfo.vWifis = getWifiList(context, MAX_WIFI_COUNT);
                lbsInfo.stGps = getGps(context, MAX_LBS_GAP_TIME);
            } catch (Exception e) {
                if (QLog.isDevelopLevel())
                    QLog.i("DorraRioBaseProtocol", 4, "getLBSInfo Exception=" + e.toString());
            }
            if((lbsInfo.vCells == null || lbsInfo.vCells.isEmpty()) && (lbsInfo.vWifis == null || lbsInfo.vWifis.isEmpty()) && lbsInfo.stGps == null)
                return null;
            // The time comes from elapsedRealtime, matching the age test above and the one in
            // getCorrectionLatLon.
            updateLBSInfo(lbsInfo, SystemClock.elapsedRealtime());
        }
        return (LBSInfo)sLbsInfoPair.first;
    }

    /**
     * Strips colons and reads the rest as hex, e.g. "00:11:22:33:44:55" becomes 0x001122334455.
     * Null or empty gives 0; other non-hex input throws NumberFormatException.
     */
    private static long mac2Long(String MacStr) {
        return TextUtils.isEmpty(MacStr) ? 0L : Long.parseLong(MacStr.replace(":", ""), 0x10);
    }

    /**
     * Stores lbsInfo as the getLBSInfo cache and returns true; null input changes nothing and
     * returns false.
     */
    public static synchronized boolean updateLBSInfo(LBSInfo lbsInfo, long updateTime) {
        if (lbsInfo != null) {
            // The GPS-bearing snapshot is replaced only by a fix with non-zero lat and lon.
            // updateTime must be on the elapsedRealtime clock, because both readers compare it with
            // SystemClock.elapsedRealtime().
            if(lbsInfo.stGps != null && lbsInfo.stGps.iLat != 0 && lbsInfo.stGps.iLon != 0) {
                // Cells and wifis are copied into new objects, so later changes to the caller's
                // lists do not reach the stored snapshot; null wifi entries are dropped.
                Object cells = null;
                if(lbsInfo.vCells != null && lbsInfo.vCells.size() > 0) {
                    cells = new ArrayList();
                    for(Cell cell : (ArrayList<Cell>) lbsInfo.vCells) {
                        ((ArrayList) cells).add(new Cell(cell.shMcc, cell.shMnc, cell.iLac, cell.iCellId, cell.shRssi));
                    }
                }
                GPS gps = new GPS(lbsInfo.stGps.iLat, lbsInfo.stGps.iLon, lbsInfo.stGps.iAlt, lbsInfo.stGps.eType);
                ArrayList wifis = null;
                if (lbsInfo.vWifis != null && lbsInfo.vWifis.size() > 0) {
                    wifis = new ArrayList();
                    for (Wifi wifi : (ArrayList<Wifi>) lbsInfo.vWifis) {
                        if(wifi != null)
                            wifis.add(new Wifi(wifi.lMac, wifi.shRssi));
                    }
                }
                // A snapshot without wifis or cells is completed with a fresh scan, which may
                // still leave them null.
                if(wifis == null)
                    wifis = getWifiList(BaseApplicationImpl.getContext(), MAX_WIFI_COUNT);
                if(cells == null)
                    cells = getCellIdList(BaseApplicationImpl.getContext(), MAX_WIFI_COUNT);
                LBSUtils.lbsInfoHasLatLon = new LBSInfo(gps, wifis, (ArrayList) cells, null);
                lbsInfoHasLatLonUpdateTime = updateTime;
            } 
            // The cache is updated whether or not the snapshot carries usable GPS.
            sLbsInfoPair = new Pair(QWalletHelper.simplifyLBSInfo(lbsInfo, 10), updateTime);
            return true;
        } else {
            return false;
        }
    }
}
