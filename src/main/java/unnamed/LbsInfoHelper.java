/*
 * Gathers the device's cells, strong wifi networks and last GPS fix into LBSInfo records, and uses
 * them to add location data to URLs. The synchronized updateLbsCache keeps two caches.
 * lbsInfoCache holds the result of QWalletHelper.simplifyLBSInfo with its elapsedRealtime stamp,
 * and getLbsInfo reuses it for 180000 ms. cachedLbsInfo and lastUpdateTime are written only for
 * records with a non-zero GPS fix. appendLbsToUrl takes coordinates from getLbsLatLon, which picks
 * the fresher of cachedLbsInfo and the home page response's location. Once that location is older
 * than 180000 ms, it is accepted only if a fresh scan shares a station with it.
 */
package unnamed;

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
import java.util.Iterator;
import java.util.List;

public class LbsInfoHelper
{
  /**
   * The record getLbsInfo hands out, paired with the elapsedRealtime at which updateLbsCache
   * stored it.
   */
  private static Pair<LBSInfo, Long> lbsInfoCache;
  /**
   * Last record with a non-zero GPS fix, holding its own copies of the fix, cells and wifis;
   * getLbsLatLon uses it when it is fresher than the response location.
   */
  public static LBSInfo cachedLbsInfo = null;
  /**
   * elapsedRealtime at which cachedLbsInfo was last set, 0 until then.
   */
  public static long lastUpdateTime = 0L;

  public static void requestSosoLocation()
  {
    SosoInterface.startLocation(new SosoLocationListener(3, true, true, 5000L, false, false, "Dorrario"));
  }

