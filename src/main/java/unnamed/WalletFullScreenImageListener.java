/*
 * Shows the wallet home screen's full-screen popup once its image has downloaded. It finds the
 * type-1 entry in the home data's vecWnd list and acts only if the download's tag matches that
 * entry's id and shouldShowPopup allows it. Before showing, it stores the show time and id under
 * "popfull_home_" keys for the current uin, so later shouldShowPopup checks can use them.
 */
package unnamed;

import Wallet.PopWndInfo;

import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.data.ImageDownloadManager;
import com.dorrario.dialog.DorraRioFullScreenDialog;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.utils.RecommendUtils;

public class WalletFullScreenImageListener extends ImageDownloadManager.ImageDownloadListener {
    final QvipPayWalletActivity activity;

    public WalletFullScreenImageListener(QvipPayWalletActivity qvipPayWalletActivity) {
        this.activity = qvipPayWalletActivity;
    }

    @Override
    public void onDownloadComplete(boolean success, String url, String filePath, Object tag) {
        if (success && !this.activity.isFinishing() && QvipPayWalletActivity.getHomeData(this.activity) != null) {
            // The tag must be an Integer holding the popup id, or this cast throws
            // ClassCastException.
            int intValue = ((Integer) tag).intValue();
            // Returns null when there is no type-1 entry, and then nothing is shown.
            PopWndInfo popWndInfo = RecommendUtils.findPopupByType(QvipPayWalletActivity.getHomeData(this.activity).vecWnd, 1);
            if (popWndInfo != null && popWndInfo.id == intValue && RecommendUtils.shouldShowPopup(popWndInfo, this.activity.preferences, "popfull_home_")) {
                if (this.activity.preferences != null) {
                    // Remember when and which popup was shown for this account
                    String uin = DorraRioUtils.getConfig().uin;
                    this.activity.preferences.edit().putLong(RecommendUtils.getShowTimeKey("popfull_home_", uin), System.currentTimeMillis()).putLong(RecommendUtils.getShowIdKey("popfull_home_", uin), intValue).commit();
                }
                DorraRioFullScreenDialog dorraRioFullScreenDialog = new DorraRioFullScreenDialog(this.activity, QvipPayWalletActivity.getRealApplication(this.activity), filePath, popWndInfo.url);
                // Passes the popup id and the value 1, where the personal-info listener passes 2.
                dorraRioFullScreenDialog.setPopupInfo(intValue, 1);
                dorraRioFullScreenDialog.show();
            }
        }
    }
}
