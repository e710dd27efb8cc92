/*
 * Back-key handler that mirrors CancelDialogClickListener, except that it reports the code only
 * when ReportParams holds a non-empty signature.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.ui.common.APComponentFollow;

final class CancelDialogKeyListener implements DialogInterface.OnKeyListener {
    final DialogBuilder builder;
    final int code;
    
    CancelDialogKeyListener(DialogBuilder builder, int code) {
        this.builder = builder;
        this.code = code;
    }
    
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Acts on key release only, so one press submits once rather than on both the down and
            // up events.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                APComponentFollow follow = builder.getFollowView();
                if(follow != null){
                    follow.submitFollow();
                }
                if(ReportParams.getInstance().getSignature().length() != 0){
                    PayBuyController.reportCode(code, 0, 0);
                }
            }
        }
        // Never consumes the key, so the dialog's own back handling still cancels it.
        return false;
    }
}
