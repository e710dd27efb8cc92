package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrario.data.PayPucAccManager;
import com.dorrario.utils.DorraRioUtils;

import cooperation.qwallet.plugin.ipc.TickReq;

/**
 * Wallet helpers that go through the wallet's account (DorraRioUtils) and the host process.
 */
public class WalletUtils2 {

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
}
