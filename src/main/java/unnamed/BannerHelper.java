/*
 * Holds the rules the banner manager applies to banners. They cover where a banner's image file
 * lives under the app's files directory, whether a banner can be shown now, and whether a fetched
 * list differs from the old one. They also check whether decoded bitmaps and drawables are usable,
 * and size and format a countdown. The only state is the context and manager given at
 * construction; methods that need the context fall back to null, false or zero when it is null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dorrario.data.BannerManager;
import com.dorrario.protocol.Wallet.Public.Banner;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.util.DisplayUtil;

import java.io.File;
import java.util.List;

public class BannerHelper {
    private Context context;
    final BannerManager manager;

    public BannerHelper(BannerManager manager, Context context) {
        super();
        this.manager = manager;
        this.context = context;
    }

    public String getBannerFilePath(Banner banner) {
        String path = null;
        // Returns null when the banner, its image URL or the context is missing, or when building
        // the path throws; the file name is derived from the image URL.
        if(banner != null && !TextUtils.isEmpty(banner.image) && this.context != null) {
            try {
                path = new File(this.context.getFilesDir(), QWalletTools.getFileName(banner.image)).getAbsolutePath();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        return path;
    }

    public boolean isBannerFileExists(Banner banner) {
        boolean exists = false;
        // Checks the same location that getBannerFilePath builds; any exception counts as not
        // existing.
        if(banner != null && !TextUtils.isEmpty(banner.image) && this.context != null) {
            try {
                exists = new File(this.context.getFilesDir(), QWalletTools.getFileName(banner.image)).exists();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        return exists;
    }

    /**
     * Valid only with a time range that contains the current server time, and either type 0 with a
     * non-empty image URL or type 1 with a non-empty frames zip. For example, with range 100..200,
     * now at 150 and type 1 with no zip, the result is false.
     */
    public boolean isBannerValid(Banner banner) {
        boolean valid = false;
        if(banner == null) {
        }
        else {
            if(banner.range == null) {
                return valid;
            }

            // Server time is divided by 1000 to get seconds, matching the range bounds; both
            // bounds are inclusive.
            long now = NetConnInfoCenter.getServerTimeMillis() / 1000;
            if(now < banner.range.begin || now > banner.range.end) {
                return valid;
            }

            if(banner.type != 0 && banner.type != 1) {
                return valid;
            }

            if(banner.type == 0 && TextUtils.isEmpty(banner.image)) {
                return valid;
            }

            if(banner.type == 1 && (banner.imageSeq == null || TextUtils.isEmpty(banner.imageSeq.dynamicImageZip))) {
                return valid;
            }

            valid = true;
        }

        return valid;
    }

    /**
     * Gives false when either list is null and true when sizes differ. Otherwise it gives true at
     * the first position whose banners are unequal or null. Order matters, so the same banners
     * reordered count as changed.
     */
    public boolean isBannerListChanged(List oldList, List newList) {
        if(oldList == null || newList == null) {
            return false;
        }

        if(oldList.size() == newList.size()) {
            int i;
            for(i = 0; i < oldList.size(); ++i) {
                Banner oldBanner = (Banner)oldList.get(i);
                Banner newBanner = (Banner)newList.get(i);
                if(newBanner == null || oldBanner == null || !newBanner.equals(oldBanner)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    public boolean isBitmapValid(Bitmap bitmap) {
        boolean ret;
        if(bitmap == null) {
            ret = false;
        }
        else {
            // A recycled or zero-sized bitmap is rejected.
            if(bitmap.isRecycled() || bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
                ret = false;
            }
            else {
                ret = true;
            }
        }

        return ret;
    }

    public boolean areDrawablesValid(Drawable[] drawables) {
        boolean valid = false;
        // A null or empty array, or any null or invalid element, makes the whole sequence invalid.
        if(drawables == null || drawables.length == 0) {
            return valid;
        }

        Drawable[] drawableArr = drawables;
        int len = drawableArr.length;
        for(int idx = 0; idx < len; ++idx) {
            Drawable drawable = drawableArr[idx];
            if(drawable == null || !this.isDrawableValid(drawable)) {
                return valid;
            }
        }

        valid = true;
        return valid;
    }

    public boolean isDrawableValid(Drawable drawable) {
        boolean valid = false;
        if(drawable == null) {
            return valid;
        }

        // A bitmap drawable whose bitmap is recycled is invalid; any other drawable needs a
        // non-zero intrinsic height and width.
        if(drawable instanceof BitmapDrawable && ((BitmapDrawable)drawable).getBitmap().isRecycled()) {
        }
        else {
            if(drawable.getIntrinsicHeight() == 0) {
                return valid;
            }

            if(drawable.getIntrinsicWidth() == 0) {
                return valid;
            }

            valid = true;
        }

        return valid;
    }

    public boolean isCountdownShown(Banner banner) {
        boolean shown = false;
        // Shown only when the remaining time divided by 86400 is at most 9 and the banner asks for
        // a countdown. For example, 10 days and 5 hours left gives 10, so no countdown.
        if(banner != null && ((int)((banner.range.end - NetConnInfoCenter.getServerTime()) / 86400)) <= 9) {
            shown = banner.displayCountdown == 1;
        }

        return shown;
    }

    public int getCountdownTextSize(long countdownSeconds) {
        int textSize;
        int dp;
        // Under 86400 seconds the size is 89 dp, otherwise 109 dp, converted to pixels.
        if(countdownSeconds < 86400) {
            dp = 89;
        }
        else {
            dp = 109;
        }

        if(this.context != null) {
            textSize = DisplayUtil.dpToPx(this.context, dp);
            return textSize;
        }

        textSize = 0;
        return textSize;
    }

    public String formatCountdown(long countdownValue) {
        // Splits seconds into days, hours, minutes and seconds, and adds the day prefix only when
        // days is positive. For example, 90061 gives 1 day plus 01:01:01, while 3661 gives just
        // 01:01:01.
        Integer days = Integer.valueOf(((int)(countdownValue / 86400)));
        Integer hours = Integer.valueOf(((int)(countdownValue % 86400 / 3600)));
        Integer minutes = Integer.valueOf(((int)(countdownValue % 3600 / 60)));
        Integer seconds = Integer.valueOf(((int)(countdownValue % 60)));
        if(days.intValue() > 0) {
            return String.format("%d天 %02d:%02d:%02d", new Object[]{days, hours, minutes, seconds});
        }

        return String.format("%02d:%02d:%02d", new Object[]{hours, minutes, seconds});
    }
}
