/*
 * Click handler that delegates to the list activity's static goBack and holds no state beyond the
 * activity reference.
 */
package unnamed;

import android.view.View;

import com.pay.ui.payCenter.APBuyListNumActivity;

public final class ListBackClickListener implements View.OnClickListener {
	final APBuyListNumActivity activity;

public ListBackClickListener(APBuyListNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onClick(View view) {
		APBuyListNumActivity.goBack(this.activity);
	}
}
