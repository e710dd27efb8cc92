/*
 * Button handler for the builder's dialogs: it submits the follow choice when the dialog has a
 * follow view, cancels the dialog, then reports the stored code.
 */
package unnamed;

import android.content.DialogInterface;

import com.pay.ui.common.APComponentFollow;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final DialogBuilder builder;
    final int code;
    
    CancelDialogClickListener(DialogBuilder builder, int code) {
        this.builder = builder;
        this.code = code;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        APComponentFollow follow = builder.getFollowView();
        if(follow != null){
            follow.submitFollow();
        }
        dialog.cancel();
        // Both trailing arguments are fixed at zero.
        PayBuyController.reportCode(code, 0, 0);
    }
}
