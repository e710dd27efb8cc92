package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.ui.channel.APHFPayActivity;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
	final APHFPayActivity activity;
	
	public DialogKeyListener(APHFPayActivity activity) {
		this.activity = activity;
	}

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyevent) {
        // Key code 4 with action 1 is the back key being released. It is only recorded, and
        // returning false lets the dialog handle it.
        if (keyCode == 4 && keyevent.getAction() == 1) {
            DataReportManager.getInstance().addRecord("sdk.hfpop.keyback", ((APHFPayActivity) this.activity).payType);
        }
        return false;
    }
}
