/*
 * Click handler that calls the list activity's goBack, the same action the list's back button
 * performs.
 */
package unnamed;

import android.view.View;

import com.pay.ui.payCenter.APBuyListNumActivity;

public final class ListRefreshClickListener implements View.OnClickListener {
	final APBuyListNumActivity activity;

public ListRefreshClickListener(APBuyListNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onClick(View view) {
		APBuyListNumActivity.goBack(this.activity);
	}
}