  // carryLBS: 1 appends the region, 2 appends the coordinates,
  // 3 fills the ${...} placeholders, 4 fills the ${...1} placeholders with double-encoded values
  public static String appendLbsToUrl(GetHomePageRsp homePageRsp, App app, String url)
  {
    // A null argument, a null extend or a carryLBS outside 1 to 4 returns url unchanged.
    if ((url != null) && (app != null) && (homePageRsp != null) && (homePageRsp.extend != null) && (app.carryLBS >= 1) && (app.carryLBS <= 4))
    {
      double[] latLon = null;
      // latLon is fetched only when it will be used, because getLbsLatLon may read preferences and
      // a file and scan the radios.
      if ((app.carryLBS == 2) || (((app.carryLBS == 3) || (app.carryLBS == 4)) && ((url.indexOf("${ilat}") != -1) || (url.indexOf("${ilon}") != -1) || (url.indexOf("${ilat1}") != -1) || (url.indexOf("${ilon1}") != -1))))
        latLon = getLbsLatLon(homePageRsp);
      StringBuilder stringBuilder = new StringBuilder();
      // Example: url "pay?a=1" with only city "A B" set becomes "pay?a=1&city=A+B"; empty fields
      // add nothing.
      if (app.carryLBS == 1)
      {
        try
        {
          if (!TextUtils.isEmpty(homePageRsp.extend.country))
          {
            stringBuilder.append("&country=");
            stringBuilder.append(URLEncoder.encode(homePageRsp.extend.country, "utf-8"));
          }
          if (!TextUtils.isEmpty(homePageRsp.extend.prov))
          {
            stringBuilder.append("&prov=");
            stringBuilder.append(URLEncoder.encode(homePageRsp.extend.prov, "utf-8"));
          }
          if (!TextUtils.isEmpty(homePageRsp.extend.city))
          {
            stringBuilder.append("&city=");
            stringBuilder.append(URLEncoder.encode(homePageRsp.extend.city, "utf-8"));
          }
        }
        catch (Exception ignored)
        {
          // url changes only after all three fields are built, so an encoding failure drops the
          // whole region suffix.
          return url;
        }
        url = url + stringBuilder.toString();
      }
      else if ((app.carryLBS == 2) && (latLon != null))
      {
        // Example: latLon {22.5, 113.25} appends "&ilat=22.5&ilon=113.25". Mode 2 with a null
        // latLon matches no branch and leaves url as it is.
        stringBuilder.append("&ilat=").append(latLon[0]);
        stringBuilder.append("&ilon=").append(latLon[1]);
        url = url + stringBuilder.toString();
      }
      else if (app.carryLBS == 3)
      {
        try
        {
          // Key and value are encoded together, so latitude 22.5 turns "${ilat}" into
          // "ilat%3D22.5". String.replace swaps every occurrence, and a placeholder without a
          // location stays in the url.
          if ((url.indexOf("${ilat}") != -1) && (latLon != null))
            url = url.replace("${ilat}", URLEncoder.encode("ilat=" + latLon[0], "utf-8"));
          if ((url.indexOf("${ilon}") != -1) && (latLon != null))
            url = url.replace("${ilon}", URLEncoder.encode("ilon=" + latLon[1], "utf-8"));
        }
        catch (Exception ignored)
        {
          // A failure returns url with the lat/lon replacements made so far and skips the region
          // placeholders.
          return url;
        }
        try
        {
          // Region fields are only null-checked, so an empty country still turns "${country}" into
          // "country%3D".
          if ((homePageRsp.extend.country != null) && (url.indexOf("${country}") != -1))
            url = url.replace("${country}", URLEncoder.encode("country=" + homePageRsp.extend.country, "utf-8"));
          if ((homePageRsp.extend.prov != null) && (url.indexOf("${prov}") != -1))
            url = url.replace("${prov}", URLEncoder.encode("prov=" + homePageRsp.extend.prov, "utf-8"));
          if ((homePageRsp.extend.city != null) && (url.indexOf("${city}") != -1))
            url = url.replace("${city}", URLEncoder.encode("city=" + homePageRsp.extend.city, "utf-8"));
        }
        catch (Exception ignored)
        {
        }
      }
      else if (app.carryLBS == 4)
      {
        try
        {
          // Encoding twice turns latitude 22.5 into "ilat%253D22.5", because the '%' of %3D
          // becomes %25.
          if ((url.indexOf("${ilat1}") != -1) && (latLon != null))
            url = url.replace("${ilat1}", URLEncoder.encode(URLEncoder.encode("ilat=" + latLon[0], "utf-8"), "utf-8"));
          if ((url.indexOf("${ilon1}") != -1) && (latLon != null))
            url = url.replace("${ilon1}", URLEncoder.encode(URLEncoder.encode("ilon=" + latLon[1], "utf-8"), "utf-8"));
        }
        catch (Exception ignored)
        {
          return url;
        }
        try
        {
          if ((homePageRsp.extend.country != null) && (url.indexOf("${country1}") != -1))
            url = url.replace("${country1}", URLEncoder.encode(URLEncoder.encode("country=" + homePageRsp.extend.country, "utf-8"), "utf-8"));
          if ((homePageRsp.extend.prov != null) && (url.indexOf("${prov1}") != -1))
            url = url.replace("${prov1}", URLEncoder.encode(URLEncoder.encode("prov=" + homePageRsp.extend.prov, "utf-8"), "utf-8"));
          if ((homePageRsp.extend.city != null) && (url.indexOf("${city1}") != -1))
            url = url.replace("${city1}", URLEncoder.encode(URLEncoder.encode("city=" + homePageRsp.extend.city, "utf-8"), "utf-8"));
        }
        catch (Exception ignored)
        {
        }
      }
    }
    return url;
  }

