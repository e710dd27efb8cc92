/*
 * Copies the offer id from ReportParams to the clipboard, records the copy event with the amount
 * beforehand, and confirms with a toast.
 */
package unnamed;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.pay.ui.common.APInternalResultActivity;

public final class CopyOrderClickListener implements View.OnClickListener {
    final APInternalResultActivity activity;
    
    public CopyOrderClickListener(APInternalResultActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        DataReportManager.getInstance().addRecord("sdk.telsucc.copy", ReportParams.getInstance().getAmount());
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the text-only android.text clipboard API, so a plain string is stored.
        clip.setText(ReportParams.getInstance().getOfferId());
        UiCommonMethod.showDefaultToast(activity, "复制成功", null, true);
    }
}
