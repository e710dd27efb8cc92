/*
 * Handler for the list screen's other-amount entry. It recolors the other-amount label, logs a
 * gamelist else record with the else type, empties the sandbox URL setting in ReportParams, and
 * opens the input activity with a from extra of buylist.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pay.ui.payCenter.APBuyInputNumActivity;
import com.pay.ui.payCenter.APBuyListNumActivity;
import com.dorrario.qres.MR;

public final class ListElseClickListener implements View.OnClickListener {
	final APBuyListNumActivity activity;

public ListElseClickListener(APBuyListNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onClick(View view) {
		int colorId = MR.color.otherNumColor;
		((TextView)this.activity.findViewById(MR.id.otherNumText)).setTextColor(this.activity.getResources().getColorStateList(colorId));
		ReportParams.getInstance();
		DataReportManager.getInstance().addRecord("sdk.gamelist.else", APBuyListNumActivity.getElseType(this.activity));
		// Emptied before launch, whereas a tap on a list row stores either "1" or the row's number
		// here.
		ReportParams.getInstance().setSandboxUrl("");
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("from", "buylist");
		intent.setClass(this.activity, APBuyInputNumActivity.class);
		intent.putExtras(bundle);
		// Launches with the shared transition helper, and the list activity is not finished.
		UiCommonMethod.startActivityWithAnim(this.activity, intent);
	}
}
