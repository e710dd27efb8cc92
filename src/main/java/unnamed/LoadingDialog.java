/*
 * Shows a progress dialog with a custom layout. Its back key behavior is controlled by
 * backCancelable, and the dialog is never cancelable in any other way.
 */
package unnamed;

import com.dorrario.qres.MR;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;


public final class LoadingDialog extends ProgressDialog {
    /**
     * Defaults to true, so back cancels the dialog unless setBackCancelable(false) is called.
     */
    private boolean backCancelable = true;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MR.layout.aa);
        // This turns off the default cancel paths; back is then handled only by onKeyDown.
        setCancelable(false);
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With backCancelable set the dialog cancels; otherwise the key is
        // consumed and the dialog stays open.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.backCancelable) {
            cancel();
            return false;
        }
        return true;
    }

    public void setBackCancelable(boolean backCancelable) {
        this.backCancelable = backCancelable;
    }
}
