/*
 * Shows the wallet home screen's pop-ad dialog once its image has downloaded. It acts only when
 * the download succeeded, the home data has a popupWindow whose id matches the tag, and
 * shouldShowPopup allows it. It then stores the show time and id under "popad_home_" keys for the
 * current uin, shows the dialog and reports a "layershow" event with the id.
 */
package unnamed;

import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.data.ImageDownloadManager;
import com.dorrario.dialog.DorraRioPopAdDialog;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.utils.RecommendUtils;

public class WalletPopAdImageListener extends ImageDownloadManager.ImageDownloadListener {
    final QvipPayWalletActivity activity;

    public WalletPopAdImageListener(QvipPayWalletActivity qvipPayWalletActivity) {
        this.activity = qvipPayWalletActivity;
    }

    @Override
    public void onDownloadComplete(boolean success, String url, String filePath, Object tag) {
        if (!this.activity.isFinishing()) {
            // The cast runs before the success flag is checked, so the tag must be an Integer even
            // when the download failed.
            int intValue = ((Integer) tag).intValue();
            // A missing home data or popupWindow, or an id from an older popup, ends the call
            // without showing anything.
            if (success && QvipPayWalletActivity.getHomeData(this.activity) != null && QvipPayWalletActivity.getHomeData(this.activity).popupWindow != null && QvipPayWalletActivity.getHomeData(this.activity).popupWindow.id == intValue && RecommendUtils.shouldShowPopup(QvipPayWalletActivity.getHomeData(this.activity).popupWindow, this.activity.preferences, "popad_home_")) {
                if (this.activity.preferences != null) {
                    // Remember when and which popup was shown for this account
                    String uin = DorraRioUtils.getConfig().uin;
                    this.activity.preferences.edit().putLong(RecommendUtils.getShowTimeKey("popad_home_", uin), System.currentTimeMillis()).putLong(RecommendUtils.getShowIdKey("popad_home_", uin), intValue).commit();
                }
                // The dialog is given the value 0, the downloaded file, the popup's url and its
                // id.
                new DorraRioPopAdDialog(this.activity, 0, QvipPayWalletActivity.getRealApplication(this.activity), filePath, QvipPayWalletActivity.getHomeData(this.activity).popupWindow.url, intValue).show();
                DorraRioUtils.reportClickEvent("", "layershow", "wallet", 0, 0, intValue + "", "", "", "");
            }
        }
    }
}
