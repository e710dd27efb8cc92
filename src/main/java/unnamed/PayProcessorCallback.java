/*
 * Observes a pay request for PayProcessor. A finished answer goes to the processor's
 * handleResponse, while stop and error reset the retry count to 0 and close the wait dialogs. An
 * error also tells the processor's listener and toasts the result message. Both stop and error may
 * report a failure under the same conditions.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

import com.pay.ui.channel.APRecoChannelActivity;

final class PayProcessorCallback implements IAPHttpAnsObserver {
    final PayProcessor processor;

    PayProcessorCallback(PayProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onStop(APBaseHttpAns result) {
        PayConfig.getInstance().setRetryCount(0);
        UiCommonMethod.dismissWaitDialogs();
        // A failure (code 2 here, -1 on error) is reported only when a signature is stored, the
        // save type is 1 or 2, a context exists and it is not an APRecoChannelActivity. For
        // example, save type 0 never reports.
        if (ReportParams.getInstance().getSignature().length() != 0 && (this.processor.saveType == 1 || this.processor.saveType == 2) && this.processor.context != null && !(this.processor.context instanceof APRecoChannelActivity)) {
            PayBuyController.reportFailure(2, result.getErrorMessage());
        }
    }

    @Override
    public void onFinish(APBaseHttpAns result) {
        this.processor.handleResponse(result);
    }

    @Override
    public void onError(APBaseHttpAns result) {
        PayConfig.getInstance().setRetryCount(0);
        UiCommonMethod.dismissWaitDialogs();
        this.processor.listener.onFailure(result, result.getResultMessage());
        UiCommonMethod.showDefaultToast(this.processor.context, result.getResultMessage(), null, true);
        if (ReportParams.getInstance().getSignature().length() != 0 && (this.processor.saveType == 1 || this.processor.saveType == 2) && this.processor.context != null && !(this.processor.context instanceof APRecoChannelActivity)) {
            PayBuyController.reportFailure(-1, result.getErrorMessage());
        }
    }
}