  /**
   * Returns {latitude, longitude} in degrees, or null when neither source has a fix or when the
   * chosen one is stale and shares no station with a fresh scan.
   */
  public static double[] getLbsLatLon(GetHomePageRsp homePageRsp)
  {
    Context context = BaseApplicationImpl.getContext();
    // A fix with either coordinate at 0 counts as absent, for both the cache and the response.
    boolean hasCachedGps = (cachedLbsInfo != null) && (cachedLbsInfo.stGps != null) && (cachedLbsInfo.stGps.iLat != 0) && (cachedLbsInfo.stGps.iLon != 0);
    boolean hasRspLocation = (homePageRsp != null) && (homePageRsp.extend != null) && (homePageRsp.extend.lat != 0) && (homePageRsp.extend.lon != 0);
    if ((!hasCachedGps) && (!hasRspLocation))
      return null;
    long locationAge;
    if ((hasCachedGps) || (hasRspLocation))
    {
      long configTime = 0L;
      if (hasRspLocation)
      {
        // The response location's age runs from a per-account time in preferences; a missing entry
        // leaves configTime 0, which makes the age the whole server time, far past 180000 ms.
        SharedPreferences sharedPreferences = context.getSharedPreferences("dorrario", Context.MODE_PRIVATE);
        if (sharedPreferences != null)
          configTime = sharedPreferences.getLong("dorrario_home_update_config_time" + BaseApplicationImpl.getApplication().getRuntime().getAccount(), 0L);
      }
      // locationAge is on the server clock and cacheAge on elapsedRealtime; both are milliseconds
      // and are compared directly.
      locationAge = NetConnInfoCenter.getServerTimeMillis() - configTime;
      long cacheAge = SystemClock.elapsedRealtime() - lastUpdateTime;
      // Example: cacheAge 50000 and locationAge 200000 keep the cache with age 50000; a tie also
      // keeps the cache.
      if ((hasCachedGps) && (hasRspLocation))
      {
        // use whichever of the two locations is fresher
        if (cacheAge > locationAge)
        {
          hasCachedGps = false;
        }
        else
        {
          hasRspLocation = false;
          locationAge = cacheAge;
        }
      }
      else if (!hasRspLocation)
      {
        if (hasCachedGps)
          locationAge = cacheAge;
        else
          locationAge = 0L;
      }
    }
    else
    {
      locationAge = 0L;
    }
    // an older location is only used while the current cells or wifis still match it
    if (locationAge > 180000L)
    {
      // From here on exactly one flag is true and names the source. A stale cached fix needs a
      // cell id or wifi MAC in common with a fresh scan from buildLbsInfo.
      if ((hasCachedGps) && (!hasCommonStation(cachedLbsInfo, buildLbsInfo(context, 30))))
        return null;
      if (hasRspLocation)
      {
        // For a stale response location, the comparison uses this saved file: WupTool.a is applied
        // to its bytes and the result is cast to LBSInfo.
        byte[] savedInfo = FileUtils.readFileToBytes(new File(String.valueOf(BaseApplicationImpl.getContext().getFilesDir()) + "/DorraRio/.tmp/ltinfo"));
        if (savedInfo == null)
        {
          // With no saved file, the response location is accepted up to 360000 ms: 250000 passes,
          // 400000 returns null.
          if (locationAge > 360000L)
            return null;
        }
        else if (!hasCommonStation((LBSInfo)WupTool.a(LBSInfo.class, savedInfo), buildLbsInfo(context, 30)))
        {
          return null;
        }
      }
    }
    double[] latLon = new double[2];
    if (hasCachedGps)
    {
      latLon[0] = cachedLbsInfo.stGps.iLat;
      latLon[1] = cachedLbsInfo.stGps.iLon;
    }
    else
    {
      latLon[0] = homePageRsp.extend.lat;
      latLon[1] = homePageRsp.extend.lon;
    }
    // Both sources store integer microdegrees: iLat 22543096 gives 22.543096.
    latLon[0] /= 1000000.0D;
    latLon[1] /= 1000000.0D;
    return latLon;
  }

