/*
 * Defines the wallet home page call "WalletRecommendSvc.GetHomePage" for the shared protocol base.
 * packRequestData puts the request, with location info attached, into a map under
 * "GetHomePageReq". encodeRequest reads a request from that same attribute key and writes it into
 * the packet as "req". decodeResponse reads "rsp", and when the status flag is 2 it takes the body
 * from the local cache while keeping the fresh status and extend. toJson and filterResponse apply
 * the same flag rules: flag 1 yields null, flag 2 is reported as 0, and non-zero lat and lon cause
 * encoded location info to be written to a temp file. fromJson rebuilds a response from the keys
 * toJson writes.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.GetHomePageReq;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.protocol.Wallet.Public.AppService;
import com.dorrario.protocol.Wallet.Public.Banner;
import com.dorrario.protocol.Wallet.Public.Extend;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.dorrario.protocol.Wallet.Public.Status;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import cooperation.qwallet.plugin.QWalletHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletRecommendHomeRequest extends DorraRioBaseProtocol
{
  public WalletRecommendHomeRequest(DorraRioAppInterface dorraRioAppInterface)
  {
    super(dorraRioAppInterface);
  }
  
  @Override
  public int getRequestType()
  {
    return 1;
  }
  
  @Override
  public String getCommandName()
  {
    return "WalletRecommendSvc.GetHomePage";
  }
  
  @Override
  public int getServiceType()
  {
    return 1;
  }
  
  @Override
  public HashMap packRequestData(LBSInfo lbsInfo, Object... args)
  {
    // args must hold at least one element, and the first must be a GetHomePageReq or null;
    // otherwise this throws.
    GetHomePageReq homePageReq = (GetHomePageReq)args[0];
    // The location info is attached only when the request, its head and lbsInfo are all non-null.
    // Otherwise the request is stored unchanged.
    if ((homePageReq != null) && (homePageReq.head != null) && (lbsInfo != null)) {
      homePageReq.head.lbsInfo = lbsInfo;
    }
    HashMap hashMap = new HashMap();
    // args[0] is the same object as homePageReq, so the location change above is carried in the
    // map.
    hashMap.put("GetHomePageReq", args[0]);
    return hashMap;
  }
  
  @Override
  public void encodeRequest(ToServiceMsg toServiceMsg, Packet packet)
  {
    // The attribute key matches the map key used in packRequestData.
    GetHomePageReq homePageReq = (GetHomePageReq)toServiceMsg.getAttribute("GetHomePageReq");
    // The request is written under "req" here, and decodeResponse reads the reply under "rsp".
    packet.setServantName("Wallet.LiteWalletRecommendCoroServer.WalletRecommendCoroObj");
    packet.setFuncName("GetHomePage");
    packet.addRequestPacket("req", homePageReq);
  }
  
  @Override
  public Object decodeResponse(FromServiceMsg fromServiceMsg)
  {
    // A null message gives a null result.
    GetHomePageRsp homePageRsp = null;
    if (fromServiceMsg != null)
    {
      homePageRsp = Packet.decodePacket(fromServiceMsg.getWupBuffer(), "rsp", new GetHomePageRsp());
      // flag 2: take the body from the local cache, keeping the received status and extend
      if ((homePageRsp != null) && (homePageRsp.status != null) && (homePageRsp.status.flag == 2)) {
        // When there is no cache marker or no cached bytes, this returns null. The whole decode
        // result is then null, even though a reply arrived.
        homePageRsp = loadCachedResponse(homePageRsp);
      }
    }
    return homePageRsp;
  }
  
  @Override
  public JSONObject toJson(Object data)
  {
    try
    {
      // Throws, through sneakyThrow, if data is null or not a GetHomePageRsp.
      GetHomePageRsp homePageRsp = (GetHomePageRsp)data;
      JSONObject jsonObject = new JSONObject();
      // Both coordinates must be non-zero. For example, lat 0 with lon 120 writes nothing. Nothing
      // is written when encode returns null. The write also happens on the flag 1 path, which
      // later returns null.
      if ((homePageRsp.extend != null) && (homePageRsp.extend.lat != 0) && (homePageRsp.extend.lon != 0))
      {
        byte[] arrayOfByte = InfoEncoder.encode(LocationInfoHelper.getLocationInfo(BaseApplicationImpl.getContext(), 30));
        if (arrayOfByte != null) {
          FileHelper.writeFile(BaseApplicationImpl.getContext().getFilesDir() + "/DorraRio/.tmp/ltinfo", arrayOfByte, false);
        }
      }
      // A null status does not stop conversion; only flag 1 makes the result null.
      if ((homePageRsp.status != null) && (homePageRsp.status.flag == 1))
      {
        jsonObject = null;
      }
      else
      {
        JSONObject localObject;
        if (homePageRsp.status != null)
        {
          localObject = new JSONObject();
          // Flag 2 is written as 0 and every other value is kept. For example, 2 becomes 0 and 3
          // stays 3. Flag 1 never reaches this point.
          localObject.put("flag", homePageRsp.status.flag == 2 ? 0 : homePageRsp.status.flag);
          localObject.put("refreshPeriod", homePageRsp.status.refreshPeriod);
          localObject.put("hash", homePageRsp.status.hash);
          jsonObject.put("status", localObject);
        }
        if (homePageRsp.extend != null)
        {
          localObject = new JSONObject();
          localObject.put("switchbit", homePageRsp.extend.switchbit);
          localObject.put("reportType", homePageRsp.extend.reportType);
          localObject.put("pollInterval", homePageRsp.extend.pollInterval);
          localObject.put("iconPollTimes", homePageRsp.extend.iconPollTimes);
          localObject.put("subiconPollTimes", homePageRsp.extend.subiconPollTimes);
          localObject.put("lat", homePageRsp.extend.lat);
          localObject.put("lon", homePageRsp.extend.lon);
          localObject.put("country", homePageRsp.extend.country);
          localObject.put("prov", homePageRsp.extend.prov);
          localObject.put("city", homePageRsp.extend.city);
          jsonObject.put("extend", localObject);
        }
        // List items whose converter returns null are dropped. The key is left out when nothing
        // remains, so a null list, an empty list and a list whose items all fail give the same
        // JSON. fromJson likewise leaves the field null when the array is missing or empty.
        JSONArray jsonArray = new JSONArray();
        if (homePageRsp.vecApps != null)
        {
          for (int j = 0; j < homePageRsp.vecApps.size(); j++)
          {
            localObject = WalletJsonHelper.toJson((AppService)homePageRsp.vecApps.get(j));
            if (localObject != null) {
              jsonArray.put(localObject);
            }
          }
        }
        if (jsonArray.length() > 0) {
          jsonObject.put("vecApps", jsonArray);
        }
        // A fresh array is used for each list, so items from one list never leak into the next
        // key.
        jsonArray = new JSONArray();
        if (homePageRsp.vecADBanner != null)
        {
          for (int j = 0; j < homePageRsp.vecADBanner.size(); j++)
          {
            localObject = WalletJsonHelper.toJson((Banner)homePageRsp.vecADBanner.get(j));
            if (localObject != null) {
              jsonArray.put(localObject);
            }
          }
        }
        if (jsonArray.length() > 0) {
          jsonObject.put("vecADBanner", jsonArray);
        }
        if (homePageRsp.popupWindow != null) {
          // The key is written whenever the field is non-null. With org.json, put with a null
          // value removes the key, so a converter that returns null leaves no entry.
          jsonObject.put("popupWindow", WalletJsonHelper.toJson(homePageRsp.popupWindow));
        }
        if (homePageRsp.popScreen != null) {
          jsonObject.put("popScreen", WalletJsonHelper.toJson(homePageRsp.popScreen));
        }
        if (homePageRsp.popVideo != null) {
          jsonObject.put("popVideo", WalletJsonHelper.toJson(homePageRsp.popVideo));
        }
        jsonArray = new JSONArray();
        if (homePageRsp.vecBlueBelt != null)
        {
          for (int j = 0; j < homePageRsp.vecBlueBelt.size(); j++)
          {
            localObject = WalletJsonHelper.toJson((LittleBlueBelt)homePageRsp.vecBlueBelt.get(j));
            if (localObject != null) {
              jsonArray.put(localObject);
            }
          }
        }
        if (jsonArray.length() > 0) {
          jsonObject.put("vecBlueBelt", jsonArray);
        }
        if (homePageRsp.redpoint != null) {
          jsonObject.put("redpoint", WalletJsonHelper.toJson(homePageRsp.redpoint));
        }
        if (homePageRsp.coupon != null) {
          jsonObject.put("coupon", WalletJsonHelper.toJson(homePageRsp.coupon));
        }
        if (homePageRsp.pull != null) {
          jsonObject.put("pull", WalletJsonHelper.toJson(homePageRsp.pull));
        }
        if (homePageRsp.payCode != null) {
          jsonObject.put("payCode", WalletJsonHelper.toJson(homePageRsp.payCode));
        }
        if (homePageRsp.accountRedpoint != null) {
          jsonObject.put("accountRedpoint", WalletJsonHelper.toJson(homePageRsp.accountRedpoint));
        }
        if (homePageRsp.recommendApp != null) {
          jsonObject.put("recommendApp", WalletJsonHelper.toJson(homePageRsp.recommendApp));
        }
        if (homePageRsp.accountMarket != null) {
          jsonObject.put("accountMarket", WalletJsonHelper.toJson(homePageRsp.accountMarket));
        }
        if (homePageRsp.entry1 != null) {
          jsonObject.put("entry1", WalletJsonHelper.toJson(homePageRsp.entry1));
        }
        if (homePageRsp.entry2 != null) {
          jsonObject.put("entry2", WalletJsonHelper.toJson(homePageRsp.entry2));
        }
        if (homePageRsp.adBanner != null) {
          jsonObject.put("adBanner", WalletJsonHelper.toJson(homePageRsp.adBanner));
        }
      }
      return jsonObject;
    }
    catch (Throwable throwable)
    {
      // Checked exceptions such as JSONException, and runtime ones such as ClassCastException,
      // reach the caller unchanged and unwrapped.
      throw sneakyThrow(throwable);
    }
  }
  
  @Override
  public Object fromJson(JSONObject jsonObject)
    throws JSONException
  {
    // A missing key leaves the matching field null. A present object with missing subkeys gets 0,
    // 0L or "" from the opt getters.
    GetHomePageRsp homePageRsp = new GetHomePageRsp();
    JSONObject localObject = jsonObject.optJSONObject("status");
    if (localObject != null)
    {
      homePageRsp.status = new Status();
      // The flag is read as stored. A flag of 2 written by toJson has already become 0, so no
      // cache swap follows from JSON.
      homePageRsp.status.flag = localObject.optInt("flag");
      homePageRsp.status.refreshPeriod = localObject.optInt("refreshPeriod");
      homePageRsp.status.hash = localObject.optLong("hash");
    }
    localObject = jsonObject.optJSONObject("extend");
    if (localObject != null)
    {
      homePageRsp.extend = new Extend();
      homePageRsp.extend.switchbit = localObject.optInt("switchbit");
      homePageRsp.extend.reportType = localObject.optInt("reportType");
      homePageRsp.extend.pollInterval = localObject.optInt("pollInterval");
      homePageRsp.extend.iconPollTimes = localObject.optLong("iconPollTimes");
      homePageRsp.extend.subiconPollTimes = localObject.optLong("subiconPollTimes");
      homePageRsp.extend.lat = localObject.optInt("lat");
      homePageRsp.extend.lon = localObject.optInt("lon");
      homePageRsp.extend.country = localObject.optString("country");
      homePageRsp.extend.prov = localObject.optString("prov");
      homePageRsp.extend.city = localObject.optString("city");
    }
    JSONArray jsonArray = jsonObject.optJSONArray("vecApps");
    if ((jsonArray != null) && (jsonArray.length() > 0))
    {
      homePageRsp.vecApps = new ArrayList();
      for (int j = 0; j < jsonArray.length(); j++)
      {
        // getJSONObject throws JSONException when an element is not an object. Elements the parser
        // turns into null are skipped.
        AppService appService = WalletJsonHelper.parseAppService(jsonArray.getJSONObject(j));
        if (appService != null) {
          homePageRsp.vecApps.add(appService);
        }
      }
    }
    jsonArray = jsonObject.optJSONArray("vecADBanner");
    if ((jsonArray != null) && (jsonArray.length() > 0))
    {
      homePageRsp.vecADBanner = new ArrayList();
      for (int j = 0; j < jsonArray.length(); j++)
      {
        Banner banner = WalletJsonHelper.parseBanner(jsonArray.getJSONObject(j));
        if (banner != null) {
          homePageRsp.vecADBanner.add(banner);
        }
      }
    }
    localObject = jsonObject.optJSONObject("popupWindow");
    if (localObject != null) {
      homePageRsp.popupWindow = WalletJsonHelper.parsePopup(localObject);
    }
    localObject = jsonObject.optJSONObject("popScreen");
    if (localObject != null) {
      homePageRsp.popScreen = WalletJsonHelper.parsePopup(localObject);
    }
    localObject = jsonObject.optJSONObject("popVideo");
    if (localObject != null) {
      homePageRsp.popVideo = WalletJsonHelper.parsePopVideo(localObject);
    }
    jsonArray = jsonObject.optJSONArray("vecBlueBelt");
    if ((jsonArray != null) && (jsonArray.length() > 0))
    {
      homePageRsp.vecBlueBelt = new ArrayList();
      for (int j = 0; j < jsonArray.length(); j++)
      {
        LittleBlueBelt littleBlueBelt = WalletJsonHelper.parseBlueBelt(jsonArray.getJSONObject(j));
        if (littleBlueBelt != null) {
          homePageRsp.vecBlueBelt.add(littleBlueBelt);
        }
      }
    }
    localObject = jsonObject.optJSONObject("redpoint");
    if (localObject != null) {
      homePageRsp.redpoint = WalletJsonHelper.parseRedpoint(localObject);
    }
    localObject = jsonObject.optJSONObject("coupon");
    if (localObject != null) {
      homePageRsp.coupon = WalletJsonHelper.parseCoupon(localObject);
    }
    localObject = jsonObject.optJSONObject("pull");
    if (localObject != null) {
      homePageRsp.pull = WalletJsonHelper.parsePull(localObject);
    }
    localObject = jsonObject.optJSONObject("payCode");
    if (localObject != null) {
      homePageRsp.payCode = WalletJsonHelper.parsePayCode(localObject);
    }
    localObject = jsonObject.optJSONObject("accountRedpoint");
    if (localObject != null) {
      // This uses the same parser as "redpoint".
      homePageRsp.accountRedpoint = WalletJsonHelper.parseRedpoint(localObject);
    }
    localObject = jsonObject.optJSONObject("recommendApp");
    if (localObject != null) {
      homePageRsp.recommendApp = WalletJsonHelper.parseRecommendApp(localObject);
    }
    localObject = jsonObject.optJSONObject("accountMarket");
    if (localObject != null) {
      homePageRsp.accountMarket = WalletJsonHelper.parseAccountMarket(localObject);
    }
    localObject = jsonObject.optJSONObject("entry1");
    if (localObject != null) {
      homePageRsp.entry1 = WalletJsonHelper.parseEntry(localObject);
    }
    localObject = jsonObject.optJSONObject("entry2");
    if (localObject != null) {
      homePageRsp.entry2 = WalletJsonHelper.parseEntry(localObject);
    }
    localObject = jsonObject.optJSONObject("adBanner");
    if (localObject != null) {
      // The single "adBanner" is parsed with the same banner parser as the "vecADBanner" items.
      homePageRsp.adBanner = WalletJsonHelper.parseBanner(localObject);
    }
    return homePageRsp;
  }
  
  /**
   * Loads the cached body for a flag-2 reply. Returns null unless the marker file (the cache file
   * name plus "_") exists and the cache holds bytes. freshRsp must not be null when a
   * cache is found.
   */
  protected GetHomePageRsp loadCachedResponse(GetHomePageRsp freshRsp)
  {
    GetHomePageRsp cachedRsp = null;
    String cacheName = getCacheFileName();
    // The marker file sits next to the cache under the cache file name plus "_". The cached bytes
    // are read only when the marker exists.
    File file = new File(getCacheDir(), cacheName + "_");
    if ((file != null) && (file.exists()))
    {
      byte[] cachedBytes = readCache(-1);
      if ((cachedBytes != null) && (cachedBytes.length > 0))
      {
        JceInputStream jceInputStream = new JceInputStream(cachedBytes);
        // Strings in the cached struct are decoded as UTF-8.
        jceInputStream.setServerEncoding("utf-8");
        cachedRsp = new GetHomePageRsp();
        cachedRsp.readFrom(jceInputStream);
      }
      if (cachedRsp != null)
      {
        // The fresh status and extend replace the cached ones. The flag therefore stays 2 here and
        // is turned into 0 later by toJson or filterResponse.
        cachedRsp.status = freshRsp.status;
        cachedRsp.extend = freshRsp.extend;
      }
    }
    return cachedRsp;
  }
  
  @Override
  public String getCacheFileName()
  {
    // The name is derived from the current account, so each account keeps its own cache.
    return QWalletHelper.getRecommendFileName(this.appInterface.getAccount());
  }
  
  @Override
  public boolean isCacheEnabled()
  {
    return true;
  }
  
  @Override
  public int getCommandId()
  {
    return 1001;
  }
  
  @Override
  public boolean isAsync()
  {
    return true;
  }
  
  @Override
  public Class getResponseClass()
  {
    return GetHomePageRsp.class;
  }
  
  /**
   * Returns null for input that is not a GetHomePageRsp, for flag 1, and when any exception is
   * thrown. Unlike toJson, exceptions here are printed and swallowed rather than rethrown.
   */
  @Override
  public JceStruct filterResponse(JceStruct jceStruct)
  {
    try
    {
      if ((jceStruct instanceof GetHomePageRsp))
      {
        // The flag rewrite below is applied to the clone, not to the reference that was passed in.
        GetHomePageRsp homePageRsp = (GetHomePageRsp)((GetHomePageRsp)jceStruct).clone();
        if ((homePageRsp.extend != null) && (homePageRsp.extend.lat != 0) && (homePageRsp.extend.lon != 0))
        {
          byte[] arrayOfByte = InfoEncoder.encode(LocationInfoHelper.getLocationInfo(BaseApplicationImpl.getContext(), 30));
          if (arrayOfByte != null) {
            FileHelper.writeFile(BaseApplicationImpl.getContext().getFilesDir() + "/DorraRio/.tmp/ltinfo", arrayOfByte, false);
          }
        }
        if ((homePageRsp.status != null) && (homePageRsp.status.flag == 1)) {
          return null;
        }
        if ((homePageRsp.status != null) && (homePageRsp.status.flag == 2)) {
          homePageRsp.status.flag = 0;
        }
        return homePageRsp;
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return null;
  }
  
  @Override
  public boolean isPersistent()
  {
    return true;
  }
  
  // rethrows checked exceptions such as JSONException without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable)
    throws T
  {
    throw (T)throwable;
  }
}
