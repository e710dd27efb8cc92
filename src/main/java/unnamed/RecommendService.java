/*
 * One recommended service entry parsed from JSON: identity, display and link fields, version
 * bounds, a white list of rule strings, a market event type and a market time window in epoch
 * milliseconds. fromJson needs every key it reads except serviceDescription. getServiceIconRes
 * maps a market event type to a drawable resource id.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendService {
    RecommendService() {
    }

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    public String serviceId;
    public String serviceImage;
    public String serviceName;
    public String serviceType;
    public String serviceUrl;
    public String openType;
    public String minVersion;
    public String maxVersion;
    public String servicePv;
    public String serviceDescription;
    public List<String> whiteList;
    public int marketEventType;
    public long marketBeginTime;
    public long marketEndTime;

    /**
     * A null object gives an entry with all strings null and all numbers zero.
     */
    public static RecommendService fromJson(JSONObject json) {
        if (json == null) {
            return new RecommendService();
        }
        RecommendService recommendService = new RecommendService();

        try {
            // getString throws for any missing key. The catch below then returns the entry with no
            // field set, because assignments start only after every read has succeeded.
            String serviceId = json.getString("serviceId");
            String serviceName = json.getString("serviceName");
            String serviceImage = json.getString("serviceImage");
            String serviceType = json.getString("serviceType");
            String serviceUrl = json.getString("serviceURL");
            String serviceOpenType = json.getString("serviceOpenType");
            String minVersion = json.getString("serviceMinVersion");
            String maxVersion = json.getString("serviceMaxVersion");
            String pv = json.getString("servicePV");
            String marketEventType = json.getString("marketEventType");
            String marketBeginDate = json.getString("marketBeginDate");
            String marketEndDate = json.getString("marketEndDate");
            // serviceDescription is optional and defaults to "".
            String description = "";
            if (json.has("serviceDescription")) {
                description = json.getString("serviceDescription");
            }

            List<String> whiteList = new ArrayList<String>();
            // serviceWhiteList must be present and be an array, and each element must be an object
            // with a "rule" key. Rules are checked for emptiness before trimming, so " a " is
            // stored as "a".
            JSONArray array = json.getJSONArray("serviceWhiteList");
            if (array != null && array.length() > 0) {
                final int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String item = obj.getString("rule");
                    if (!TextUtils.isEmpty(item))
                        whiteList.add(item.trim());
                }
            }
            recommendService.serviceId = serviceId;
            recommendService.serviceImage = serviceImage;
            recommendService.serviceName = serviceName;
            recommendService.serviceType = serviceType;
            recommendService.serviceUrl = serviceUrl;
            recommendService.openType = serviceOpenType;
            recommendService.minVersion = minVersion;
            recommendService.maxVersion = maxVersion;
            recommendService.servicePv = pv;
            recommendService.serviceDescription = description;
            recommendService.whiteList = whiteList;

            // marketEventType must hold a decimal integer. Any other value falls back to
            // TYPE_NONE.
            try {
                // For example, "2" gives TYPE_TWO, while "" or "2a" gives TYPE_NONE; integers
                // outside 0 to 4 are kept as parsed.
                recommendService.marketEventType = Integer.valueOf(marketEventType);
            } catch (NumberFormatException e) {
                recommendService.marketEventType = TYPE_NONE;
            }
            // Dates are parsed in the device's default time zone, in the form year-month-day
            // hours:minutes:seconds.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            recommendService.marketBeginTime = 0;
            recommendService.marketEndTime = 0;
            try {
                recommendService.marketBeginTime = format.parse(marketBeginDate).getTime();
                recommendService.marketEndTime = format.parse(marketEndDate).getTime();
            } catch (ParseException e) {
                // If either date fails to parse, both times fall back to 0, so a half-parsed
                // window is never kept.
                recommendService.marketBeginTime = 0;
                recommendService.marketEndTime = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return recommendService;
    }

    /**
     * Types 1 to 4 each map to their own drawable id; TYPE_NONE and any other value give 0.
     */
    public static int getServiceIconRes(int type) {
        switch (type) {
        case TYPE_TWO:
            return 2130839786;
        case TYPE_ONE:
            return 2130839785;
        case TYPE_FOUR:
            return 2130839784;
        case TYPE_THREE:
            return 2130839783;
        }
        return 0;
    }
}
