/*
 * Converts the wallet's public protocol objects to and from org.json objects, with a writer
 * (ToJson) and a reader (FromJson) per type; H5Info and StrItem have only a reader here. Composite
 * converters delegate to smaller ones: Basic, DateRange, Text, Market, ImageSeq and RedPoint are
 * nested inside banners, apps, entries and popups, apps are nested in folders, and apps and
 * folders in AppService and RecommendApp. Every method is static and keeps no state, so calls can
 * come in any order and from any thread. A null argument always yields null. Writers mostly turn a
 * JSONException into a null result, and readers use the opt getters so malformed input becomes
 * default values rather than exceptions.
 */
package unnamed;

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
import com.dorrario.protocol.Wallet.Public.ImageSeq;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.dorrario.protocol.Wallet.Public.Market;
import com.dorrario.protocol.Wallet.Public.PayCode;
import com.dorrario.protocol.Wallet.Public.PopVideoInfo;
import com.dorrario.protocol.Wallet.Public.PopWndInfo;
import com.dorrario.protocol.Wallet.Public.PullAnimation;
import com.dorrario.protocol.Wallet.Public.RecommendApp;
import com.dorrario.protocol.Wallet.Public.RedPoint;
import com.dorrario.protocol.Wallet.Public.StrItem;
import com.dorrario.protocol.Wallet.Public.Text;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each writer and its reader must use identical key strings, including forms such as
 * penetrationSwtich and button_name; changing a key on one side only makes the other side silently
 * read defaults.
 */
