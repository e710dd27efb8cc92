package com.dorrario;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdInfo2;

public class AdBannerConfig
{
  public List<AdInfo2> items = new ArrayList<AdInfo2>();
  public String updateTime;

  /**
   * Null input yields an empty config. A missing "recommendService" or an error reading it yields
   * null, and so does a missing "adBanner". A JSON error after "adBanner" is found returns the
   * config with only the items read before the error.
   */
  public static AdBannerConfig parseAdBannerConfigFromJSON(JSONObject paramJSONObject)
  {
    if (paramJSONObject == null)
      return new AdBannerConfig();
    AdBannerConfig localAdBannerConfig = null;
    try
    {
      JSONObject localJSONObject = paramJSONObject.getJSONObject("recommendService");
      if (localJSONObject.has("adBanner"))
      {
        localAdBannerConfig = new AdBannerConfig();
        JSONObject localAdBannerObject = localJSONObject.getJSONObject("adBanner");
        if (localAdBannerObject.has("updateTime"))
          localAdBannerConfig.updateTime = localAdBannerObject.getString("updateTime");
        if (localAdBannerObject.has("items"))
        {
          JSONArray localJSONArray = localAdBannerObject.getJSONArray("items");
          int i = localJSONArray.length();
          if (i >= 0)
          {
            int j = 0;
            while (j < i)
            {
              AdInfo2 localAdInfo2 = AdInfo2.fromJson(localJSONArray.getJSONObject(j));
              // Entries that AdInfo2.fromJson rejects with null are skipped rather than stopping
              // the loop.
              if (localAdInfo2 != null)
                localAdBannerConfig.items.add(localAdInfo2);
              j += 1;
            }
          }
        }
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return localAdBannerConfig;
  }
}
