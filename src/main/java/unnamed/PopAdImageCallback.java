/*
 * Receives the loaded ad image for a PopAdDialog and shows the dialog only when the image loaded,
 * the dialog's activity is still alive and the item's tag equals the dialog's current basic.id. In
 * every other case the item is recycled.
 */
package unnamed;

import com.dorrario.view.SafeBitmapDrawable;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

class PopAdImageCallback extends ItemCallback {
    final PopAdDialog dialog;

    PopAdImageCallback(PopAdDialog popAdDialog) {
        super();
        this.dialog = popAdDialog;
    }

    @Override
    public void onItem(MainPageItem item) {
        if (item == null || !item.loaded) {
            if (item != null) {
                item.recycle();
            }
        } else if (this.dialog.activity == null || this.dialog.activity.isFinishing()) {
            item.recycle();
        } else {
            if (item.loaded && item.icon != null && this.dialog.info != null) {
                int bannerId = ((Integer) item.tag).intValue();
                // The tag is the id that loadAdImage stored, so an item tagged 42 is shown only
                // while info.basic.id is 42, and an image from an earlier, different load is
                // recycled.
                if (!(this.dialog.info == null || this.dialog.info.basic == null || this.dialog.info.basic.id != bannerId)) {
                    SafeBitmapDrawable icon = new SafeBitmapDrawable(this.dialog.activity.getResources(), item.icon);
                    this.dialog.adImageView.setImageDrawable(icon);
                    this.dialog.show();
                    // Stores the show time and id under popad_home_, the prefix HomePopManager
                    // passes to PopupHelper.shouldShowWndPop for ads.
                    if (this.dialog.preferences != null) {
                        String account = com.dorrario.utils.DorraRioUtils.getAccountInfo().uin;
                        this.dialog.preferences.edit().putLong(PopupHelper.buildTimeKey("popad_home_", account, this.dialog.info.basic.id), NetConnInfoCenter.getServerTime()).putLong(PopupHelper.buildIdKey("popad_home_", account, (long) this.dialog.info.basic.id), (long) this.dialog.info.basic.id).commit();
                    }
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.popup.show", "wallet", 0, 0, "" + this.dialog.info.basic.id, "", "", "");
                    VACDReportUtil.report("" + this.dialog.info.basic.id, "qqwallet", "popShowReport", null, null, 0, null);
                    return;
                }
            }
            item.recycle();
        }
    }
}
