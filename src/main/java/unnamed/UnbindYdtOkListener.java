/*
 * Handles OK on the unbind confirmation for an isYDTCard card: it reports the confirm click and
 * dismisses the dialog. The parent menu listener it holds is not read.
 */
package unnamed;

import android.content.DialogInterface;

class UnbindYdtOkListener implements DialogInterface.OnClickListener {
    final BankCardMenuListener parent;

    UnbindYdtOkListener(final BankCardMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "unbind.ydt.ok", "110", 0, 0, "", "", "", "");
        dialog.dismiss();
    }
}
