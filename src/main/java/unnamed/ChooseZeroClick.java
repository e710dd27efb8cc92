/*
 * Dialog button handler: it closes the dialog and sets the shared request type to 0. It ignores
 * the handler argument and does not resume the flow.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 点击后将请求类型设为 0。
 */
final class ChooseZeroClick implements DialogInterface.OnClickListener {
    ChooseZeroClick(PayFlowHandler handler) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ReportParams.getInstance().setRequestType(0);
    }
}
