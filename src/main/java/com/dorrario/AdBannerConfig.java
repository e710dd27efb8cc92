/*
 * Builds an AdBannerConfig from the recommendService.adBanner object of a JSON response: it copies
 * updateTime and turns each entry of items into a ServiceAdInfo.
 */
package com.dorrario;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceAdInfo;

public class AdBannerConfig
{
  public List<ServiceAdInfo> items = new ArrayList<ServiceAdInfo>();
  public String updateTime;

  /**
   * Returns an empty config for null input. It returns null when recommendService has no adBanner
   * key, and also when recommendService itself is absent, because getJSONObject then throws and
   * the catch leaves config null. If an entry in items throws partway through, the config built so
   * far is returned, holding only the earlier entries.
   */
  public static AdBannerConfig parseAdBannerConfigFromJSON(JSONObject json)
  {
    if (json == null)
      return new AdBannerConfig();
    AdBannerConfig config = null;
    try
    {
      JSONObject recommendService = json.getJSONObject("recommendService");
      if (recommendService.has("adBanner"))
      {
        config = new AdBannerConfig();
        JSONObject adBanner = recommendService.getJSONObject("adBanner");
        if (adBanner.has("updateTime"))
          config.updateTime = adBanner.getString("updateTime");
        if (adBanner.has("items"))
        {
          JSONArray items = adBanner.getJSONArray("items");
          int count = items.length();
          if (count >= 0)
          {
            int index = 0;
            while (index < count)
            {
              ServiceAdInfo adInfo = ServiceAdInfo.fromJson(items.getJSONObject(index));
              // Entries that ServiceAdInfo.fromJson rejects with null are skipped rather than stopping
              // the loop.
              if (adInfo != null)
                config.items.add(adInfo);
              index += 1;
            }
          }
        }
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return config;
  }
}
