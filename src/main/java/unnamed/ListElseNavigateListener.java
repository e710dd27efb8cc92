/*
 * Opens the input activity with a from extra of buylist, the same way the other-amount handlers
 * do, but does not recolor the label. The gamelist else record it logs uses the else-navigate
 * type.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pay.ui.payCenter.APBuyInputNumActivity;
import com.pay.ui.payCenter.APBuyListNumActivity;

public final class ListElseNavigateListener implements View.OnClickListener {
	final APBuyListNumActivity activity;

public ListElseNavigateListener(APBuyListNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onClick(View view) {
		ReportParams.getInstance();
		DataReportManager.getInstance().addRecord("sdk.gamelist.else", APBuyListNumActivity.getElseNavigateType(this.activity));
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("from", "buylist");
		intent.setClass(this.activity, APBuyInputNumActivity.class);
		intent.putExtras(bundle);
		// The sandbox URL setting is emptied after the intent is built and before the launch.
		ReportParams.getInstance().setSandboxUrl("");
		UiCommonMethod.startActivityWithAnim(this.activity, intent);
	}
}