  /**
   * True when the records share a cell id or a wifi MAC. Cells are checked first, null lists and
   * entries are skipped, and a null record gives false.
   */
  protected static boolean hasCommonStation(LBSInfo first, LBSInfo second)
  {
    if ((first != null) && (second != null))
    {
      if ((first.vCells != null) && (first.vCells.size() > 0) && (second.vCells != null) && (second.vCells.size() > 0))
      {
        for (int i = 0; i < first.vCells.size(); i++)
        {
          for (int j = 0; j < second.vCells.size(); j++)
          {
            // Only iCellId is compared, so the same id under another LAC or operator still
            // matches.
            if ((first.vCells.get(i) != null) && (second.vCells.get(j) != null) && (first.vCells.get(i).iCellId == second.vCells.get(j).iCellId))
              return true;
          }
        }
      }
      if ((first.vWifis != null) && (first.vWifis.size() > 0) && (second.vWifis != null) && (second.vWifis.size() > 0))
      {
        for (int i = 0; i < first.vWifis.size(); i++)
        {
          for (int j = 0; j < second.vWifis.size(); j++)
          {
            if ((first.vWifis.get(i) != null) && (second.vWifis.get(j) != null) && (first.vWifis.get(i).lMac == second.vWifis.get(j).lMac))
              return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Returns up to maxCount networks stronger than -70 dBm, in scan order. Returns null for a null
   * context, wifi off or no scan results. The list is empty when every network is -70 dBm or
   * weaker.
   */
  protected static ArrayList<Wifi> getWifiList(Context context, int maxCount)
  {
    ArrayList<Wifi> wifis = null;
    if (context != null)
    {
      try
      {
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        if ((wifiManager != null) && (wifiManager.isWifiEnabled()))
        {
          List<ScanResult> scanResults = wifiManager.getScanResults();
          if ((scanResults != null) && (scanResults.size() > 0))
          {
            wifis = new ArrayList<>(30);
            for (ScanResult scanResult : scanResults)
            {
              // A network at -69 is kept and one at -70 is skipped.
              if (scanResult.level > -70)
              {
                // The size is checked before adding, so the list never exceeds maxCount.
                if (wifis.size() >= maxCount)
                  return wifis;
                // A failure while adding, such as a BSSID that parseMac cannot read as hex,
                // reaches the catch and returns the networks added so far.
                wifis.add(new Wifi(parseMac(scanResult.BSSID), (short)scanResult.level));
              }
            }
            return wifis;
          }
        }
        wifis = null;
      }
      catch (Exception ignored)
      {
      }
    }
    return wifis;
  }

  /**
   * The serving cell goes at index 0, ahead of up to maxCount neighbors, so the list can hold
   * maxCount + 1 cells. It is added only when its LAC and cell id are both not -1. Returns null
   * for a null context, no cell location, or a failure before the list exists.
   */
  protected static ArrayList<Cell> getCellList(Context context, int maxCount)
  {
    if (context == null)
      return null;
    Cell servingCell;
    short mcc;
    short mnc;
    List<NeighboringCellInfo> neighbors;
    boolean hasNeighbors;
    ArrayList<Cell> cells;
    try
    {
      TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
      CellLocation cellLocation = telephonyManager.getCellLocation();
      if (cellLocation == null)
        return null;
      servingCell = new Cell();
      String operator = telephonyManager.getNetworkOperator();
      // mcc is the first three characters of the operator string, or -1 when the string is short,
      // empty or not numeric; "31026" gives 310.
      if ((!TextUtils.isEmpty(operator)) && (operator.length() >= 3))
      {
        try
        {
          mcc = Short.valueOf(operator.substring(0, 3));
        }
        catch (NumberFormatException ignored)
        {
          mcc = -1;
        }
      }
      else
      {
        mcc = -1;
      }
      if ((cellLocation instanceof GsmCellLocation))
      {
        GsmCellLocation gsmCellLocation = (GsmCellLocation)cellLocation;
        servingCell.iLac = gsmCellLocation.getLac();
        servingCell.iCellId = gsmCellLocation.getCid();
        // For GSM the mnc is the next two characters, so "31026" gives 26, and a three-digit mnc
        // keeps only its first two digits.
        if ((operator != null) && (operator.length() >= 5))
        {
          try
          {
            mnc = Short.valueOf(operator.substring(3, 5));
          }
          catch (NumberFormatException ignored)
          {
            mnc = -1;
          }
        }
        else
        {
          mnc = -1;
        }
      }
      else if ((cellLocation instanceof CdmaCellLocation))
      {
        CdmaCellLocation cdmaCellLocation = (CdmaCellLocation)cellLocation;
        servingCell.iLac = cdmaCellLocation.getNetworkId();
        servingCell.iCellId = cdmaCellLocation.getBaseStationId();
        // For CDMA the network id, base station id and system id fill LAC, cell id and mnc; the
        // short cast keeps the low 16 bits.
        mnc = (short)cdmaCellLocation.getSystemId();
      }
      else
      {
        mnc = -1;
      }
      neighbors = telephonyManager.getNeighboringCellInfo();
      hasNeighbors = (neighbors != null) && (neighbors.size() > 0);
      // This sets capacity only. Neighbors are still capped at maxCount below.
      cells = new ArrayList<>(hasNeighbors ? maxCount : 1);
    }
    catch (Exception ignored)
    {
      return null;
    }
    try
    {
      if (hasNeighbors)
      {
        for (NeighboringCellInfo neighboringCellInfo : neighbors)
        {
          if (cells.size() >= maxCount)
            break;
          if (neighboringCellInfo != null)
          {
            Cell neighborCell = new Cell();
            neighborCell.iCellId = neighboringCellInfo.getCid();
            neighborCell.iLac = neighboringCellInfo.getLac();
            neighborCell.shRssi = ((short)neighboringCellInfo.getRssi());
            // Neighbors take the serving network's mcc and mnc, because only the serving operator
            // string is read.
            neighborCell.shMcc = mcc;
            neighborCell.shMnc = mnc;
            cells.add(neighborCell);
          }
        }
      }
      // the serving cell goes first
      if ((servingCell.iLac != -1) && (servingCell.iCellId != -1))
      {
        servingCell.shMcc = mcc;
        servingCell.shMnc = mnc;
        cells.add(0, servingCell);
      }
      return cells;
    }
    catch (Exception ignored)
    {
      // A failure while adding returns the cells gathered so far, possibly without the serving
      // cell.
      return cells;
    }
  }

  /**
   * Makes a fresh record from new wifi and cell scans with no GPS and without touching either
   * cache; either list may be null, and a null context gives null.
   */
  public static LBSInfo buildLbsInfo(Context context, int maxCount)
  {
    LBSInfo lbsInfo = null;
    if (context != null)
      lbsInfo = new LBSInfo(null, getWifiList(context, maxCount), getCellList(context, maxCount), null);
    return lbsInfo;
  }

  /**
   * Reads the last known fix from the best enabled, cost-free provider at coarse accuracy
   * (ACCURACY_COARSE), falling back to GPS. Returns null when there is no fix or it fails the
   * age check.
   */
  protected static GPS getGpsLocation(Context context, int maxAgeMs)
  {
    if (context == null)
      return null;
    try
    {
      LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
      if (locationManager != null)
      {
        Criteria criteria = new Criteria();
        criteria.setCostAllowed(false);
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        // Only enabled providers are considered, and no provider name means null without trying
        // gps.
        String provider = locationManager.getBestProvider(criteria, true);
        if (!TextUtils.isEmpty(provider))
        {
          Location location = locationManager.getLastKnownLocation(provider);
          if ((location == null) && (locationManager.isProviderEnabled("gps")))
            location = locationManager.getLastKnownLocation("gps");
          if (location != null)
          {
            // maxAgeMs is the maximum age of the fix in milliseconds
            if (Math.abs(System.currentTimeMillis() - location.getTime()) > maxAgeMs)
              return null;
            // Degrees become integer microdegrees, truncated toward zero: 22.5431239 gives
            // 22543123.
            return new GPS((int)(location.getLatitude() * 1000000.0D), (int)(location.getLongitude() * 1000000.0D), -1, 0);
          }
        }
      }
    }
    catch (Exception exception)
    {
      if (QLog.isDevelopLevel())
        QLog.i("DorraRioBaseProtocol", 4, "getLBSInfo Exception=" + exception.toString());
    }
    return null;
  }

  public static synchronized LBSInfo getLbsInfo(Context context)
  {
    if (context == null)
      return null;
    if ((lbsInfoCache == null) || (Math.abs(SystemClock.elapsedRealtime() - lbsInfoCache.second.longValue()) >= 180000L))
    {
      LBSInfo lbsInfo = new LBSInfo();
      try
      {
        lbsInfo.vCells = getCellList(context, 30);
        lbsInfo.vWifis = getWifiList(context, 30);
        lbsInfo.stGps = getGpsLocation(context, 180000);
      }
      catch (Exception exception)
      {
        if (QLog.isDevelopLevel())
          QLog.i("DorraRioBaseProtocol", 4, "getLBSInfo Exception=" + exception.toString());
      }
      // When all three come back empty, null is returned and the old cache stays, so the next call
      // scans again.
      if (((lbsInfo.vCells == null) || (lbsInfo.vCells.isEmpty())) && ((lbsInfo.vWifis == null) || (lbsInfo.vWifis.isEmpty())) && (lbsInfo.stGps == null))
        return null;
      updateLbsCache(lbsInfo, SystemClock.elapsedRealtime());
    }
    // updateLbsCache sets lbsInfoCache for any non-null info, so this is never null here.
    return lbsInfoCache.first;
  }

  private static long parseMac(String mac)
  {
    // Colons are removed and the rest is read as hex: "00:1a:2b:3c:4d:5e" becomes 0x001a2b3c4d5e.
    // Text that is not hex throws NumberFormatException to the caller.
    return TextUtils.isEmpty(mac) ? 0L : Long.parseLong(mac.replace(":", ""), 16);
  }

  /**
   * now must be an elapsedRealtime value, because both cache ages are measured on that
   * clock. Returns true for any non-null info.
   */
  public static synchronized boolean updateLbsCache(LBSInfo info, long now)
  {
    if (info == null)
      return false;
    // Records without a non-zero fix update lbsInfoCache alone, so getLbsLatLon keeps the previous
    // fix.
    if ((info.stGps != null) && (info.stGps.iLat != 0) && (info.stGps.iLon != 0))
    {
      ArrayList<Cell> copiedCells = null;
      if ((info.vCells != null) && (info.vCells.size() > 0))
      {
        copiedCells = new ArrayList<>();
        Iterator iterator = info.vCells.iterator();
        while (iterator.hasNext())
        {
          Cell cell = (Cell)iterator.next();
          // The cache gets its own Cell, Wifi and GPS objects, so later changes to info do not
          // reach it; null wifis are dropped.
          copiedCells.add(new Cell(cell.shMcc, cell.shMnc, cell.iLac, cell.iCellId, cell.shRssi));
        }
      }
      GPS gps = new GPS(info.stGps.iLat, info.stGps.iLon, info.stGps.iAlt, info.stGps.eType);
      ArrayList<Wifi> copiedWifis = null;
      if ((info.vWifis != null) && (info.vWifis.size() > 0))
      {
        copiedWifis = new ArrayList<>();
        Iterator iterator = info.vWifis.iterator();
        while (iterator.hasNext())
        {
          Wifi wifi = (Wifi)iterator.next();
          if (wifi != null)
            copiedWifis.add(new Wifi(wifi.lMac, wifi.shRssi));
        }
      }
      // A record without cells or wifis is filled from a fresh scan of up to 30 each, so
      // getLbsLatLon has stations to compare.
      ArrayList<Wifi> wifis = copiedWifis == null ? getWifiList(BaseApplicationImpl.getContext(), 30) : copiedWifis;
      ArrayList<Cell> cells = copiedCells == null ? getCellList(BaseApplicationImpl.getContext(), 30) : copiedCells;
      cachedLbsInfo = new LBSInfo(gps, wifis, cells, null);
      lastUpdateTime = now;
    }
    lbsInfoCache = new Pair<>(QWalletHelper.simplifyLBSInfo(info, 10), Long.valueOf(now));
    return true;
  }
}
