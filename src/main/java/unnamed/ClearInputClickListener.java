/*
 * Click handler that empties the field returned by getQqInput on the host activity and changes
 * nothing else on the screen.
 */
package unnamed;

import android.view.View;

import com.pay.ui.payCenter.APBuyInputNumActivity;

public final class ClearInputClickListener implements View.OnClickListener {
	final APBuyInputNumActivity activity;

public ClearInputClickListener(APBuyInputNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onClick(View view) {
		APBuyInputNumActivity.getQqInput(this.activity).setText("");
	}
}
