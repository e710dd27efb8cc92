/*
 * Turns a TianShu ads response into banner fields. parse indexes the response entries by key,
 * takes the first ad item under key 176, and collects its non-empty string args into a map. It
 * then reads title, jumpUrl, image and navBarColor from that map. It returns null when the call
 * failed, the response or the ad list is missing, or the ad has no image, so callers treat null as
 * no banner.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import cooperation.vip.pb.TianShuAccess;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BannerInfo {
    /**
     * Kept so that reportBannerEvent can read the ad id and trace info.
     */
    TianShuAccess.AdItem adItem;
    String imageUrl;
    String jumpUrl;
    /**
     * Color from the ad, or the theme default resource color when the ad gives none or the value
     * fails to parse.
     */
    int navBarColor;
    String title;

    public static BannerInfo parse(boolean isSuccess, TianShuAccess.GetAdsRsp getAdsRsp, Activity activity, boolean isNightMode) {
        BannerInfo bannerInfo = null;
        if (isSuccess && getAdsRsp != null) {
            List mapAds = getAdsRsp.mapAds.has() ? (List) getAdsRsp.mapAds.get() : null;
            if (mapAds != null) {
                Map adMap = new HashMap();
                for (TianShuAccess.RspEntry entry : (List<TianShuAccess.RspEntry>) mapAds) {
                    // Entries without a key are skipped; a later entry with a duplicate key
                    // replaces the earlier one.
                    if (!(entry == null || !entry.key.has())) {
                        adMap.put(entry.key.get(), entry);
                    }
                }
                TianShuAccess.RspEntry dorrarioAdEntry = (TianShuAccess.RspEntry) adMap.get(Integer.valueOf(176));
                // Any gap on the way to the first ad item's arg list means no banner.
                if (dorrarioAdEntry == null || dorrarioAdEntry.value == null || dorrarioAdEntry.value.lst.get().isEmpty() || dorrarioAdEntry.value.lst.get(0) == null || dorrarioAdEntry.value.lst.get(0).argList == null || dorrarioAdEntry.value.lst.get(0).argList.get() == null) {
                    return null;
                }
                List argList = dorrarioAdEntry.value.lst.get(0).argList.get();
                Map argsMap = new HashMap();
                Iterator it = argList.iterator();
                while (it.hasNext()) {
                    TianShuAccess.MapEntry mapEntry = (TianShuAccess.MapEntry) it.next();
                    String key = mapEntry.key.get();
                    String value = mapEntry.value.get();
                    // Args with an empty key or value are dropped, so a missing or empty arg reads
                    // back as null.
                    if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                        argsMap.put(key, value);
                    }
                }
                BannerInfo bannerInfo2 = new BannerInfo();
                bannerInfo2.title = (String) argsMap.get("title");
                bannerInfo2.jumpUrl = (String) argsMap.get("jumpUrl");
                bannerInfo2.imageUrl = (String) argsMap.get("image");
                // The default is set first, so a missing or bad navBarColor leaves the theme
                // color.
                bannerInfo2.navBarColor = activity.getResources().getColor(isNightMode ? 2131559348 : 2131558663);
                try {
                    String colorStr = (String) argsMap.get("navBarColor");
                    if (!TextUtils.isEmpty(colorStr)) {
                        // Accepts values with or without the leading hash, e.g. "336699" becomes
                        // "#336699" before parsing.
                        if (!colorStr.startsWith("#")) {
                            colorStr = "#" + colorStr;
                        }
                        bannerInfo2.navBarColor = Color.parseColor(colorStr);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                bannerInfo2.adItem = dorrarioAdEntry.value.lst.get(0);
                // Only a banner with an image URL is returned; otherwise the initial null is
                // returned.
                if (!TextUtils.isEmpty(bannerInfo2.imageUrl)) {
                    bannerInfo = bannerInfo2;
                }
                return bannerInfo;
            }
        }
        return null;
    }
}
