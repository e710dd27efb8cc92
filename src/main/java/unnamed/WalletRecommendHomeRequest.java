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

/**
 * Request for the wallet home page, sent as WalletRecommendSvc.GetHomePage, with replies cached
 * per account. A status flag of 1 yields no result (null JSON, null filtered struct). A flag of 2
 * means the body comes from the local cache and is then reported as flag 0.
 */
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
  public HashMap packRequestData(LBSInfo paramLBSInfo, Object... paramVarArgs)
  {
    // paramVarArgs must hold at least one element, and the first must be a GetHomePageReq or null;
    // otherwise this throws.
    GetHomePageReq homePageReq = (GetHomePageReq)paramVarArgs[0];
    // The location is attached only when the request, its head and the location are all present;
    // otherwise the request goes out unchanged.
    if ((homePageReq != null) && (homePageReq.head != null) && (paramLBSInfo != null)) {
      homePageReq.head.lbsInfo = paramLBSInfo;
    }
    HashMap localHashMap = new HashMap();
    // This key must match the attribute name read in encodeRequest. A null request is still
    // stored.
    localHashMap.put("GetHomePageReq", paramVarArgs[0]);
    return localHashMap;
  }
  
  @Override
  public void encodeRequest(ToServiceMsg toServiceMsg, Packet paramPacket)
  {
    // Reads the request stored under the key used by packRequestData.
    GetHomePageReq homePageReq = (GetHomePageReq)toServiceMsg.getAttribute("GetHomePageReq");
    paramPacket.setServantName("Wallet.LiteWalletRecommendCoroServer.WalletRecommendCoroObj");
    paramPacket.setFuncName("GetHomePage");
    // Sent under "req"; decodeResponse reads the reply under "rsp".
    paramPacket.addRequestPacket("req", homePageReq);
  }
  
  @Override
  public Object decodeResponse(FromServiceMsg fromServiceMsg)
  {
    GetHomePageRsp localGetHomePageRsp = null;
    if (fromServiceMsg != null)
    {
      // A null message gives a null result.
      localGetHomePageRsp = Packet.decodePacket(fromServiceMsg.getWupBuffer(), "rsp", new GetHomePageRsp());
      // flag 2: take the body from the local cache, keeping the received status and extend
      if ((localGetHomePageRsp != null) && (localGetHomePageRsp.status != null) && (localGetHomePageRsp.status.flag == 2)) {
        // Returns null when there is no cache marker file or the cache is empty, so the received
        // status is dropped as well.
        localGetHomePageRsp = loadCachedResponse(localGetHomePageRsp);
      }
    }
    return localGetHomePageRsp;
  }
  
  @Override
  public JSONObject toJson(Object paramObject)
  {
    try
    {
      // Throws, through sneakyThrow, if paramObject is null or not a GetHomePageRsp.
      GetHomePageRsp localGetHomePageRsp = (GetHomePageRsp)paramObject;
      JSONObject localJSONObject = new JSONObject();
      // The location file is written before the flag check, so it is written even when the result
      // is null. Both coordinates must be nonzero.
      if ((localGetHomePageRsp.extend != null) && (localGetHomePageRsp.extend.lat != 0) && (localGetHomePageRsp.extend.lon != 0))
      {
        byte[] arrayOfByte = InfoEncoder.encode(LocationInfoHelper.getLocationInfo(BaseApplicationImpl.getContext(), 30));
        if (arrayOfByte != null) {
          FileHelper.writeFile(BaseApplicationImpl.getContext().getFilesDir() + "/DorraRio/.tmp/ltinfo", arrayOfByte, false);
        }
      }
      if ((localGetHomePageRsp.status != null) && (localGetHomePageRsp.status.flag == 1))
      {
        // Flag 1 gives null rather than an empty object.
        localJSONObject = null;
      }
      else
      {
        JSONObject localObject;
        if (localGetHomePageRsp.status != null)
        {
          localObject = new JSONObject();
          // Flag 2 means decodeResponse merged in the cached body, so it is reported as 0,
          // matching filterResponse.
          localObject.put("flag", localGetHomePageRsp.status.flag == 2 ? 0 : localGetHomePageRsp.status.flag);
          localObject.put("refreshPeriod", localGetHomePageRsp.status.refreshPeriod);
          localObject.put("hash", localGetHomePageRsp.status.hash);
          localJSONObject.put("status", localObject);
        }
        if (localGetHomePageRsp.extend != null)
        {
          localObject = new JSONObject();
          localObject.put("switchbit", localGetHomePageRsp.extend.switchbit);
          localObject.put("reportType", localGetHomePageRsp.extend.reportType);
          localObject.put("pollInterval", localGetHomePageRsp.extend.pollInterval);
          localObject.put("iconPollTimes", localGetHomePageRsp.extend.iconPollTimes);
          localObject.put("subiconPollTimes", localGetHomePageRsp.extend.subiconPollTimes);
          localObject.put("lat", localGetHomePageRsp.extend.lat);
          localObject.put("lon", localGetHomePageRsp.extend.lon);
          localObject.put("country", localGetHomePageRsp.extend.country);
          localObject.put("prov", localGetHomePageRsp.extend.prov);
          localObject.put("city", localGetHomePageRsp.extend.city);
          localJSONObject.put("extend", localObject);
        }
        // List keys are written only when at least one entry converts. fromJson leaves missing or
        // empty lists null, so an empty list comes back as null.
        JSONArray jsonArray = new JSONArray();
        if (localGetHomePageRsp.vecApps != null)
        {
          for (int j = 0; j < localGetHomePageRsp.vecApps.size(); j++)
          {
            // Entries the helper returns as null are dropped, so positions may shift.
            localObject = WalletJsonHelper.toJson((AppService)localGetHomePageRsp.vecApps.get(j));
            if (localObject != null) {
              jsonArray.put(localObject);
            }
          }
        }
        if (jsonArray.length() > 0) {
          localJSONObject.put("vecApps", jsonArray);
        }
        jsonArray = new JSONArray();
        if (localGetHomePageRsp.vecADBanner != null)
        {
          for (int j = 0; j < localGetHomePageRsp.vecADBanner.size(); j++)
          {
            localObject = WalletJsonHelper.toJson((Banner)localGetHomePageRsp.vecADBanner.get(j));
            if (localObject != null) {
              jsonArray.put(localObject);
            }
          }
        }
        if (jsonArray.length() > 0) {
          localJSONObject.put("vecADBanner", jsonArray);
        }
        if (localGetHomePageRsp.popupWindow != null) {
          localJSONObject.put("popupWindow", WalletJsonHelper.toJson(localGetHomePageRsp.popupWindow));
        }
        if (localGetHomePageRsp.popScreen != null) {
          localJSONObject.put("popScreen", WalletJsonHelper.toJson(localGetHomePageRsp.popScreen));
        }
        if (localGetHomePageRsp.popVideo != null) {
          localJSONObject.put("popVideo", WalletJsonHelper.toJson(localGetHomePageRsp.popVideo));
        }
        jsonArray = new JSONArray();
        if (localGetHomePageRsp.vecBlueBelt != null)
        {
          for (int j = 0; j < localGetHomePageRsp.vecBlueBelt.size(); j++)
          {
            localObject = WalletJsonHelper.toJson((LittleBlueBelt)localGetHomePageRsp.vecBlueBelt.get(j));
            if (localObject != null) {
              jsonArray.put(localObject);
            }
          }
        }
        if (jsonArray.length() > 0) {
          localJSONObject.put("vecBlueBelt", jsonArray);
        }
        if (localGetHomePageRsp.redpoint != null) {
          localJSONObject.put("redpoint", WalletJsonHelper.toJson(localGetHomePageRsp.redpoint));
        }
        if (localGetHomePageRsp.coupon != null) {
          localJSONObject.put("coupon", WalletJsonHelper.toJson(localGetHomePageRsp.coupon));
        }
        if (localGetHomePageRsp.pull != null) {
          localJSONObject.put("pull", WalletJsonHelper.toJson(localGetHomePageRsp.pull));
        }
        if (localGetHomePageRsp.payCode != null) {
          localJSONObject.put("payCode", WalletJsonHelper.toJson(localGetHomePageRsp.payCode));
        }
        if (localGetHomePageRsp.accountRedpoint != null) {
          localJSONObject.put("accountRedpoint", WalletJsonHelper.toJson(localGetHomePageRsp.accountRedpoint));
        }
        if (localGetHomePageRsp.recommendApp != null) {
          localJSONObject.put("recommendApp", WalletJsonHelper.toJson(localGetHomePageRsp.recommendApp));
        }
        if (localGetHomePageRsp.accountMarket != null) {
          localJSONObject.put("accountMarket", WalletJsonHelper.toJson(localGetHomePageRsp.accountMarket));
        }
        if (localGetHomePageRsp.entry1 != null) {
          localJSONObject.put("entry1", WalletJsonHelper.toJson(localGetHomePageRsp.entry1));
        }
        if (localGetHomePageRsp.entry2 != null) {
          localJSONObject.put("entry2", WalletJsonHelper.toJson(localGetHomePageRsp.entry2));
        }
        if (localGetHomePageRsp.adBanner != null) {
          localJSONObject.put("adBanner", WalletJsonHelper.toJson(localGetHomePageRsp.adBanner));
        }
      }
      return localJSONObject;
    }
    catch (Throwable throwable)
    {
      // Rethrows checked exceptions such as JSONException unchanged, although toJson declares
      // none.
      throw sneakyThrow(throwable);
    }
  }
  
  @Override
  public Object fromJson(JSONObject jsonObject)
    throws JSONException
  {
    // Mirror of toJson. Missing sections stay null. Missing numbers default to 0 and missing
    // strings to "" through optInt, optLong and optString.
    GetHomePageRsp localGetHomePageRsp = new GetHomePageRsp();
    JSONObject localObject = jsonObject.optJSONObject("status");
    if (localObject != null)
    {
      localGetHomePageRsp.status = new Status();
      localGetHomePageRsp.status.flag = localObject.optInt("flag");
      localGetHomePageRsp.status.refreshPeriod = localObject.optInt("refreshPeriod");
      localGetHomePageRsp.status.hash = localObject.optLong("hash");
    }
    localObject = jsonObject.optJSONObject("extend");
    if (localObject != null)
    {
      localGetHomePageRsp.extend = new Extend();
      localGetHomePageRsp.extend.switchbit = localObject.optInt("switchbit");
      localGetHomePageRsp.extend.reportType = localObject.optInt("reportType");
      localGetHomePageRsp.extend.pollInterval = localObject.optInt("pollInterval");
      localGetHomePageRsp.extend.iconPollTimes = localObject.optLong("iconPollTimes");
      localGetHomePageRsp.extend.subiconPollTimes = localObject.optLong("subiconPollTimes");
      // lat and lon are read as int, so fractional JSON values are truncated.
      localGetHomePageRsp.extend.lat = localObject.optInt("lat");
      localGetHomePageRsp.extend.lon = localObject.optInt("lon");
      localGetHomePageRsp.extend.country = localObject.optString("country");
      localGetHomePageRsp.extend.prov = localObject.optString("prov");
      localGetHomePageRsp.extend.city = localObject.optString("city");
    }
    JSONArray jsonArray = jsonObject.optJSONArray("vecApps");
    if ((jsonArray != null) && (jsonArray.length() > 0))
    {
      localGetHomePageRsp.vecApps = new ArrayList();
      for (int j = 0; j < jsonArray.length(); j++)
      {
        // getJSONObject throws JSONException if an element is not an object, and that aborts the
        // whole parse.
        AppService appService = WalletJsonHelper.parseAppService(jsonArray.getJSONObject(j));
        if (appService != null) {
          localGetHomePageRsp.vecApps.add(appService);
        }
      }
    }
    jsonArray = jsonObject.optJSONArray("vecADBanner");
    if ((jsonArray != null) && (jsonArray.length() > 0))
    {
      localGetHomePageRsp.vecADBanner = new ArrayList();
      for (int j = 0; j < jsonArray.length(); j++)
      {
        Banner localBanner = WalletJsonHelper.parseBanner(jsonArray.getJSONObject(j));
        if (localBanner != null) {
          localGetHomePageRsp.vecADBanner.add(localBanner);
        }
      }
    }
    localObject = jsonObject.optJSONObject("popupWindow");
    if (localObject != null) {
      localGetHomePageRsp.popupWindow = WalletJsonHelper.parsePopup(localObject);
    }
    localObject = jsonObject.optJSONObject("popScreen");
    if (localObject != null) {
      localGetHomePageRsp.popScreen = WalletJsonHelper.parsePopup(localObject);
    }
    localObject = jsonObject.optJSONObject("popVideo");
    if (localObject != null) {
      localGetHomePageRsp.popVideo = WalletJsonHelper.parsePopVideo(localObject);
    }
    jsonArray = jsonObject.optJSONArray("vecBlueBelt");
    if ((jsonArray != null) && (jsonArray.length() > 0))
    {
      localGetHomePageRsp.vecBlueBelt = new ArrayList();
      for (int j = 0; j < jsonArray.length(); j++)
      {
        LittleBlueBelt littleBlueBelt = WalletJsonHelper.parseBlueBelt(jsonArray.getJSONObject(j));
        if (littleBlueBelt != null) {
          localGetHomePageRsp.vecBlueBelt.add(littleBlueBelt);
        }
      }
    }
    localObject = jsonObject.optJSONObject("redpoint");
    if (localObject != null) {
      localGetHomePageRsp.redpoint = WalletJsonHelper.parseRedpoint(localObject);
    }
    localObject = jsonObject.optJSONObject("coupon");
    if (localObject != null) {
      localGetHomePageRsp.coupon = WalletJsonHelper.parseCoupon(localObject);
    }
    localObject = jsonObject.optJSONObject("pull");
    if (localObject != null) {
      localGetHomePageRsp.pull = WalletJsonHelper.parsePull(localObject);
    }
    localObject = jsonObject.optJSONObject("payCode");
    if (localObject != null) {
      localGetHomePageRsp.payCode = WalletJsonHelper.parsePayCode(localObject);
    }
    localObject = jsonObject.optJSONObject("accountRedpoint");
    if (localObject != null) {
      localGetHomePageRsp.accountRedpoint = WalletJsonHelper.parseRedpoint(localObject);
    }
    localObject = jsonObject.optJSONObject("recommendApp");
    if (localObject != null) {
      localGetHomePageRsp.recommendApp = WalletJsonHelper.parseRecommendApp(localObject);
    }
    localObject = jsonObject.optJSONObject("accountMarket");
    if (localObject != null) {
      localGetHomePageRsp.accountMarket = WalletJsonHelper.parseAccountMarket(localObject);
    }
    localObject = jsonObject.optJSONObject("entry1");
    if (localObject != null) {
      localGetHomePageRsp.entry1 = WalletJsonHelper.parseEntry(localObject);
    }
    localObject = jsonObject.optJSONObject("entry2");
    if (localObject != null) {
      localGetHomePageRsp.entry2 = WalletJsonHelper.parseEntry(localObject);
    }
    localObject = jsonObject.optJSONObject("adBanner");
    if (localObject != null) {
      // A single banner, parsed with the same helper as the vecADBanner entries.
      localGetHomePageRsp.adBanner = WalletJsonHelper.parseBanner(localObject);
    }
    return localGetHomePageRsp;
  }
  
  /**
   * Loads the cached body for a flag-2 reply. Returns null unless the marker file (the cache file
   * name plus "_") exists and the cache holds bytes. paramGetHomePageRsp must not be null when a
   * cache is found.
   */
  protected GetHomePageRsp loadCachedResponse(GetHomePageRsp paramGetHomePageRsp)
  {
    GetHomePageRsp localGetHomePageRsp = null;
    String str = getCacheFileName();
    File localFile = new File(getCacheDir(), str + "_");
    if ((localFile != null) && (localFile.exists()))
    {
      byte[] arrayOfByte = readCache(-1);
      if ((arrayOfByte != null) && (arrayOfByte.length > 0))
      {
        JceInputStream localJceInputStream = new JceInputStream(arrayOfByte);
        // Strings in the cached bytes are decoded as UTF-8.
        localJceInputStream.setServerEncoding("utf-8");
        localGetHomePageRsp = new GetHomePageRsp();
        localGetHomePageRsp.readFrom(localJceInputStream);
      }
      if (localGetHomePageRsp != null)
      {
        // Status and extend always come from the fresh reply, so refresh period, hash and location
        // reflect the server, not the cache.
        localGetHomePageRsp.status = paramGetHomePageRsp.status;
        localGetHomePageRsp.extend = paramGetHomePageRsp.extend;
      }
    }
    return localGetHomePageRsp;
  }
  
  @Override
  public String getCacheFileName()
  {
    // One cache file per account.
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
  
  @Override
  public JceStruct filterResponse(JceStruct jceStruct)
  {
    try
    {
      // Anything other than a GetHomePageRsp, including null, yields null.
      if ((jceStruct instanceof GetHomePageRsp))
      {
        GetHomePageRsp localGetHomePageRsp = (GetHomePageRsp)((GetHomePageRsp)jceStruct).clone();
        // Writes the location file as toJson does, also before the flag check.
        if ((localGetHomePageRsp.extend != null) && (localGetHomePageRsp.extend.lat != 0) && (localGetHomePageRsp.extend.lon != 0))
        {
          byte[] arrayOfByte = InfoEncoder.encode(LocationInfoHelper.getLocationInfo(BaseApplicationImpl.getContext(), 30));
          if (arrayOfByte != null) {
            FileHelper.writeFile(BaseApplicationImpl.getContext().getFilesDir() + "/DorraRio/.tmp/ltinfo", arrayOfByte, false);
          }
        }
        if ((localGetHomePageRsp.status != null) && (localGetHomePageRsp.status.flag == 1)) {
          // Flag 1 drops the response entirely.
          return null;
        }
        if ((localGetHomePageRsp.status != null) && (localGetHomePageRsp.status.flag == 2)) {
          // Flag 2 is reported as 0, the same value toJson writes.
          localGetHomePageRsp.status.flag = 0;
        }
        return localGetHomePageRsp;
      }
    }
    catch (Exception localException)
    {
      // Failures while cloning or writing the location file are logged and give null.
      localException.printStackTrace();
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
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable)
    throws T
  {
    // Never returns normally. The RuntimeException return type only lets callers write "throw
    // sneakyThrow(e)" so the compiler treats that path as ending.
    throw (T)paramThrowable;
  }
}
