/*
 * Reacts to a choice in the ad feedback popup. Item 0, the only item AdMenuClickListener adds,
 * hides the banner and reports the feedback click. It then preloads the negative-feedback URL that
 * AdImageCallback stored in the activity's pendingPayUrl.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class AdFeedbackMenuListener implements PopupMenuListener {
    final AdMenuClickListener owner;

    AdFeedbackMenuListener(AdMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onMenuItemSelected(PopupMenuItem menuItem) {
        switch (menuItem.id) {
            case 0:
                this.owner.owner.parentCallback.activity.bannerLayout.setVisibility(View.GONE);
                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.GDTadfeedback.click", "wallet", 0, 0, "", "", "", "");
                if (!TextUtils.isEmpty(this.owner.owner.parentCallback.activity.pendingPayUrl)) {
                    // Puts 2001 in place of the __ACT_TYPE__ placeholder, so "a=__ACT_TYPE__"
                    // becomes "a=2001". An empty or missing URL skips the replacement.
                    this.owner.owner.parentCallback.activity.pendingPayUrl = this.owner.owner.parentCallback.activity.pendingPayUrl.replace("__ACT_TYPE__", 2001 + "");
                }

                this.owner.owner.parentCallback.activity.preloadUrl(this.owner.owner.parentCallback.activity.pendingPayUrl);
            default:
                break;
        }
    }
}
