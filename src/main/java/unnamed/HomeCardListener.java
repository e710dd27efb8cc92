/*
 * Shows each ad item delivered to it on the home activity's account corner icon, the same way
 * HomeBannerListener uses the entry-2 corner icon.
 */
package unnamed;

import com.dorrario.activity.DorraRioHomeActivity;

public class HomeCardListener extends AdItemCallback {
    final DorraRioHomeActivity activity;

    public HomeCardListener(DorraRioHomeActivity dorraRioHomeActivity) {
        this.activity = dorraRioHomeActivity;
    }

    @Override
    public void onItem(AdItem item) {
        this.activity.showAdImage(DorraRioHomeActivity.getAccountCornerIcon(this.activity), item);
    }
}
