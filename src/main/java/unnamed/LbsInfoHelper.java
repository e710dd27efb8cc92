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
   * Holds the last collected LBSInfo after simplifyLBSInfo, paired with the elapsedRealtime when
   * it was stored. getLbsInfo reuses it for 180000 ms (3 minutes).
   */
  private static Pair<LBSInfo, Long> lbsInfoCache;
  /**
   * Set only by updateLbsCache when the info carries a nonzero GPS fix. lastUpdateTime is the
   * elapsedRealtime of that same update, so the two age together.
   */
  public static LBSInfo cachedLbsInfo = null;
  public static long lastUpdateTime = 0L;

  /**
   * The result arrives later in SosoLocationCallback, which passes it to updateLbsCache. No
   * location exists yet when this call returns.
   */
  public static void requestSosoLocation()
  {
    SosoInterface.startLocation(new SosoLocationListener(3, true, true, 5000L, false, false, "Dorrario"));
  }

  // carryLBS: 1 appends the region, 2 appends the coordinates,
  // 3 fills the ${...} placeholders, 4 fills the ${...1} placeholders with double-encoded values
  public static String appendLbsToUrl(GetHomePageRsp homePageRsp, App paramApp, String paramString)
  {
    // Any null input, or a carryLBS outside 1 to 4, returns the URL unchanged.
    if ((paramString != null) && (paramApp != null) && (homePageRsp != null) && (homePageRsp.extend != null) && (paramApp.carryLBS >= 1) && (paramApp.carryLBS <= 4))
    {
      double[] arrayOfDouble = null;
      // The location is looked up only when the mode can use it, because getLbsLatLon may read a
      // file and scan cells and wifis.
      if ((paramApp.carryLBS == 2) || (((paramApp.carryLBS == 3) || (paramApp.carryLBS == 4)) && ((paramString.indexOf("${ilat}") != -1) || (paramString.indexOf("${ilon}") != -1) || (paramString.indexOf("${ilat1}") != -1) || (paramString.indexOf("${ilon1}") != -1))))
        arrayOfDouble = getLbsLatLon(homePageRsp);
      StringBuilder stringBuilder = new StringBuilder();
      if (paramApp.carryLBS == 1)
      {
        // If encoding fails, the original URL is returned and the partly built suffix is dropped.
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
        catch (Exception localException1)
        {
          return paramString;
        }
        paramString = paramString + stringBuilder.toString();
      }
      else if ((paramApp.carryLBS == 2) && (arrayOfDouble != null))
      {
        stringBuilder.append("&ilat=").append(arrayOfDouble[0]);
        stringBuilder.append("&ilon=").append(arrayOfDouble[1]);
        paramString = paramString + stringBuilder.toString();
      }
      else if (paramApp.carryLBS == 3)
      {
        try
        {
          // The whole pair is encoded, so ${ilat} with 39.9042 becomes ilat%3D39.9042.
          if ((paramString.indexOf("${ilat}") != -1) && (arrayOfDouble != null))
            paramString = paramString.replace("${ilat}", URLEncoder.encode("ilat=" + arrayOfDouble[0], "utf-8"));
          if ((paramString.indexOf("${ilon}") != -1) && (arrayOfDouble != null))
            paramString = paramString.replace("${ilon}", URLEncoder.encode("ilon=" + arrayOfDouble[1], "utf-8"));
        }
        catch (Exception localException2)
        {
          // A failure here returns the URL with any placeholder already replaced above.
          return paramString;
        }
        // Unlike mode 1, only null is skipped here. An empty city still fills ${city} with
        // city%3D.
        try
        {
          if ((homePageRsp.extend.country != null) && (paramString.indexOf("${country}") != -1))
            paramString = paramString.replace("${country}", URLEncoder.encode("country=" + homePageRsp.extend.country, "utf-8"));
          if ((homePageRsp.extend.prov != null) && (paramString.indexOf("${prov}") != -1))
            paramString = paramString.replace("${prov}", URLEncoder.encode("prov=" + homePageRsp.extend.prov, "utf-8"));
          if ((homePageRsp.extend.city != null) && (paramString.indexOf("${city}") != -1))
            paramString = paramString.replace("${city}", URLEncoder.encode("city=" + homePageRsp.extend.city, "utf-8"));
        }
        catch (Exception localException3)
        {
        }
      }
      else if (paramApp.carryLBS == 4)
      {
        try
        {
          // Encoding twice turns = into %253D, so ${ilat1} with 39.9042 becomes ilat%253D39.9042.
          if ((paramString.indexOf("${ilat1}") != -1) && (arrayOfDouble != null))
            paramString = paramString.replace("${ilat1}", URLEncoder.encode(URLEncoder.encode("ilat=" + arrayOfDouble[0], "utf-8"), "utf-8"));
          if ((paramString.indexOf("${ilon1}") != -1) && (arrayOfDouble != null))
            paramString = paramString.replace("${ilon1}", URLEncoder.encode(URLEncoder.encode("ilon=" + arrayOfDouble[1], "utf-8"), "utf-8"));
        }
        catch (Exception localException4)
        {
          return paramString;
        }
        try
        {
          if ((homePageRsp.extend.country != null) && (paramString.indexOf("${country1}") != -1))
            paramString = paramString.replace("${country1}", URLEncoder.encode(URLEncoder.encode("country=" + homePageRsp.extend.country, "utf-8"), "utf-8"));
          if ((homePageRsp.extend.prov != null) && (paramString.indexOf("${prov1}") != -1))
            paramString = paramString.replace("${prov1}", URLEncoder.encode(URLEncoder.encode("prov=" + homePageRsp.extend.prov, "utf-8"), "utf-8"));
          if ((homePageRsp.extend.city != null) && (paramString.indexOf("${city1}") != -1))
            paramString = paramString.replace("${city1}", URLEncoder.encode(URLEncoder.encode("city=" + homePageRsp.extend.city, "utf-8"), "utf-8"));
        }
        catch (Exception localException5)
        {
        }
      }
    }
    return paramString;
  }

  /**
   * Returns {latitude, longitude} in degrees, taken from the cached GPS fix or from the response.
   * Returns null when neither is usable.
   */
  public static double[] getLbsLatLon(GetHomePageRsp homePageRsp)
  {
    Context localContext = BaseApplicationImpl.getContext();
    // A zero latitude or longitude counts as no location, for both sources.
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
        // The response location is dated by the home config update time, stored per uin in server
        // time. With none stored, configTime stays 0 and the age exceeds every threshold below.
        SharedPreferences sharedPreferences = localContext.getSharedPreferences("dorrario", Context.MODE_PRIVATE);
        if (sharedPreferences != null)
          configTime = sharedPreferences.getLong("dorrario_home_update_config_time" + BaseApplicationImpl.getApplication().getRuntime().getAccount(), 0L);
      }
      locationAge = NetConnInfoCenter.getServerTimeMillis() - configTime;
      // Cache age uses elapsedRealtime, the clock updateLbsCache stores in lastUpdateTime.
      long cacheAge = SystemClock.elapsedRealtime() - lastUpdateTime;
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
          // From here locationAge describes whichever source was kept.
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
      // 180000 ms is 3 minutes. The cached fix is dropped when none of its cell ids or wifi MACs
      // is among the up to 30 seen now.
      if ((hasCachedGps) && (!hasCommonStation(cachedLbsInfo, buildLbsInfo(localContext, 30))))
        return null;
      if (hasRspLocation)
      {
        // The response location is checked against the LBSInfo saved in this file. Without the
        // file it is accepted up to 360000 ms (6 minutes).
        byte[] arrayOfByte = FileUtils.readFileToBytes(new File(String.valueOf(BaseApplicationImpl.getContext().getFilesDir()) + "/DorraRio/.tmp/ltinfo"));
        if (arrayOfByte == null)
        {
          if (locationAge > 360000L)
            return null;
        }
        else if (!hasCommonStation((LBSInfo)WupTool.a(LBSInfo.class, arrayOfByte), buildLbsInfo(localContext, 30)))
        {
          return null;
        }
      }
    }
    double[] arrayOfDouble = new double[2];
    if (hasCachedGps)
    {
      arrayOfDouble[0] = cachedLbsInfo.stGps.iLat;
      arrayOfDouble[1] = cachedLbsInfo.stGps.iLon;
    }
    else
    {
      arrayOfDouble[0] = homePageRsp.extend.lat;
      arrayOfDouble[1] = homePageRsp.extend.lon;
    }
    // Coordinates are stored as millionths of a degree, so 39904200 becomes 39.9042.
    arrayOfDouble[0] /= 1000000.0D;
    arrayOfDouble[1] /= 1000000.0D;
    return arrayOfDouble;
  }

  /**
   * True when the two share any cell id or any wifi MAC. Only iCellId is compared, not LAC or
   * country codes. A null argument, or lists that are null or empty on either side, give false.
   * Null entries are skipped.
   */
  protected static boolean hasCommonStation(LBSInfo paramLBSInfo1, LBSInfo paramLBSInfo2)
  {
    if ((paramLBSInfo1 != null) && (paramLBSInfo2 != null))
    {
      if ((paramLBSInfo1.vCells != null) && (paramLBSInfo1.vCells.size() > 0) && (paramLBSInfo2.vCells != null) && (paramLBSInfo2.vCells.size() > 0))
      {
        for (int i = 0; i < paramLBSInfo1.vCells.size(); i++)
        {
          for (int j = 0; j < paramLBSInfo2.vCells.size(); j++)
          {
            if ((paramLBSInfo1.vCells.get(i) != null) && (paramLBSInfo2.vCells.get(j) != null) && (paramLBSInfo1.vCells.get(i).iCellId == paramLBSInfo2.vCells.get(j).iCellId))
              return true;
          }
        }
      }
      if ((paramLBSInfo1.vWifis != null) && (paramLBSInfo1.vWifis.size() > 0) && (paramLBSInfo2.vWifis != null) && (paramLBSInfo2.vWifis.size() > 0))
      {
        for (int i = 0; i < paramLBSInfo1.vWifis.size(); i++)
        {
          for (int j = 0; j < paramLBSInfo2.vWifis.size(); j++)
          {
            if ((paramLBSInfo1.vWifis.get(i) != null) && (paramLBSInfo2.vWifis.get(j) != null) && (paramLBSInfo1.vWifis.get(i).lMac == paramLBSInfo2.vWifis.get(j).lMac))
              return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Returns up to paramInt networks stronger than -70 dBm, in scan order. Returns null for a null
   * context, wifi off or no scan results. The list is empty when every network is -70 dBm or
   * weaker.
   */
  protected static ArrayList<Wifi> getWifiList(Context paramContext, int paramInt)
  {
    ArrayList<Wifi> localArrayList = null;
    if (paramContext != null)
    {
      // An exception after the list is created, such as a BSSID parseMac cannot read, returns the
      // networks gathered so far.
      try
      {
        WifiManager wifiManager = (WifiManager)paramContext.getSystemService(Context.WIFI_SERVICE);
        if ((wifiManager != null) && (wifiManager.isWifiEnabled()))
        {
          List<ScanResult> localList = wifiManager.getScanResults();
          if ((localList != null) && (localList.size() > 0))
          {
            localArrayList = new ArrayList<>(30);
            for (ScanResult scanResult : localList)
            {
              if (scanResult.level > -70)
              {
                // The size is checked before adding, so the list never exceeds paramInt.
                if (localArrayList.size() >= paramInt)
                  return localArrayList;
                localArrayList.add(new Wifi(parseMac(scanResult.BSSID), (short)scanResult.level));
              }
            }
            return localArrayList;
          }
        }
        localArrayList = null;
      }
      catch (Exception localException)
      {
      }
    }
    return localArrayList;
  }

  /**
   * The serving cell goes at index 0, ahead of up to paramInt neighbors, so the list can hold
   * paramInt + 1 cells. It is added only when its LAC and cell id are both not -1. Returns null
   * for a null context, no cell location, or a failure before the list exists.
   */
  protected static ArrayList<Cell> getCellList(Context paramContext, int paramInt)
  {
    if (paramContext == null)
      return null;
    Cell localCell;
    short mcc;
    short mnc;
    List<NeighboringCellInfo> localList;
    boolean hasNeighbors;
    ArrayList<Cell> localArrayList;
    try
    {
      TelephonyManager telephonyManager = (TelephonyManager)paramContext.getSystemService(Context.TELEPHONY_SERVICE);
      CellLocation cellLocation = telephonyManager.getCellLocation();
      if (cellLocation == null)
        return null;
      localCell = new Cell();
      String str = telephonyManager.getNetworkOperator();
      // The operator string starts with the 3-digit country code. For GSM the next 2 digits are
      // the network code, so "31026" gives mcc 310 and mnc 26. Short or unparsable values become
      // -1.
      if ((!TextUtils.isEmpty(str)) && (str.length() >= 3))
      {
        try
        {
          mcc = Short.valueOf(str.substring(0, 3));
        }
        catch (NumberFormatException localNumberFormatException1)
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
        localCell.iLac = gsmCellLocation.getLac();
        localCell.iCellId = gsmCellLocation.getCid();
        if ((str != null) && (str.length() >= 5))
        {
          try
          {
            mnc = Short.valueOf(str.substring(3, 5));
          }
          catch (NumberFormatException localNumberFormatException2)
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
        localCell.iLac = cdmaCellLocation.getNetworkId();
        localCell.iCellId = cdmaCellLocation.getBaseStationId();
        // For CDMA the system id stands in as the network code, cast to short.
        mnc = (short)cdmaCellLocation.getSystemId();
      }
      else
      {
        mnc = -1;
      }
      localList = telephonyManager.getNeighboringCellInfo();
      hasNeighbors = (localList != null) && (localList.size() > 0);
      // This sets capacity only. Neighbors are still capped at paramInt below.
      localArrayList = new ArrayList<>(hasNeighbors ? paramInt : 1);
    }
    catch (Exception localException1)
    {
      return null;
    }
    try
    {
      if (hasNeighbors)
      {
        for (NeighboringCellInfo neighboringCellInfo : localList)
        {
          if (localArrayList.size() >= paramInt)
            break;
          if (neighboringCellInfo != null)
          {
            Cell localNeighborCell = new Cell();
            localNeighborCell.iCellId = neighboringCellInfo.getCid();
            localNeighborCell.iLac = neighboringCellInfo.getLac();
            localNeighborCell.shRssi = ((short)neighboringCellInfo.getRssi());
            // Neighbors take the serving operator's mcc and mnc.
            localNeighborCell.shMcc = mcc;
            localNeighborCell.shMnc = mnc;
            localArrayList.add(localNeighborCell);
          }
        }
      }
      // the serving cell goes first
      if ((localCell.iLac != -1) && (localCell.iCellId != -1))
      {
        localCell.shMcc = mcc;
        localCell.shMnc = mnc;
        localArrayList.add(0, localCell);
      }
      return localArrayList;
    }
    catch (Exception localException2)
    {
      // A failure while filling returns the cells collected so far.
      return localArrayList;
    }
  }

  /**
   * A source that gives nothing leaves its list null rather than empty. A null context gives null.
   */
  public static LBSInfo buildLbsInfo(Context paramContext, int paramInt)
  {
    LBSInfo lbsInfo = null;
    if (paramContext != null)
      lbsInfo = new LBSInfo(null, getWifiList(paramContext, paramInt), getCellList(paramContext, paramInt), null);
    return lbsInfo;
  }

  /**
   * Reads the last known fix from the best enabled, cost-free provider at coarse accuracy
   * (Criteria accuracy 2), falling back to GPS. Returns null when there is no fix or it fails the
   * age check.
   */
  protected static GPS getGpsLocation(Context paramContext, int paramInt)
  {
    if (paramContext == null)
      return null;
    try
    {
      LocationManager locationManager = (LocationManager)paramContext.getSystemService(Context.LOCATION_SERVICE);
      if (locationManager != null)
      {
        Criteria criteria = new Criteria();
        criteria.setCostAllowed(false);
        criteria.setAccuracy(2);
        String str = locationManager.getBestProvider(criteria, true);
        if (!TextUtils.isEmpty(str))
        {
          Location localLocation = locationManager.getLastKnownLocation(str);
          if ((localLocation == null) && (locationManager.isProviderEnabled("gps")))
            localLocation = locationManager.getLastKnownLocation("gps");
          if (localLocation != null)
          {
            // paramInt is the maximum age of the fix in milliseconds
            if (Math.abs(System.currentTimeMillis() - localLocation.getTime()) > paramInt)
              return null;
            // Degrees become millionths truncated toward zero, so 12.5 gives 12500000. Altitude is
            // -1 and type is 0.
            return new GPS((int)(localLocation.getLatitude() * 1000000.0D), (int)(localLocation.getLongitude() * 1000000.0D), -1, 0);
          }
        }
      }
    }
    catch (Exception localException)
    {
      if (QLog.isDevelopLevel())
        QLog.i("DorraRioBaseProtocol", 4, "getLBSInfo Exception=" + localException.toString());
    }
    return null;
  }

  public static synchronized LBSInfo getLbsInfo(Context paramContext)
  {
    if (paramContext == null)
      return null;
    // The cache lasts 180000 ms (3 minutes), and the GPS fix passed below must be no older than
    // that either.
    if ((lbsInfoCache == null) || (Math.abs(SystemClock.elapsedRealtime() - lbsInfoCache.second.longValue()) >= 180000L))
    {
      LBSInfo lbsInfo = new LBSInfo();
      try
      {
        lbsInfo.vCells = getCellList(paramContext, 30);
        lbsInfo.vWifis = getWifiList(paramContext, 30);
        lbsInfo.stGps = getGpsLocation(paramContext, 180000);
      }
      catch (Exception localException)
      {
        if (QLog.isDevelopLevel())
          QLog.i("DorraRioBaseProtocol", 4, "getLBSInfo Exception=" + localException.toString());
      }
      // When cells, wifis and GPS all come back empty, null is returned. The old cache is then
      // neither returned nor replaced.
      if (((lbsInfo.vCells == null) || (lbsInfo.vCells.isEmpty())) && ((lbsInfo.vWifis == null) || (lbsInfo.vWifis.isEmpty())) && (lbsInfo.stGps == null))
        return null;
      updateLbsCache(lbsInfo, SystemClock.elapsedRealtime());
    }
    // Callers get the result of simplifyLBSInfo with 10, not the collected object.
    return lbsInfoCache.first;
  }

  private static long parseMac(String paramString)
  {
    // "aa:bb:cc:dd:ee:ff" becomes 0xAABBCCDDEEFF. Null or empty gives 0, and non-hex text throws
    // NumberFormatException.
    return TextUtils.isEmpty(paramString) ? 0L : Long.parseLong(paramString.replace(":", ""), 16);
  }

  /**
   * paramLong must be an elapsedRealtime value, because both cache ages are measured on that
   * clock. Returns true for any non-null info.
   */
  public static synchronized boolean updateLbsCache(LBSInfo paramLBSInfo, long paramLong)
  {
    if (paramLBSInfo == null)
      return false;
    // Only a fix with nonzero latitude and longitude replaces cachedLbsInfo. lbsInfoCache is
    // replaced regardless.
    if ((paramLBSInfo.stGps != null) && (paramLBSInfo.stGps.iLat != 0) && (paramLBSInfo.stGps.iLon != 0))
    {
      // Cells and wifis are copied into new objects, so later changes to the caller's lists do not
      // reach the cache.
      ArrayList<Cell> localArrayList1 = null;
      if ((paramLBSInfo.vCells != null) && (paramLBSInfo.vCells.size() > 0))
      {
        localArrayList1 = new ArrayList<>();
        Iterator localIterator = paramLBSInfo.vCells.iterator();
        while (localIterator.hasNext())
        {
          Cell localCell = (Cell)localIterator.next();
          localArrayList1.add(new Cell(localCell.shMcc, localCell.shMnc, localCell.iLac, localCell.iCellId, localCell.shRssi));
        }
      }
      GPS localGPS = new GPS(paramLBSInfo.stGps.iLat, paramLBSInfo.stGps.iLon, paramLBSInfo.stGps.iAlt, paramLBSInfo.stGps.eType);
      ArrayList<Wifi> localArrayList2 = null;
      if ((paramLBSInfo.vWifis != null) && (paramLBSInfo.vWifis.size() > 0))
      {
        localArrayList2 = new ArrayList<>();
        Iterator localIterator = paramLBSInfo.vWifis.iterator();
        while (localIterator.hasNext())
        {
          Wifi localWifi = (Wifi)localIterator.next();
          if (localWifi != null)
            localArrayList2.add(new Wifi(localWifi.lMac, localWifi.shRssi));
        }
      }
      // When the info has no wifis or cells, a fresh scan supplies them, so hasCommonStation has
      // stations to compare later.
      ArrayList<Wifi> localWifis = localArrayList2 == null ? getWifiList(BaseApplicationImpl.getContext(), 30) : localArrayList2;
      ArrayList<Cell> localCells = localArrayList1 == null ? getCellList(BaseApplicationImpl.getContext(), 30) : localArrayList1;
      cachedLbsInfo = new LBSInfo(localGPS, localWifis, localCells, null);
      lastUpdateTime = paramLong;
    }
    lbsInfoCache = new Pair<>(QWalletHelper.simplifyLBSInfo(paramLBSInfo, 10), Long.valueOf(paramLong));
    return true;
  }
}
