/*
 * Passes a downloaded item to the activity's image handler, using the activity's market image as
 * the target view; the handler's result is ignored.
 */
package unnamed;

import com.dorrario.activity.QvipPayAccountActivity;

public class AccountIconCallback extends ItemCallback {
    final QvipPayAccountActivity activity;

    public AccountIconCallback(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItem(MainPageItem item) {
        activity.onImageDownloaded(QvipPayAccountActivity.getMarketImage(activity), item);
    }
}
