/*
 * Shows each ad item delivered to it on the home activity's entry-2 corner icon, the same way
 * HomeCardListener uses the account corner icon.
 */
package unnamed;

import com.dorrario.activity.DorraRioHomeActivity;

public class HomeBannerListener extends AdItemCallback {
    final DorraRioHomeActivity activity;

    public HomeBannerListener(DorraRioHomeActivity dorraRioHomeActivity) {
        this.activity = dorraRioHomeActivity;
    }

    @Override
    public void onItem(AdItem item) {
        this.activity.showAdImage(DorraRioHomeActivity.getEntry2CornerIcon(this.activity), item);
    }
}
