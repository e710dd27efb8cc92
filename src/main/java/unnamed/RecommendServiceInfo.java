/*
 * Recommended-service list and ad banner configuration read from one JSON response. fromJson
 * expects a recommendService object holding updateTime and an items array, and parses each item
 * with RecommendService.fromJson. It then hands the whole top-level object to AdBannerConfig.
 * isEmpty tells callers whether anything usable was read.
 */
package unnamed;

import android.text.TextUtils;

import com.dorrario.AdBannerConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendServiceInfo {
    RecommendServiceInfo() {
    }

    public static RecommendServiceInfo fromJson(JSONObject json) {
        if (json == null) {
            return new RecommendServiceInfo();
        }
        RecommendServiceInfo recommendServiceInfo = new RecommendServiceInfo();
        try {
            JSONObject recommend = json.getJSONObject("recommendService");
            recommendServiceInfo.updateTime = recommend.getString("updateTime");
            // items is read as a string and parsed again, which accepts both an embedded array and
            // its JSON text.
            JSONArray itemsArray = new JSONArray(recommend.getString("items"));
            List<RecommendService> services = new ArrayList<RecommendService>();
            if (itemsArray != null && itemsArray.length() >= 0) {
                final int length = itemsArray.length();
                for (int i = 0; i < length; i++) {
                    // A non-object item throws. The catch then leaves services as the empty
                    // default, discarding the items parsed so far, while updateTime stays set.
                    JSONObject obj = itemsArray.getJSONObject(i);
                    services.add(RecommendService.fromJson(obj));
                }
            }
            recommendServiceInfo.services = services;
            // The banner is parsed from the top-level object, not from recommendService, and is
            // skipped when any earlier step throws.
            recommendServiceInfo.adBanner = AdBannerConfig.parseAdBannerConfigFromJSON(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recommendServiceInfo;
    }

    public boolean isEmpty() {
        // True when no update time was read or no services exist, which includes the case after a
        // parse failure.
        if (TextUtils.isEmpty(updateTime) || services == null || services.size() == 0)
            return true;
        else
            return false;
    }

    public String updateTime;
    public List<RecommendService> services = new ArrayList<RecommendService>();
    public AdBannerConfig adBanner;
}
