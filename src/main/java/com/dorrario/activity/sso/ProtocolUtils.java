/*
 * Converts wallet protocol structures to and from org.json objects through paired static toJson
 * and fromJson methods. Composite converters delegate nested fields to the shared ones (basic,
 * dateRange, text, market, app, redPoint and their fromJson twins), so for example a Folder's apps
 * become a JSON array of app objects, each holding its own basic and market objects. A null input
 * always yields null; each toJson method catches JSONException and returns null rather than a
 * partly filled object, and each fromJson method reads with opt getters so missing keys fall back
 * to 0, an empty string or a null nested object. Key names in a pair must stay identical for a
 * round trip to keep the data.
 */
package com.dorrario.activity.sso;

import android.text.TextUtils;

import com.dorrario.protocol.Wallet.Public.App;
import com.dorrario.protocol.Wallet.Public.AppService;
import com.dorrario.protocol.Wallet.Public.Banner;
import com.dorrario.protocol.Wallet.Public.Basic;
import com.dorrario.protocol.Wallet.Public.Coupon;
import com.dorrario.protocol.Wallet.Public.DateRange;
import com.dorrario.protocol.Wallet.Public.Entry;
import com.dorrario.protocol.Wallet.Public.Folder;
import com.dorrario.protocol.Wallet.Public.H5Info;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.dorrario.protocol.Wallet.Public.Market;
import com.dorrario.protocol.Wallet.Public.PopVideoInfo;
import com.dorrario.protocol.Wallet.Public.PopWndInfo;
import com.dorrario.protocol.Wallet.Public.PullAnimation;
import com.dorrario.protocol.Wallet.Public.RedPoint;
import com.dorrario.protocol.Wallet.Public.Text;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolUtils {
    /**
     * Writes every PopVideoInfo field under a key of the same name; basic and range go through
     * their own converters, and when either is null, JSONObject.put with a null value leaves the
     * key out, which popVideoInfoFromJson reads back as null.
     */
    public static JSONObject popVideoInfoToJson(PopVideoInfo info) {
        if (info == null) {
            return null;
        }
        // Stays null so that the catch branch returns null for the whole object.
        JSONObject obj = null;
        try {
            JSONObject json = new JSONObject();
            json.put("basic", basicToJson(info.basic));
            json.put("range", dateRangeToJson(info.range));
            json.put("bakPicUrl", info.bakPicUrl);
            json.put("topIconUrl", info.topIconUrl);
            json.put("bottomIconUrl", info.bottomIconUrl);
            json.put("bottomText", info.bottomText);
            json.put("bottomTextColor", info.bottomTextColor);
            json.put("bakColor", info.bakColor);
            json.put("buttonText", info.buttonText);
            json.put("buttonTextColor", info.buttonTextColor);
            json.put("buttonUrl", info.buttonUrl);
            json.put("buttonColor", info.buttonColor);
            json.put("videoUrl", info.videoUrl);
            json.put("videoSize", info.videoSize);
            json.put("videoMd5", info.videoMd5);
            json.put("freq", info.freq);
            json.put("playTimes", info.playTimes);
            json.put("videoCoverUrl", info.videoCoverUrl);
            json.put("videoWidth", info.videoWidth);
            json.put("videoHeight", info.videoHeight);
            json.put("playWay", info.playWay);
            json.put("networkType", info.networkType);
            json.put("templateId", info.templateId);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return obj;
        }
    }

    /**
     * Reverses popVideoInfoToJson key for key; a null String field was dropped from the JSON, so
     * it comes back as an empty string, and absent numbers such as videoSize or playTimes come
     * back as 0.
     */
    public static PopVideoInfo popVideoInfoFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        PopVideoInfo info = new PopVideoInfo();
        info.basic = basicFromJson(obj.optJSONObject("basic"));
        info.range = dateRangeFromJson(obj.optJSONObject("range"));
        info.bakPicUrl = obj.optString("bakPicUrl");
        info.topIconUrl = obj.optString("topIconUrl");
        info.bottomIconUrl = obj.optString("bottomIconUrl");
        info.bottomText = obj.optString("bottomText");
        info.bottomTextColor = obj.optInt("bottomTextColor");
        info.bakColor = obj.optInt("bakColor");
        info.buttonText = obj.optString("buttonText");
        info.buttonTextColor = obj.optInt("buttonTextColor");
        info.buttonUrl = obj.optString("buttonUrl");
        info.buttonColor = obj.optInt("buttonColor");
        info.videoUrl = obj.optString("videoUrl");
        info.videoSize = obj.optInt("videoSize");
        info.videoMd5 = obj.optString("videoMd5");
        info.freq = obj.optInt("freq");
        info.playTimes = obj.optInt("playTimes");
        info.videoCoverUrl = obj.optString("videoCoverUrl");
        info.videoWidth = obj.optInt("videoWidth");
        info.videoHeight = obj.optInt("videoHeight");
        info.playWay = obj.optInt("playWay");
        info.networkType = obj.optString("networkType");
        info.templateId = obj.optInt("templateId");
        return info;
    }

    /**
     * Writes the popup fields, including the snake_case "button_name" key that popWndInfoFromJson
     * must read with the same spelling.
     */
    public static JSONObject popWndInfoToJson(PopWndInfo info) {
        if (info == null) {
            return null;
        }
        JSONObject obj = null;
        try {
            JSONObject json = new JSONObject();
            json.put("basic", basicToJson(info.basic));
            json.put("range", dateRangeToJson(info.range));
            json.put("pic", info.pic);
            json.put("description", info.description);
            json.put("button_name", info.button_name);
            json.put("networkType", info.networkType);
            json.put("freq", info.freq);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return obj;
        }
    }

    /**
     * Absent keys leave freq at 0 and the text fields empty, while missing basic or range objects
     * stay null.
     */
    public static PopWndInfo popWndInfoFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        PopWndInfo info = new PopWndInfo();
        info.basic = basicFromJson(obj.optJSONObject("basic"));
        info.range = dateRangeFromJson(obj.optJSONObject("range"));
        info.pic = obj.optString("pic");
        info.description = obj.optString("description");
        info.button_name = obj.optString("button_name");
        info.networkType = obj.optString("networkType");
        info.freq = obj.optInt("freq");
        return info;
    }

    /**
     * Serialises a LittleBlueBelt with its nested basic and range objects plus icon, close-button
     * and showCount fields.
     */
    public static JSONObject littleBlueBeltToJson(LittleBlueBelt belt) {
        if (belt == null) {
            return null;
        }
        JSONObject obj = null;
        try {
            JSONObject json = new JSONObject();
            json.put("basic", basicToJson(belt.basic));
            json.put("range", dateRangeToJson(belt.range));
            json.put("iconUrl", belt.iconUrl);
            json.put("closeButtonType", belt.closeButtonType);
            json.put("closeButtonTitle", belt.closeButtonTitle);
            json.put("showCount", belt.showCount);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return obj;
        }
    }

    /**
     * Mirrors littleBlueBeltToJson; a missing showCount or closeButtonType reads as 0.
     */
    public static LittleBlueBelt littleBlueBeltFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        LittleBlueBelt belt = new LittleBlueBelt();
        belt.basic = basicFromJson(obj.optJSONObject("basic"));
        belt.range = dateRangeFromJson(obj.optJSONObject("range"));
        belt.iconUrl = obj.optString("iconUrl");
        belt.closeButtonType = obj.optInt("closeButtonType");
        belt.closeButtonTitle = obj.optString("closeButtonTitle");
        belt.showCount = obj.optInt("showCount");
        return belt;
    }

    /**
     * Produces the small id/name/url/PV object that many composite converters nest under their
     * "basic" key.
     */
    public static JSONObject basicToJson(Basic basic) {
        if (basic == null) {
            return null;
        }
        JSONObject obj = null;
        try {
            JSONObject json = new JSONObject();
            json.put("id", basic.id);
            json.put("name", basic.name);
            json.put("url", basic.url);
            json.put("PV", basic.PV);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return obj;
        }
    }

    /**
     * Fields map one to one with basicToJson; id is read as an int and PV as a string, so a
     * numeric PV becomes its string form.
     */
    public static Basic basicFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        Basic basic = new Basic();
        basic.id = obj.optInt("id");
        basic.name = obj.optString("name");
        basic.url = obj.optString("url");
        basic.PV = obj.optString("PV");
        return basic;
    }

    /**
     * Pairs a description with a validity range; app, folder, H5 info and entry converters nest it
     * under the "text" key.
     */
    public static JSONObject textToJson(Text text) {
        if (text == null) {
            return null;
        }
        JSONObject obj = null;
        try {
            JSONObject json = new JSONObject();
            json.put("desc", text.desc);
            json.put("range", dateRangeToJson(text.range));
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return obj;
        }
    }

    /**
     * A missing "range" object leaves text.range null rather than an empty range.
     */
    public static Text textFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        Text text = new Text();
        text.desc = obj.optString("desc");
        text.range = dateRangeFromJson(obj.optJSONObject("range"));
        return text;
    }

    /**
     * Stores begin and end exactly as held in DateRange; nothing here checks that begin comes
     * before end.
     */
    public static JSONObject dateRangeToJson(DateRange range) {
        if (range == null) {
            return null;
        }
        JSONObject obj = null;
        try {
            JSONObject json = new JSONObject();
            json.put("begin", range.begin);
            json.put("end", range.end);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return obj;
        }
    }

    /**
     * Missing bounds read as 0 via optLong, so {"begin":100} gives begin 100 and end 0.
     */
    public static DateRange dateRangeFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        DateRange range = new DateRange();
        range.begin = obj.optLong("begin");
        range.end = obj.optLong("end");
        return range;
    }

    /**
     * Serialises a Banner with nested basic and range objects, its image string and
     * displayCountdown.
     */
    public static JSONObject bannerToJson(Banner banner) {
        if (banner == null) {
            return null;
        }
        JSONObject obj = null;
        try {
            JSONObject json = new JSONObject();
            json.put("basic", basicToJson(banner.basic));
            json.put("image", banner.image);
            json.put("range", dateRangeToJson(banner.range));
            json.put("displayCountdown", banner.displayCountdown);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return obj;
        }
    }

    /**
     * Mirror of bannerToJson; displayCountdown defaults to 0 when absent.
     */
    public static Banner bannerFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        Banner banner = new Banner();
        banner.basic = basicFromJson(obj.optJSONObject("basic"));
        banner.image = obj.optString("image");
        banner.range = dateRangeFromJson(obj.optJSONObject("range"));
        banner.displayCountdown = obj.optInt("displayCountdown");
        return banner;
    }

    /**
     * Market carries an int type and a url with its own range, and is nested by the app, folder
     * and coupon converters.
     */
    public static JSONObject marketToJson(Market market) {
        if (market == null) {
            return null;
        }
        JSONObject obj = null;
        try {
            JSONObject json = new JSONObject();
            json.put("type", market.type);
            json.put("url", market.url);
            json.put("range", dateRangeToJson(market.range));
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return obj;
        }
    }

    /**
     * Absent type reads as 0 and an absent range stays null.
     */
    public static Market marketFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        Market market = new Market();
        market.type = obj.optInt("type");
        market.url = obj.optString("url");
        market.range = dateRangeFromJson(obj.optJSONObject("range"));
        return market;
    }

    /**
     * Builds an app object from three nested converters (basic, market, text) plus image and the
     * long appid; folderToJson calls this for each entry of vecApp.
     */
    public static JSONObject appToJson(App app) {
        if (app == null) {
            return null;
        }
        JSONObject obj = null;
        try {
            JSONObject json = new JSONObject();
            json.put("basic", basicToJson(app.basic));
            json.put("image", app.image);
            json.put("market", marketToJson(app.market));
            json.put("text", textToJson(app.text));
            json.put("appid", app.appid);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return obj;
        }
    }

    /**
     * appid uses optLong so ids beyond the int range survive the round trip; nested objects
     * missing from the JSON stay null.
     */
    public static App appFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        App app = new App();
        app.basic = basicFromJson(obj.optJSONObject("basic"));
        app.image = obj.optString("image");
        app.market = marketFromJson(obj.optJSONObject("market"));
        app.text = textFromJson(obj.optJSONObject("text"));
        app.appid = obj.optLong("appid");
        return app;
    }

    /**
     * Same nested fields as an app, plus the folder's app list written as a JSON array.
     */
    public static JSONObject folderToJson(Folder folder) {
        if (folder == null) {
            return null;
        }
        JSONObject obj = null;
        try {
            JSONObject json = new JSONObject();
            json.put("basic", basicToJson(folder.basic));
            json.put("image", folder.image);
            json.put("market", marketToJson(folder.market));
            json.put("text", textToJson(folder.text));
            JSONArray array = new JSONArray();
            if (folder.vecApp != null) {
                int size = folder.vecApp.size();
                for (int i = 0; i < size; i++) {
                    // appToJson returns null for a null element, which is skipped so the array
                    // holds only real app objects; with three entries of which one is null, the
                    // array gets two.
                    JSONObject app = appToJson(folder.vecApp.get(i));
                    if (app != null) {
                        array.put(app);
                    }
                }
            }
            // The vecApp key is written only for a non-empty array, so a null list, an empty list
            // and a list of only nulls all make folderFromJson leave vecApp null instead of
            // building an empty list.
            if (array.length() > 0) {
                json.put("vecApp", array);
            }
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return obj;
        }
    }

    public static Folder folderFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        Folder folder = new Folder();
        folder.basic = basicFromJson(obj.optJSONObject("basic"));
        folder.image = obj.optString("image");
        folder.market = marketFromJson(obj.optJSONObject("market"));
        folder.text = textFromJson(obj.optJSONObject("text"));
        // Anything other than a non-empty JSON array under vecApp leaves folder.vecApp null.
        JSONArray array = obj.optJSONArray("vecApp");
        if (array != null && array.length() > 0) {
            folder.vecApp = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject yields null for entries that are not objects, appFromJson then
                // returns null and the entry is dropped, so the list can be shorter than the
                // array.
                App app = appFromJson(array.optJSONObject(i));
                if (app != null) {
                    folder.vecApp.add(app);
                }
            }
        }
        return folder;
    }

    /**
     * Writes the type together with both an app and a folder object; whichever of the two is null
     * is simply absent from the JSON.
     */
    public static JSONObject appServiceToJson(AppService service) {
        if (service == null) {
            return null;
        }
        JSONObject obj = null;
        try {
            JSONObject json = new JSONObject();
            json.put("type", service.type);
            json.put("app", appToJson(service.app));
            json.put("folder", folderToJson(service.folder));
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return obj;
        }
    }

    /**
     * app and folder are decoded independently, so either, both or neither may be null depending
     * on which keys were present.
     */
    public static AppService appServiceFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        AppService service = new AppService();
        service.type = obj.optInt("type");
        service.app = appFromJson(obj.optJSONObject("app"));
        service.folder = folderFromJson(obj.optJSONObject("folder"));
        return service;
    }

    /**
     * A red point is only an int id with its own date range; h5InfoToJson nests it under
     * "redPoint".
     */
    public static JSONObject redPointToJson(RedPoint redPoint) {
        if (redPoint == null) {
            return null;
        }
        JSONObject obj = null;
        try {
            JSONObject json = new JSONObject();
            json.put("id", redPoint.id);
            json.put("range", dateRangeToJson(redPoint.range));
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return obj;
        }
    }

    /**
     * A missing id reads as 0.
     */
    public static RedPoint redPointFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        RedPoint redPoint = new RedPoint();
        redPoint.id = obj.optInt("id");
        redPoint.range = dateRangeFromJson(obj.optJSONObject("range"));
        return redPoint;
    }

    /**
     * Coupon holds a url and a nested market object; a null market leaves the "market" key out.
     */
    public static JSONObject couponToJson(Coupon coupon) {
        if (coupon == null) {
            return null;
        }
        JSONObject obj = null;
        try {
            JSONObject json = new JSONObject();
            json.put("url", coupon.url);
            json.put("market", marketToJson(coupon.market));
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return obj;
        }
    }

    /**
     * Mirror of couponToJson; the market stays null when the key is absent or not an object.
     */
    public static Coupon couponFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        Coupon coupon = new Coupon();
        coupon.url = obj.optString("url");
        coupon.market = marketFromJson(obj.optJSONObject("market"));
        return coupon;
    }

    /**
     * Serialises the animation with three picture lists, each handled by the same filter-and-skip
     * pattern, plus the two durations and the network type.
     */
    public static JSONObject pullAnimationToJson(PullAnimation animation) {
        if (animation == null) {
            return null;
        }
        JSONObject obj = null;
        try {
            JSONObject json = new JSONObject();
            json.put("basic", basicToJson(animation.basic));
            json.put("range", dateRangeToJson(animation.range));
            json.put("bgPic", animation.bgPic);
            // Null or empty picture URLs are filtered out with TextUtils.isEmpty, and the leftPics
            // key is written only when at least one remains; for example ["a", "", "b"] becomes
            // ["a","b"].
            if (animation.leftPics != null) {
                JSONArray pics = new JSONArray();
                int size = animation.leftPics.size();
                for (int i = 0; i < size; i++) {
                    String pic = animation.leftPics.get(i);
                    if (!TextUtils.isEmpty(pic)) {
                        pics.put(pic);
                    }
                }
                if (pics.length() > 0) {
                    json.put("leftPics", pics);
                }
            }
            // Same filtering as leftPics, written under rightPics.
            if (animation.rightPics != null) {
                JSONArray pics = new JSONArray();
                int size = animation.rightPics.size();
                for (int i = 0; i < size; i++) {
                    String pic = animation.rightPics.get(i);
                    if (!TextUtils.isEmpty(pic)) {
                        pics.put(pic);
                    }
                }
                if (pics.length() > 0) {
                    json.put("rightPics", pics);
                }
            }
            json.put("lrDuration", animation.lrDuration);
            // Same filtering again for the ending pictures; an all-empty list omits endingPics
            // entirely.
            if (animation.endingPics != null) {
                JSONArray pics = new JSONArray();
                int size = animation.endingPics.size();
                for (int i = 0; i < size; i++) {
                    String pic = animation.endingPics.get(i);
                    if (!TextUtils.isEmpty(pic)) {
                        pics.put(pic);
                    }
                }
                if (pics.length() > 0) {
                    json.put("endingPics", pics);
                }
            }
            json.put("endingDuration", animation.endingDuration);
            json.put("networkType", animation.networkType);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return obj;
        }
    }

    /**
     * Each picture list is created only when its JSON array is present and non-empty, so an
     * omitted list decodes as null rather than an empty ArrayList.
     */
    public static PullAnimation pullAnimationFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        PullAnimation animation = new PullAnimation();
        animation.basic = basicFromJson(obj.optJSONObject("basic"));
        animation.range = dateRangeFromJson(obj.optJSONObject("range"));
        animation.bgPic = obj.optString("bgPic");
        JSONArray left = obj.optJSONArray("leftPics");
        if (left != null && left.length() > 0) {
            animation.leftPics = new ArrayList<>();
            for (int i = 0; i < left.length(); i++) {
                // optString turns a missing element into an empty string; no filtering happens on
                // this side, unlike pullAnimationToJson.
                animation.leftPics.add(left.optString(i));
            }
        }
        JSONArray right = obj.optJSONArray("rightPics");
        if (right != null && right.length() > 0) {
            animation.rightPics = new ArrayList<>();
            for (int i = 0; i < right.length(); i++) {
                animation.rightPics.add(right.optString(i));
            }
        }
        // Durations are longs that default to 0 when absent.
        animation.lrDuration = obj.optLong("lrDuration");
        JSONArray ending = obj.optJSONArray("endingPics");
        if (ending != null && ending.length() > 0) {
            animation.endingPics = new ArrayList<>();
            for (int i = 0; i < ending.length(); i++) {
                animation.endingPics.add(ending.optString(i));
            }
        }
        animation.endingDuration = obj.optLong("endingDuration");
        animation.networkType = obj.optString("networkType");
        return animation;
    }

    /**
     * Combines nested basic, range, text and redPoint objects with the int bussType; each nested
     * converter returns null for a missing part and that key is then omitted.
     */
    public static JSONObject h5InfoToJson(H5Info h5InfoMsg) {
        if (h5InfoMsg == null) {
            return null;
        }
        JSONObject obj = null;
        try {
            JSONObject json = new JSONObject();
            json.put("basic", basicToJson(h5InfoMsg.basic));
            json.put("range", dateRangeToJson(h5InfoMsg.range));
            json.put("text", textToJson(h5InfoMsg.text));
            json.put("bussType", h5InfoMsg.bussType);
            json.put("redPoint", redPointToJson(h5InfoMsg.redPoint));
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return obj;
        }
    }

    /**
     * Reverses h5InfoToJson; nested parts decode independently, so a missing redPoint does not
     * affect the others.
     */
    public static H5Info h5InfoFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        H5Info h5Info = new H5Info();
        h5Info.basic = basicFromJson(obj.optJSONObject("basic"));
        h5Info.range = dateRangeFromJson(obj.optJSONObject("range"));
        h5Info.text = textFromJson(obj.optJSONObject("text"));
        h5Info.bussType = obj.optInt("bussType");
        h5Info.redPoint = redPointFromJson(obj.optJSONObject("redPoint"));
        return h5Info;
    }

    /**
     * Entry holds a url, an int type and a nested text object with its own range.
     */
    public static JSONObject entryToJson(Entry entry) {
        if (entry == null) {
            return null;
        }
        JSONObject obj = null;
        try {
            JSONObject json = new JSONObject();
            json.put("url", entry.url);
            json.put("text", textToJson(entry.text));
            json.put("type", entry.type);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return obj;
        }
    }

    /**
     * A missing type reads as 0 and a missing text stays null.
     */
    public static Entry entryFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        Entry entry = new Entry();
        entry.url = obj.optString("url");
        entry.text = textFromJson(obj.optJSONObject("text"));
        entry.type = obj.optInt("type");
        return entry;
    }
}
