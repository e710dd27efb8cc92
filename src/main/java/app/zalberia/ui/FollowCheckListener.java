/*
 * Reports every change of a follow checkbox as a detailed record tagged with the current buy type.
 * Checked is encoded as "value=1" and unchecked as "value=0".
 */
package app.zalberia.ui;

import android.widget.CompoundButton;

import com.pay.ui.common.APComponentFollow;

public final class FollowCheckListener implements CompoundButton.OnCheckedChangeListener {
    final APComponentFollow follow;

    public FollowCheckListener(APComponentFollow follow) {
        this.follow = follow;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PayReporter.getInstance().addDetailedRecord("sdk.publicaccount.follow", SdkConfig.getInstance().getBuyType(), null, null, "value=" + (isChecked ? 1 : 0));
    }
}
