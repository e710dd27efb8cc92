package unnamed;

import android.content.DialogInterface;

import app.pay.MemberInfo;

/** "Open directly" in the upgrade offer: opens the service at its own level, without upgrading. */
final class DirectOpenListener implements DialogInterface.OnClickListener {
    final PayBuyController controller;

    DirectOpenListener(PayBuyController controller) {
        this.controller = controller;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MemberInfo.getInstance().setRenewFlag("0");
        controller.launchPayFlow();
    }
}
