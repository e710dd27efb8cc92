/*
 * Button listener for an action sheet whose entries come from a list of (Integer, String) pairs. A
 * click first closes the activity's exit dialog. It then passes the chosen pair's two values to
 * executeMenuAction and dismisses the sheet.
 */
package com.dorrario.activity;

import android.util.Pair;
import android.view.View;

import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.ActionSheet;

import java.util.List;

class QvipPayAccountActivity$17 implements ActionSheet.OnButtonClickListener {
    final QvipPayAccountActivity this$0;
    final ActionSheet val$actionSheet;
    final List val$menuLabels;

    QvipPayAccountActivity$17(QvipPayAccountActivity this$0, List menuLabels, ActionSheet actionSheet) {
        this.this$0 = this$0;
        this.val$menuLabels = menuLabels;
        this.val$actionSheet = actionSheet;
    }

    public void OnClick(View view, int which) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGvLlayCqWKU7WLS2HKJ8tzSLe7CCVH2DIRJ3ORU+x5SGkTPcq7xLxv7hg36kII4w2vCyVZ7YT+CDA1tpVg6OD4Dek9CUA2W9D");
        // This runs before the index check, so even an out-of-range click closes the exit dialog.
        this.this$0.dismissExitDialog();
        // With 3 entries, which = 3 or which = -1 fails this check and does nothing more.
        if (which >= 0 && which < this.val$menuLabels.size()) {
            try {
                this.this$0.executeMenuAction((Integer) ((Pair) this.val$menuLabels.get(which)).first, (String) ((Pair) this.val$menuLabels.get(which)).second);
                // Dismiss runs only if executeMenuAction returned normally; if it throws, the
                // sheet stays open.
                this.val$actionSheet.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
