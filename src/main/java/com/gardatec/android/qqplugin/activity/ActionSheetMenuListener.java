/*
 * Routes taps on the QR payment page's action sheet. It dismisses the sheet and shifts the tapped
 * index past the third entry when that entry does not apply. It then either restarts the page,
 * opens an instruction page, opens wear-pay authorisation, or asks the user to confirm stopping
 * the payment code.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;

import android.view.View;
import com.gardatec.android.qqplugin.control.ActionSheet;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

final class ActionSheetMenuListener
        implements ActionSheet.OnButtonClickListener
{
    QrcodePayActivity activity;

    ActionSheetMenuListener(QrcodePayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(int which)
    {
        // The sheet is dismissed before branching, so it closes for every index, including the
        // ones the default branch ignores.
        this.activity.actionSheet.dismiss();
        // Index 2 becomes 3 when the code layout is hidden or wear pay is not authorised. For
        // example, with the code hidden, a tap on index 2 reaches the stop confirmation. After the
        // first shift, the second check never sees 2.
        if ((activity.codeLayout.getVisibility() != View.VISIBLE) && (which == 2))
            which++;
        if ((!activity.isWearPayAuthorized()) && (which == 2))
            which++;
        switch (which)
        {
        default:
            return;
        case 0:
            Intent intent = new Intent(this.activity, QrcodePayActivity.class);
            intent.putExtra("view_state", 1);
            this.activity.startActivity(intent);
            this.activity.finish();
            return;
        case 1:
            this.activity.reportAction("barg");
            StringBuffer buffer = new StringBuffer("https://pay-help.example/mqq/pay/instruction.shtml?_wv=1027&_bid=2183");
            this.activity.showInstruction(buffer.toString());
            return;
        case 2:
            Intent authIntent = new Intent(this.activity.context, WearPayAuthActivity.class);
            this.activity.startActivity(authIntent);
            return;
        // Case 3 is empty and leaves the switch, so it reaches the stop confirmation below. Any
        // index outside 0 to 3 returns from the default branch.
        case 3:
        }
        this.activity.reportAction("stop");
        DialogFactory.createConfirmDialog(this.activity.context, null, "确定暂停使用付款码？", ResourceIds.getStringId(StringRes.code96), ResourceIds.getStringId(StringRes.code368), new StopConfirmListener(this), new StopCancelListener()).show();
    }
}
