/*
 * Handles a tap on one web entry of the personal info screen, debounced through the activity's
 * last refresh time. Business type 5 opens the pattern lock setting; any other type opens the
 * entry's URL. The entry's PV tag is then reported. For a menu item, it hides the activity's red
 * touch and removes the stored red touch info. For a non-menu item that has a dot, it removes the
 * dot view and records in shared preferences, per account and dot id, that the dot is no longer
 * valid.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.dorrario.activity.QvipPayPersonalInfoActivity;
import com.dorrario.protocol.Wallet.Public.H5Info;
import com.tencent.mobileqq.widget.FormSimpleItem;

public class H5MenuClickListener implements View.OnClickListener {

    final QvipPayPersonalInfoActivity activity;
    final H5Info info;
    final boolean isMenuItem;
    final boolean hasRedDot;
    final FormSimpleItem item;

    public H5MenuClickListener(QvipPayPersonalInfoActivity activity, H5Info info, boolean isMenuItem,
            boolean hasRedDot, FormSimpleItem item) {
        this.activity = activity;
        this.info = info;
        this.isMenuItem = isMenuItem;
        this.hasRedDot = hasRedDot;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Ignore clicks that follow the previous one too quickly
        if (com.dorrario.utils.DorraRioUtils.isClickAllowed(QvipPayPersonalInfoActivity.getLastRefreshTime(activity), now)) {
            // Only accepted taps move the timestamp, so rapid repeat taps stay blocked relative to
            // the last handled one.
            QvipPayPersonalInfoActivity.setLastRefreshTime(activity, now);
            if (info.bussType == 5) {
                activity.openPatternLockSetting();
            } else {
                com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(activity, info.basic.url);
            }
            com.dorrario.utils.DorraRioUtils.reportClickEvent("", info.basic.PV, "wallet", 0, 0, "", "", "", "");
            if (isMenuItem) {
                if (QvipPayPersonalInfoActivity.getRedTouch(activity) != null) {
                    QvipPayPersonalInfoActivity.getRedTouch(activity).hide();
                }
                RedTouchManager.removeRedTouchInfo("100007.100009.100010");
            }
            if (!isMenuItem && hasRedDot) {
                ImageView redDot = (ImageView) item.findViewById(activity.menuItemViewId);
                if (redDot != null) {
                    item.removeView(redDot);
                }
                String uin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
                // The key joins the uin and the red point id with no separator; for example, uin
                // 123 and id 45 give is_person_redpoint_valid_12345. commit writes synchronously
                // before returning.
                activity.getPrefs().edit().putBoolean("is_person_redpoint_valid_" + uin + info.redPoint.id, false).commit();
                // The entry id is turned into a string by joining it with an empty string.
                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "menureddot.click", "wallet", 0, 0, "" + info.basic.id, "", "", "");
            }
        }
    }
}
