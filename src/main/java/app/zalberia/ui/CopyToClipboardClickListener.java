/*
 * On tap, records a report event tagged with the current buy type, puts the merchant id from
 * SdkConfig on the system clipboard and shows a confirming toast.
 */
package app.zalberia.ui;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.pay.ui.common.APInternalResultActivity;
import com.pay.ui.common.APUICommonMethod;

public final class CopyToClipboardClickListener implements View.OnClickListener {

	final APInternalResultActivity activity;
	
	public CopyToClipboardClickListener(APInternalResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		PayReporter.getInstance().reportWithSource("sdk.telsucc.copy", SdkConfig.getInstance().getBuyType());
		// The cast works on all API levels because the platform's content ClipboardManager extends
		// this text one.
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(SdkConfig.getInstance().getMerchantId());
		APUICommonMethod.showToastAlert(activity, "复制成功", null, true);
	}
}
