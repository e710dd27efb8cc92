package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrario.data.PayPucAccManager;
import com.dorrario.protocol.Wallet.Public.App;
import com.dorrario.protocol.Wallet.Public.AppService;
import com.dorrario.protocol.Wallet.Public.Folder;
import com.dorrario.utils.DorraRioUtils;

import cooperation.qwallet.plugin.ipc.TickReq;

/**
 * Wallet helpers that go through the wallet's account (DorraRioUtils) and the host process.
 */
public class WalletHostUtils {

    /** Follows the public account uin for the user (tick 3 to the host) and saves it when it is the one offered. */
    public static void updateAccount(String uin) {
        if (uin == null) {
            return;
        }
        TickReq req = new TickReq();
        req.tickType = 3;
        req.pubAccUin = uin;
        DorraRioUtils.sendToMQQ(req);
        PayPucAccManager.PubAccItem item = PayPucAccManager.cachedAccount;
        if (item != null && String.valueOf(item.puin).equals(uin)) {
            item.isFollowed = true;
            PayPucAccManager.saveAccount(DorraRioUtils.getAccountInfo(), item);
        }
    }

    /** Puts the text on the label (the first TextView) of a button layout. */
    public static void setLabel(ViewGroup button, String text) {
        for (int i = 0; i < button.getChildCount(); i++) {
            if (button.getChildAt(i) instanceof TextView) {
                ((TextView) button.getChildAt(i)).setText(text);
                return;
            }
        }
    }

    /** The red point icon last loaded for an entry (by its index): a failed download falls back to it. */
    private static final SparseArray<String> redPointIcons = new SparseArray<>();

    public static void saveRedPointIcon(int index, String url) {
        redPointIcons.put(index, url);
    }

    public static String getRedPointIcon(int index) {
        return redPointIcons.get(index);
    }

    /** A filled rounded rectangle (corner radius in dp), with a border when strokeWidth (px) is above 0. */
    public static Drawable createRoundDrawable(Context context, float radiusDp, int color, float strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(ScreenUtils.dpToPx(context, radiusDp));
        if (strokeWidth > 0) {
            drawable.setStroke((int) strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * Whether the app's red point shows to the user: in its period and not yet tapped away (the
     * flag HomeRecommendPresenter clears on a tap). Taps on such apps and the apps shown with one
     * are reported.
     */
    public static boolean isAppShown(App app, SharedPreferences prefs) {
        if (app == null || app.basic == null) {
            return false;
        }
        return DorraRioUtils.isRedPointValid(prefs, "is_recommend_redpoint_valid_", DorraRioUtils.getAccountInfo().getUin(), app.basic.id, app.redPoint);
    }

    /**
     * The exposure report of an app cell: the app's id when the cell shows the app's red dot corner
     * (market type 6, in its period, not tapped away), else null.
     */
    public static String buildReportParams(View cell, App app) {
        if (cell == null || app == null || app.basic == null || app.market == null || app.market.type != 6
                || !DorraRioUtils.isInValidPeriod(app.market.range)) {
            return null;
        }
        String uin = DorraRioUtils.getAccountInfo().getUin();
        SharedPreferences prefs = DorraRioUtils.getPreferences(cell.getContext());
        return prefs.getBoolean("is_recommend_corner_valid_" + uin + app.basic.id, true) ? String.valueOf(app.basic.id) : null;
    }

    /** Reports the red dot corner of an app cell as shown ("newreddot.show"), once per account and app. */
    public static void reportExposure(View cell, String appId) {
        if (appId == null) {
            return;
        }
        String key = "is_recommend_corner_redpoint_report_" + DorraRioUtils.getAccountInfo().getUin() + appId;
        SharedPreferences prefs = DorraRioUtils.getPreferences(cell.getContext());
        if (!prefs.getBoolean(key, false)) {
            DorraRioUtils.reportClickEvent("", "newreddot.show", "wallet", 0, 0, appId, "", "", "");
            prefs.edit().putBoolean(key, true).commit();
        }
    }

    /** The item (AppService) a home cell stands for: its tag when that holds the app, else a new type 0 item of it. */
    public static AppService findAppItem(View cell, App app) {
        if (cell != null && cell.getTag() instanceof AppService && ((AppService) cell.getTag()).app == app) {
            return (AppService) cell.getTag();
        }
        AppService item = new AppService();
        item.type = 0;
        item.app = app;
        return item;
    }

    /** The same for a folder cell (type 1). */
    public static AppService findFolderItem(View cell, Folder folder) {
        if (cell != null && cell.getTag() instanceof AppService && ((AppService) cell.getTag()).folder == folder) {
            return (AppService) cell.getTag();
        }
        AppService item = new AppService();
        item.type = 1;
        item.folder = folder;
        return item;
    }

    /** Binds a home cell to its item: the cell's tag, which its click listener reads. */
    public static void setItemView(View cell, AppService item) {
        if (cell != null) {
            cell.setTag(item);
        }
    }
}
