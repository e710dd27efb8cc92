/*
 * Keeps the verification-code screen's controls in step with the input. Any text shows the clear
 * icon and enables confirm, while an empty field hides the icon and disables confirm. Only
 * afterTextChanged acts; the other two callbacks are empty.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import com.pay.ui.common.APPayVerifyCodeActivity;

public final class VerifyCodeTextWatcher implements TextWatcher {

	final APPayVerifyCodeActivity activity;
	
	public VerifyCodeTextWatcher(APPayVerifyCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		if (s.length() != 0) {
			// The icon is looked up by name on every change rather than cached in a field.
			ImageButton imageBtn = (ImageButton) activity.findViewById(APCommMethod.getId(activity, "boss_unipay_id_apEdittextImg"));
			imageBtn.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(s.toString()) == false) {
				activity.confirmButton.setEnabled(true);
			}
		} else {
			ImageButton imageBtn = (ImageButton) activity.findViewById(APCommMethod.getId(activity, "boss_unipay_id_apEdittextImg"));
			// GONE removes the icon from layout as well as from view, so neighbouring views take
			// its space.
			imageBtn.setVisibility(View.GONE);
			activity.confirmButton.setEnabled(false);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