public class PublicJsonConverter {
    /**
     * Builds the object field by field and gets nested objects from basicToJson and
     * dateRangeToJson. With org.json, put with a null value removes the key, so a null basic,
     * range or string field leaves its key out instead of storing a JSON null.
     */
    public static JSONObject popVideoInfoToJson(PopVideoInfo info) {
        JSONObject json = null;
        if(info != null) {
            try {
                json = new JSONObject();
                // A null basic makes basicToJson return null, so "basic" is absent and
                // popVideoInfoFromJson later gets null back from optJSONObject.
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
            } catch (JSONException e) {
                // Any failed put discards the half-built object, so callers get either the
                // complete object or null, never a partial one.
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * Reads with opt getters, which never throw: a missing or mistyped number reads as 0, a
     * missing string reads as empty rather than null, and a missing nested object reads as null.
     * For example, {"freq":"3"} gives freq 3 because optInt converts numeric strings, and {} gives
     * an object with every number 0.
     */
    public static PopVideoInfo popVideoInfoFromJson(JSONObject json) {
        PopVideoInfo info;
        if(json == null) {
            info = null;
        } else {
            info = new PopVideoInfo();
            // optJSONObject returns null when "basic" is missing or is not an object, and
            // basicFromJson passes that null through, so info.basic can be null after a read.
            info.basic = basicFromJson(json.optJSONObject("basic"));
            info.range = dateRangeFromJson(json.optJSONObject("range"));
            info.bakPicUrl = json.optString("bakPicUrl");
            info.topIconUrl = json.optString("topIconUrl");
            info.bottomIconUrl = json.optString("bottomIconUrl");
            info.bottomText = json.optString("bottomText");
            // Colors are stored as JSON numbers here, so they must fit in an int to read back
            // unchanged.
            info.bottomTextColor = json.optInt("bottomTextColor");
            info.bakColor = json.optInt("bakColor");
            info.buttonText = json.optString("buttonText");
            info.buttonTextColor = json.optInt("buttonTextColor");
            info.buttonUrl = json.optString("buttonUrl");
            info.buttonColor = json.optInt("buttonColor");
            info.videoUrl = json.optString("videoUrl");
            info.videoSize = json.optInt("videoSize");
            info.videoMd5 = json.optString("videoMd5");
            info.freq = json.optInt("freq");
            info.playTimes = json.optInt("playTimes");
            info.videoCoverUrl = json.optString("videoCoverUrl");
            info.videoWidth = json.optInt("videoWidth");
            info.videoHeight = json.optInt("videoHeight");
            info.playWay = json.optInt("playWay");
            info.networkType = json.optString("networkType");
            info.templateId = json.optInt("templateId");
        }
        return info;
    }

    /**
     * Same write pattern as popVideoInfoToJson with a smaller field set. Keys must match
     * popWndInfoFromJson exactly, including the underscore in button_name.
     */
    public static JSONObject popWndInfoToJson(PopWndInfo info) {
        JSONObject json = null;
        if(info != null) {
            try {
                json = new JSONObject();
                json.put("basic", basicToJson(info.basic));
                json.put("range", dateRangeToJson(info.range));
                json.put("pic", info.pic);
                json.put("button_name", info.button_name);
                json.put("networkType", info.networkType);
                json.put("freq", info.freq);
                json.put("penetrationSwtich", info.penetrationSwtich);
                json.put("penetrationCloseWay", info.penetrationCloseWay);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * Mirrors popWndInfoToJson. Missing integers such as freq or penetrationCloseWay read as 0, so
     * a stored 0 cannot be told apart from an absent key.
     */
    public static PopWndInfo popWndInfoFromJson(JSONObject json) {
        PopWndInfo info;
        if(json == null) {
            info = null;
        } else {
            info = new PopWndInfo();
            info.basic = basicFromJson(json.optJSONObject("basic"));
            info.range = dateRangeFromJson(json.optJSONObject("range"));
            info.pic = json.optString("pic");
            info.button_name = json.optString("button_name");
            info.networkType = json.optString("networkType");
            info.freq = json.optInt("freq");
            info.penetrationSwtich = json.optInt("penetrationSwtich");
            info.penetrationCloseWay = json.optInt("penetrationCloseWay");
        }
        return info;
    }

    /**
     * Writes a LittleBlueBelt, nesting basic and range through their converters; null strings such
     * as iconRedPointUrl drop their keys.
     */
    public static JSONObject littleBlueBeltToJson(LittleBlueBelt belt) {
        JSONObject json = null;
        if(belt != null) {
            try {
                json = new JSONObject();
                json.put("basic", basicToJson(belt.basic));
                json.put("range", dateRangeToJson(belt.range));
                json.put("iconUrl", belt.iconUrl);
                json.put("closeButtonType", belt.closeButtonType);
                json.put("closeButtonTitle", belt.closeButtonTitle);
                json.put("showCount", belt.showCount);
                json.put("type", belt.type);
                json.put("iconRedPointType", belt.iconRedPointType);
                json.put("iconRedPointUrl", belt.iconRedPointUrl);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * Inverse of littleBlueBeltToJson; showCount, type and the red point type default to 0 when
     * missing.
     */
    public static LittleBlueBelt littleBlueBeltFromJson(JSONObject json) {
        LittleBlueBelt belt;
        if(json == null) {
            belt = null;
        } else {
            belt = new LittleBlueBelt();
            belt.basic = basicFromJson(json.optJSONObject("basic"));
            belt.range = dateRangeFromJson(json.optJSONObject("range"));
            belt.iconUrl = json.optString("iconUrl");
            belt.closeButtonType = json.optInt("closeButtonType");
            belt.closeButtonTitle = json.optString("closeButtonTitle");
            belt.showCount = json.optInt("showCount");
            belt.type = json.optInt("type");
            belt.iconRedPointType = json.optInt("iconRedPointType");
            belt.iconRedPointUrl = json.optString("iconRedPointUrl");
        }
        return belt;
    }

    /**
     * Leaf converter used by most composite writers. It writes id, name, url and PV as they are;
     * the reader takes id as an int and the other three as strings.
     */
    public static JSONObject basicToJson(Basic basic) {
        JSONObject json = null;
        if(basic != null) {
            try {
                json = new JSONObject();
                json.put("id", basic.id);
                json.put("name", basic.name);
                json.put("url", basic.url);
                json.put("PV", basic.PV);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * A missing "id" reads as 0, and missing strings read as empty, so a Basic rebuilt from {} is
     * non-null but carries no data.
     */
    public static Basic basicFromJson(JSONObject json) {
        Basic basic;
        if(json == null) {
            basic = null;
        } else {
            basic = new Basic();
            basic.id = json.optInt("id");
            basic.name = json.optString("name");
            basic.url = json.optString("url");
            basic.PV = json.optString("PV");
        }
        return basic;
    }

    /**
     * Always writes desc, even when it is empty. The guards in appToJson, folderToJson and
     * entryToJson skip such Text objects before this method is reached, but couponToJson and
     * payCodeToJson do not.
     */
    public static JSONObject textToJson(Text text) {
        JSONObject json = null;
        if(text != null) {
            try {
                json = new JSONObject();
                json.put("desc", text.desc);
                json.put("range", dateRangeToJson(text.range));
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * Returns a Text whose range is null when "range" is absent or not an object.
     */
    public static Text textFromJson(JSONObject json) {
        Text text;
        if(json == null) {
            text = null;
        } else {
            text = new Text();
            text.desc = json.optString("desc");
            text.range = dateRangeFromJson(json.optJSONObject("range"));
        }
        return text;
    }

    /**
     * Writes begin and end as they are; they read back through optLong, so they travel as 64-bit
     * numbers.
     */
    public static JSONObject dateRangeToJson(DateRange range) {
        JSONObject json = null;
        if(range != null) {
            try {
                json = new JSONObject();
                json.put("begin", range.begin);
                json.put("end", range.end);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * Each bound defaults to 0 on its own, so {"begin":5} yields begin 5 and end 0. Nothing here
     * checks that begin is not after end.
     */
    public static DateRange dateRangeFromJson(JSONObject json) {
        DateRange range;
        if(json == null) {
            range = null;
        } else {
            range = new DateRange();
            range.begin = json.optLong("begin");
            range.end = json.optLong("end");
        }
        return range;
    }

    /**
     * Nests basic, range and imageSeq through their converters; a null image sequence leaves
     * "imageSeq" out, and bannerFromJson then reads it as null.
     */
    public static JSONObject bannerToJson(Banner banner) {
        JSONObject json = null;
        if(banner != null) {
            try {
                json = new JSONObject();
                json.put("basic", basicToJson(banner.basic));
                json.put("image", banner.image);
                json.put("range", dateRangeToJson(banner.range));
                json.put("displayCountdown", banner.displayCountdown);
                json.put("type", banner.type);
                json.put("imageSeq", imageSeqToJson(banner.imageSeq));
                json.put("playWay", banner.playWay);
                json.put("navBarColor", banner.navBarColor);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * Inverse of bannerToJson; displayCountdown, type, playWay and navBarColor default to 0 when
     * missing.
     */
    public static Banner bannerFromJson(JSONObject json) {
        Banner banner;
        if(json == null) {
            banner = null;
        } else {
            banner = new Banner();
            banner.basic = basicFromJson(json.optJSONObject("basic"));
            banner.image = json.optString("image");
            banner.range = dateRangeFromJson(json.optJSONObject("range"));
            banner.displayCountdown = json.optInt("displayCountdown");
            banner.type = json.optInt("type");
            banner.imageSeq = imageSeqFromJson(json.optJSONObject("imageSeq"));
            banner.playWay = json.optInt("playWay");
            banner.navBarColor = json.optInt("navBarColor");
        }
        return banner;
    }

    /**
     * Writes type, url, action and range; used nested inside apps, folders, coupons, entries and
     * pay codes.
     */
    public static JSONObject marketToJson(Market market) {
        JSONObject json = null;
        if(market != null) {
            try {
                json = new JSONObject();
                json.put("type", market.type);
                json.put("url", market.url);
                json.put("range", dateRangeToJson(market.range));
                json.put("action", market.action);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * type and action read as ints and default to 0; range is null when absent.
     */
    public static Market marketFromJson(JSONObject json) {
        Market market;
        if(json == null) {
            market = null;
        } else {
            market = new Market();
            market.type = json.optInt("type");
            market.url = json.optString("url");
            market.range = dateRangeFromJson(json.optJSONObject("range"));
            market.action = json.optInt("action");
        }
        return market;
    }

    /**
     * Writes the three image-sequence settings; the reader takes imageNum and interFrameTime as
     * ints and the zip reference as a string.
     */
    public static JSONObject imageSeqToJson(ImageSeq seq) {
        JSONObject json = null;
        if(seq != null) {
            try {
                json = new JSONObject();
                json.put("imageNum", seq.imageNum);
                json.put("dynamicImageZip", seq.dynamicImageZip);
                json.put("interFrameTime", seq.interFrameTime);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * A missing imageNum or interFrameTime reads as 0, so callers cannot tell an absent sequence
     * length from an explicit 0 once an ImageSeq exists.
     */
    public static ImageSeq imageSeqFromJson(JSONObject json) {
        ImageSeq seq;
        if(json == null) {
            seq = null;
        } else {
            seq = new ImageSeq();
            seq.imageNum = json.optInt("imageNum");
            seq.dynamicImageZip = json.optString("dynamicImageZip");
            seq.interFrameTime = json.optInt("interFrameTime");
        }
        return seq;
    }

    /**
     * Writes an App and its nested basic, market, text, imageSeq, imageSeqRange and redPoint;
     * appToJson is also how folderToJson, appServiceToJson and recommendAppToJson write their
     * apps.
     */
    public static JSONObject appToJson(App app) {
        JSONObject json = null;
        if(app != null) {
            try {
                json = new JSONObject();
                json.put("basic", basicToJson(app.basic));
                json.put("image", app.image);
                json.put("market", marketToJson(app.market));
                // A Text is written only if it has a non-empty desc, so a Text holding only a
                // range is dropped: writing text {desc:"", range:{1,2}} and reading back gives
                // app.text null.
                if(app.text != null && !TextUtils.isEmpty(app.text.desc)) {
                    json.put("text", textToJson(app.text));
                }

                json.put("appid", app.appid);
                json.put("type", app.type);
                json.put("imageSeq", imageSeqToJson(app.imageSeq));
                json.put("interPlayTime", app.interPlayTime);
                json.put("imageSeqRange", dateRangeToJson(app.imageSeqRange));
                json.put("carryLBS", app.carryLBS);
                json.put("redPoint", redPointToJson(app.redPoint));
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * Inverse of appToJson. appid is read with optLong so ids beyond the int range survive, while
     * type, interPlayTime and carryLBS read as ints defaulting to 0.
     */
    public static App appFromJson(JSONObject json) {
        App app;
        if(json == null) {
            app = null;
        } else {
            app = new App();
            app.basic = basicFromJson(json.optJSONObject("basic"));
            app.image = json.optString("image");
            app.market = marketFromJson(json.optJSONObject("market"));
            app.text = textFromJson(json.optJSONObject("text"));
            app.appid = json.optLong("appid");
            app.type = json.optInt("type");
            app.imageSeq = imageSeqFromJson(json.optJSONObject("imageSeq"));
            app.interPlayTime = json.optInt("interPlayTime");
            app.imageSeqRange = dateRangeFromJson(json.optJSONObject("imageSeqRange"));
            app.carryLBS = json.optInt("carryLBS");
            app.redPoint = redPointFromJson(json.optJSONObject("redPoint"));
        }
        return app;
    }

    /**
     * Writes the folder's own fields plus its apps. Each app goes through appToJson, so the same
     * text rule and null-dropping apply to the nested apps.
     */
    public static JSONObject folderToJson(Folder folder) {
        JSONObject json = null;
        if(folder != null) {
            try {
                json = new JSONObject();
                json.put("basic", basicToJson(folder.basic));
                json.put("image", folder.image);
                json.put("market", marketToJson(folder.market));
                if(folder.text != null && !TextUtils.isEmpty(folder.text.desc)) {
                    json.put("text", textToJson(folder.text));
                }

                // The array is built before deciding whether to attach it, because the apps that
                // convert to null are left out of it.
                JSONArray appArray = new JSONArray();
                if(folder.vecApp != null) {
                    for(int i = 0; i < folder.vecApp.size(); ++i) {
                        JSONObject appJson = appToJson(folder.vecApp.get(i));
                        // A null list element makes appToJson return null, and it is skipped here,
                        // so the written array can be shorter than vecApp.
                        if(appJson != null) {
                            appArray.put(appJson);
                        }
                    }
                }

                // An empty result, whether from a null list, an empty list or all-null elements,
                // leaves "vecApp" out entirely. On reading, folderFromJson then leaves vecApp as a
                // new Folder has it.
                if(appArray.length() > 0) {
                    json.put("vecApp", appArray);
                }

                json.put("type", folder.type);
                json.put("imageSeq", imageSeqToJson(folder.imageSeq));
                json.put("interPlayTime", folder.interPlayTime);
                json.put("imageSeqRange", dateRangeToJson(folder.imageSeqRange));
                json.put("redPoint", redPointToJson(folder.redPoint));
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * Inverse of folderToJson; the nested apps go through appFromJson.
     */
    public static Folder folderFromJson(JSONObject json) {
        Folder folder;
        if(json == null) {
            folder = null;
        } else {
            folder = new Folder();
            folder.basic = basicFromJson(json.optJSONObject("basic"));
            folder.image = json.optString("image");
            folder.market = marketFromJson(json.optJSONObject("market"));
            folder.text = textFromJson(json.optJSONObject("text"));
            JSONArray appArray = json.optJSONArray("vecApp");
            // The list is created only for a non-empty array, so {"vecApp":[]} and a missing key
            // both leave vecApp untouched.
            if(appArray != null && appArray.length() > 0) {
                folder.vecApp = new ArrayList();

                for(int i = 0; i < appArray.length(); ++i) {
                    // Elements that are not objects give null from optJSONObject and then from
                    // appFromJson, and are skipped. For example, [{...}, 5, {...}] yields two
                    // apps.
                    App app = appFromJson(appArray.optJSONObject(i));
                    if(app != null) {
                        folder.vecApp.add(app);
                    }
                }
            }

            folder.type = json.optInt("type");
            folder.imageSeq = imageSeqFromJson(json.optJSONObject("imageSeq"));
            folder.interPlayTime = json.optInt("interPlayTime");
            folder.imageSeqRange = dateRangeFromJson(json.optJSONObject("imageSeqRange"));
            folder.redPoint = redPointFromJson(json.optJSONObject("redPoint"));
        }
        return folder;
    }

    /**
     * Writes both app and folder whatever type says; whichever of the two is null is simply left
     * out of the result.
     */
    public static JSONObject appServiceToJson(AppService service) {
        JSONObject json = null;
        if(service != null) {
            try {
                json = new JSONObject();
                json.put("type", service.type);
                json.put("app", appToJson(service.app));
                json.put("folder", folderToJson(service.folder));
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * Reads type, app and folder independently. A caller choosing between app and folder by type
     * may find the chosen one null if its key was absent.
     */
    public static AppService appServiceFromJson(JSONObject json) {
        AppService service;
        if(json == null) {
            service = null;
        } else {
            service = new AppService();
            service.type = json.optInt("type");
            service.app = appFromJson(json.optJSONObject("app"));
            service.folder = folderFromJson(json.optJSONObject("folder"));
        }
        return service;
    }

    /**
     * Writes a red point's id and its active range.
     */
    public static JSONObject redPointToJson(RedPoint point) {
        JSONObject json = null;
        if(point != null) {
            try {
                json = new JSONObject();
                json.put("id", point.id);
                json.put("range", dateRangeToJson(point.range));
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * id reads as 0 and range as null when they are absent.
     */
    public static RedPoint redPointFromJson(JSONObject json) {
        RedPoint point;
        if(json == null) {
            point = null;
        } else {
            point = new RedPoint();
            point.id = json.optInt("id");
            point.range = dateRangeFromJson(json.optJSONObject("range"));
        }
        return point;
    }

    /**
     * Wraps one app with its position; the app is written through appToJson.
     */
    public static JSONObject recommendAppToJson(RecommendApp recommendApp) {
        JSONObject json = null;
        if(recommendApp != null) {
            try {
                json = new JSONObject();
                json.put("app", appToJson(recommendApp.app));
                json.put("position", recommendApp.position);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * position defaults to 0, and app is null when "app" is missing or not an object.
     */
    public static RecommendApp recommendAppFromJson(JSONObject json) {
        RecommendApp recommendApp;
        if(json == null) {
            recommendApp = null;
        } else {
            recommendApp = new RecommendApp();
            recommendApp.app = appFromJson(json.optJSONObject("app"));
            recommendApp.position = json.optInt("position");
        }
        return recommendApp;
    }

    /**
     * Unlike the app, folder and entry writers, this writes text through textToJson with no
     * non-empty desc check, so a coupon's Text with an empty desc is kept.
     */
    public static JSONObject couponToJson(Coupon coupon) {
        JSONObject json = null;
        if(coupon != null) {
            try {
                json = new JSONObject();
                json.put("url", coupon.url);
                json.put("market", marketToJson(coupon.market));
                json.put("text", textToJson(coupon.text));
                json.put("redPoint", redPointToJson(coupon.redPoint));
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * Inverse of couponToJson; each nested part is null when its key is absent.
     */
    public static Coupon couponFromJson(JSONObject json) {
        Coupon coupon;
        if(json == null) {
            coupon = null;
        } else {
            coupon = new Coupon();
            coupon.url = json.optString("url");
            coupon.market = marketFromJson(json.optJSONObject("market"));
            coupon.text = textFromJson(json.optJSONObject("text"));
            coupon.redPoint = redPointFromJson(json.optJSONObject("redPoint"));
        }
        return coupon;
    }

    /**
     * Writes the pull animation, including three picture lists. Each list is filtered and attached
     * by the same steps, and a list that ends up empty is left out.
     */
    public static JSONObject pullAnimationToJson(PullAnimation animation) {
        JSONObject json = null;
        if(animation != null) {
            try {
                json = new JSONObject();
                json.put("basic", basicToJson(animation.basic));
                json.put("range", dateRangeToJson(animation.range));
                json.put("bgPic", animation.bgPic);
                // i and pic are declared once and reused by all three loops; each loop resets i to
                // 0 before use.
                int i;
                String pic;
                if(animation.leftPics != null) {
                    JSONArray leftArray = new JSONArray();

                    for(i = 0; i < animation.leftPics.size(); ++i) {
                        pic = animation.leftPics.get(i);
                        // TextUtils.isEmpty is true for null and for "", so ["a", "", null, "b"]
                        // is written as ["a","b"].
                        if(!TextUtils.isEmpty(pic)) {
                            leftArray.put(pic);
                        }
                    }

                    // If every entry was empty, the key is omitted, and pullAnimationFromJson then
                    // leaves leftPics as a new PullAnimation has it rather than setting an empty
                    // list.
                    if(leftArray.length() > 0) {
                        json.put("leftPics", leftArray);
                    }
                }

                if(animation.rightPics != null) {
                    JSONArray rightArray = new JSONArray();

                    for(i = 0; i < animation.rightPics.size(); ++i) {
                        pic = animation.rightPics.get(i);
                        if(!TextUtils.isEmpty(pic)) {
                            rightArray.put(pic);
                        }
                    }

                    if(rightArray.length() > 0) {
                        json.put("rightPics", rightArray);
                    }
                }

                // lrDuration and endingDuration sit between the lists in write order only; JSON
                // key order does not affect reading.
                json.put("lrDuration", animation.lrDuration);
                if(animation.endingPics != null) {
                    JSONArray endingArray = new JSONArray();

                    for(i = 0; i < animation.endingPics.size(); ++i) {
                        pic = animation.endingPics.get(i);
                        if(!TextUtils.isEmpty(pic)) {
                            endingArray.put(pic);
                        }
                    }

                    if(endingArray.length() > 0) {
                        json.put("endingPics", endingArray);
                    }
                }

                json.put("endingDuration", animation.endingDuration);
                json.put("networkType", animation.networkType);
                json.put("penetrationSwtich", animation.penetrationSwtich);
                json.put("penetrationCloseWay", animation.penetrationCloseWay);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * Inverse of pullAnimationToJson. The same local array variable is reused for all three lists.
     */
    public static PullAnimation pullAnimationFromJson(JSONObject json) {
        PullAnimation animation;
        if(json == null) {
            animation = null;
        } else {
            animation = new PullAnimation();
            animation.basic = basicFromJson(json.optJSONObject("basic"));
            animation.range = dateRangeFromJson(json.optJSONObject("range"));
            animation.bgPic = json.optString("bgPic");
            JSONArray array = json.optJSONArray("leftPics");
            // Reading does no filtering: every array element is added through optString in its
            // original order, so non-string elements become strings instead of being dropped.
            if(array != null && array.length() > 0) {
                animation.leftPics = new ArrayList();

                for(int i = 0; i < array.length(); ++i) {
                    animation.leftPics.add(array.optString(i));
                }
            }

            array = json.optJSONArray("rightPics");
            if(array != null && array.length() > 0) {
                animation.rightPics = new ArrayList();

                for(int i = 0; i < array.length(); ++i) {
                    animation.rightPics.add(array.optString(i));
                }
            }

            // Durations are read with optLong and default to 0 when missing.
            animation.lrDuration = json.optLong("lrDuration");
            array = json.optJSONArray("endingPics");
            if(array != null && array.length() > 0) {
                animation.endingPics = new ArrayList();

                for(int i = 0; i < array.length(); ++i) {
                    animation.endingPics.add(array.optString(i));
                }
            }

            animation.endingDuration = json.optLong("endingDuration");
            animation.networkType = json.optString("networkType");
            animation.penetrationSwtich = json.optInt("penetrationSwtich");
            animation.penetrationCloseWay = json.optInt("penetrationCloseWay");
        }
        return animation;
    }

    /**
     * Builds an H5Info from its basic, range, text and red point plus bussType, with the same
     * null-for-missing rule for nested objects and 0 for a missing bussType.
     */
    public static H5Info h5InfoFromJson(JSONObject json) {
        H5Info info;
        if(json == null) {
            info = null;
        } else {
            info = new H5Info();
            info.basic = basicFromJson(json.optJSONObject("basic"));
            info.range = dateRangeFromJson(json.optJSONObject("range"));
            info.text = textFromJson(json.optJSONObject("text"));
            info.bussType = json.optInt("bussType");
            info.redPoint = redPointFromJson(json.optJSONObject("redPoint"));
        }
        return info;
    }

    /**
     * Writes an entry. Text follows the same non-empty desc rule as appToJson, and the other
     * nested objects are dropped when null.
     */
    public static JSONObject entryToJson(Entry entry) {
        JSONObject json = null;
        if(entry != null) {
            try {
                json = new JSONObject();
                json.put("url", entry.url);
                if(entry.text != null && !TextUtils.isEmpty(entry.text.desc)) {
                    json.put("text", textToJson(entry.text));
                }

                json.put("type", entry.type);
                json.put("market", marketToJson(entry.market));
                json.put("iconUrl", entry.iconUrl);
                json.put("entryName", entry.entryName);
                json.put("redPoint", redPointToJson(entry.redPoint));
                json.put("iconSmallUrl", entry.iconSmallUrl);
                json.put("PV", entry.PV);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

        }
        return json;
    }

    /**
     * Inverse of entryToJson. PV and the icon URLs are read as strings, type as an int defaulting
     * to 0.
     */
    public static Entry entryFromJson(JSONObject json) {
        Entry entry;
        if(json == null) {
            entry = null;
        } else {
            entry = new Entry();
            entry.url = json.optString("url");
            entry.text = textFromJson(json.optJSONObject("text"));
            entry.type = json.optInt("type");
            entry.market = marketFromJson(json.optJSONObject("market"));
            entry.iconUrl = json.optString("iconUrl");
            entry.entryName = json.optString("entryName");
            entry.redPoint = redPointFromJson(json.optJSONObject("redPoint"));
            entry.iconSmallUrl = json.optString("iconSmallUrl");
            entry.PV = json.optString("PV");
        }
        return entry;
    }

    /**
     * Differs from the other writers: the object is created before the try and is not reset in the
     * catch, and any Exception is caught, so a failure in one put returns a partially filled
     * object rather than null.
     */
    public static JSONObject payCodeToJson(PayCode code) {
        JSONObject json;
        if(code == null) {
            json = null;
        } else {
            json = new JSONObject();

            try {
                json.put("text", textToJson(code.text));
                json.put("market", marketToJson(code.market));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Unlike the other readers, this one uses getJSONObject for market, which throws when the key
     * is missing or holds a non-object. The exception is caught, so a non-null PayCode is still
     * returned.
     */
    public static PayCode payCodeFromJson(JSONObject json) {
        PayCode code;
        if(json == null) {
            code = null;
        } else {
            code = new PayCode();

            try {
                // A missing "text" leaves text null, and market is still read.
                code.text = textFromJson(json.optJSONObject("text"));
                // When "market" is missing, getJSONObject throws after text has already been set,
                // so the returned PayCode has text filled and market null.
                code.market = marketFromJson(json.getJSONObject("market"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return code;
    }

    /**
     * Reads a StrItem: seq as an int defaulting to 0, content and color as strings. Here color is
     * kept as a string, unlike the int colors read in popVideoInfoFromJson.
     */
    public static StrItem strItemFromJson(JSONObject json) {
        StrItem item;
        if(json == null) {
            item = null;
        } else {
            item = new StrItem();
            item.seq = json.optInt("seq");
            item.content = json.optString("content");
            item.color = json.optString("color");
        }
        return item;
    }
}
