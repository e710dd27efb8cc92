/*
 * Shows a full-screen popup on the personal-info screen once the popup's image has downloaded. It
 * acts only when the download succeeded, the activity is still alive, and the download's tag
 * equals the id of the popup the activity holds now. Before showing, it stores the show time and
 * popup id in the activity's preferences, under keys built from the "popfull_user_" prefix and the
 * account uin. Then it reports a "layershow" event carrying that id.
 */
package unnamed;

import com.dorrario.activity.QvipPayPersonalInfoActivity;
import com.dorrario.data.ImageDownloadManager;
import com.dorrario.dialog.DorraRioFullScreenDialog;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.utils.RecommendUtils;

public class PersonalPopupImageListener extends ImageDownloadManager.ImageDownloadListener {
    final QvipPayPersonalInfoActivity activity;

    public PersonalPopupImageListener(QvipPayPersonalInfoActivity qvipPayPersonalInfoActivity) {
        this.activity = qvipPayPersonalInfoActivity;
    }

    @Override
    public void onDownloadComplete(boolean success, String url, String filePath, Object tag) {
        // The isFinishing check keeps the dialog from being attached to an activity that is going
        // away.
        if (success && !this.activity.isFinishing() && QvipPayPersonalInfoActivity.getPopupInfo(this.activity) != null) {
            // The tag must be an Integer holding the popup id; any other type makes this cast
            // throw ClassCastException.
            int intValue = ((Integer) tag).intValue();
            // Matching the id drops downloads that belong to a popup the activity has since
            // replaced.
            if (QvipPayPersonalInfoActivity.getPopupInfo(this.activity).id == intValue && RecommendUtils.shouldShowPopup(QvipPayPersonalInfoActivity.getPopupInfo(this.activity), this.activity.preferences, "popfull_user_")) {
                if (this.activity.preferences != null) {
                    // Remember when and which popup was shown for this account
                    String uin = DorraRioUtils.getConfig().uin;
                    this.activity.preferences.edit().putLong(RecommendUtils.getShowTimeKey("popfull_user_", uin), System.currentTimeMillis()).putLong(RecommendUtils.getShowIdKey("popfull_user_", uin), intValue).commit();
                }
                DorraRioFullScreenDialog dorraRioFullScreenDialog = new DorraRioFullScreenDialog(this.activity, filePath, QvipPayPersonalInfoActivity.getPopupInfo(this.activity).url);
                // Passes the popup id and the value 2; the wallet full-screen listener passes 1
                // here.
                dorraRioFullScreenDialog.setPopupInfo(intValue, 2);
                dorraRioFullScreenDialog.show();
                DorraRioUtils.reportClickEvent("", "layershow", "wallet", 0, 0, intValue + "", "", "", "");
            }
        }
    }
}
