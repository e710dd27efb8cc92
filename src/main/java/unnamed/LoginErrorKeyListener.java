/*
 * Key listener for the login error dialog that flushes PayBuyController's report on every key
 * event, with no key filter, and returns false, leaving the key unconsumed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LoginErrorKeyListener implements DialogInterface.OnKeyListener {
    LoginErrorKeyListener(LoginManager loginManager) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        PayBuyController.flushReport();
        return false;
    }
}
