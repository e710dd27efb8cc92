package unnamed;

import android.content.DialogInterface;

import app.pay.MemberInfo;

/** "Upgrade now" in the upgrade offer: the pay flow runs as an upgrade (state 3). */
final class UpgradeListener implements DialogInterface.OnClickListener {
    final PayBuyController controller;

    UpgradeListener(PayBuyController controller) {
        this.controller = controller;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MemberInfo.getInstance().setState("3");
        controller.launchPayFlow();
    }
}
