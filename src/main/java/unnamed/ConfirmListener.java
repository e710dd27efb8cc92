/*
 * Refreshes the bank list activity's status bar when the tips callback completes; it keeps no
 * state beyond the activity it acts on.
 */
package unnamed;

import com.dorrario.activity.QvipPayBankListActivity;

public class ConfirmListener implements TipsCallback {

    final QvipPayBankListActivity activity;

    public ConfirmListener(QvipPayBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        QvipPayBankListActivity.refreshStatusBar(activity);
    }
}
