package app.pay.callback;

import com.pay.ui.channel.APHFPayActivity;
import com.pay.ui.common.APUICommonMethod;

/**
 * The number query asked again (requeryZalbeRia): answered as the first query; a failed request
 * leaves the screen ready to retry (message 6).
 */
public final class HfRetryQueryCallback extends HfQueryCallback {
	public HfRetryQueryCallback(APHFPayActivity activity) {
		super(activity);
	}

	@Override
	void failed() {
		APUICommonMethod.dismissWaitDialog();
		activity.uiHandler.sendEmptyMessage(6);
	}
}
