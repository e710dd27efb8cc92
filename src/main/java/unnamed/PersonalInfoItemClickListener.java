/*
 * Handles a tap on one personal-info menu item. After a time-based click check, it opens the
 * item's target, reports a page view, and then clears the item's red point. The page that opens
 * depends on h5Info.bussType. The red-point cleanup that runs depends on the two flags given at
 * construction.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.dorrario.activity.QvipPayPersonalInfoActivity;
import com.dorrario.data.DataManager;
import com.dorrario.protocol.Wallet.Public.H5Info;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.activity.qqcard.QQCardActivity;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.widget.FormSimpleItem;

public class PersonalInfoItemClickListener implements View.OnClickListener {

    final QvipPayPersonalInfoActivity activity;

    final H5Info h5Info;
    final boolean showRedPoint;
    final boolean hasRedPoint;
    final FormSimpleItem menuItem;

    public PersonalInfoItemClickListener(QvipPayPersonalInfoActivity activity, H5Info h5Info, boolean showRedPoint, boolean hasRedPoint, FormSimpleItem item) {
        this.activity = activity;
        this.h5Info = h5Info;
        this.showRedPoint = showRedPoint;
        this.hasRedPoint = hasRedPoint;
        this.menuItem = item;
    }

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        // A tap that isValidClick rejects against the activity's last click time does nothing at
        // all, not even reporting; an accepted tap stores now as the new last click time.
        if (!DorraRioUtils.isValidClick(QvipPayPersonalInfoActivity.getLastClickTime(activity), now)) {
            return;
        }
        QvipPayPersonalInfoActivity.recordClickTime(activity, now);
        // bussType 3 starts QQCardActivity from the outer activity, 5 calls openBussPage, and any
        // other value opens h5Info.basic.url in a web view.
        if (h5Info.bussType == 3) {
            Intent intent = new Intent(activity.getOutActivity(), QQCardActivity.class);
            activity.getOutActivity().startActivity(intent);
        } else if (h5Info.bussType == 5) {
            activity.openBussPage();
        } else {
            DorraRioUtils.gotoWebViewFromURL((BasePluginActivity)activity, h5Info.basic.url);
        }

        DorraRioUtils.reportClickEvent("", h5Info.basic.PV, "wallet", 0, 0, "", "", "", "");

        // When showRedPoint is set, the personal-info manager is refreshed if one exists, and a
        // fixed red-touch entry is removed.
        if (showRedPoint) {
            if (QvipPayPersonalInfoActivity.getPersonalInfoManager(activity) != null) {
                QvipPayPersonalInfoActivity.getPersonalInfoManager(activity).refresh();
            }
            DataManager.removeRedTouchInfo("100007.100009.100010");
        }

        // A per-item red point is cleared by removing its view from the row and setting a
        // preference keyed by account and red point id to false; commit() writes it synchronously
        // before the click is reported.
        if (!showRedPoint && hasRedPoint) {
            ImageView redPoint = (ImageView) menuItem.findViewById(activity.redPointViewId);
            if (redPoint != null) {
                menuItem.removeView(redPoint);
            }

            String account = DorraRioUtils.getRuntime().getAccount();
            SharedPreferences prefs = activity.getPrefs();
            prefs.edit().putBoolean("is_person_redpoint_valid_" + account + h5Info.redPoint.id, false).commit();

            DorraRioUtils.reportClickEvent("", "menureddot.click", "wallet", 0, 0, "" + h5Info.basic.id, "", "", "");
        }
    }

}
