/*
 * Dialog button handler: it closes the dialog, sets the shared request type to 2 and then resumes
 * the payment flow through PayFlowHandler.proceed.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 点击后将请求类型设为 2 并继续流程。
 */
final class ChooseTwoClick implements DialogInterface.OnClickListener {
    final PayFlowHandler handler;

    ChooseTwoClick(PayFlowHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ReportParams.getInstance().setRequestType(2);
        PayFlowHandler.proceed(handler);
    }
}
