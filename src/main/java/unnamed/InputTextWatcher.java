/*
 * Text watcher with two jobs. It keeps the clear and pay buttons in step with whether text is
 * present. It also shows the auto-pay checkbox only when the getQqInput field equals the channel
 * from ReportParams, and sets the MemberInfo auto-pay flag to match.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;

import com.pay.ui.payCenter.APBuyInputNumActivity;
import com.dorrario.qres.MR;

import app.pay.MemberInfo;

public final class InputTextWatcher implements TextWatcher {
	final APBuyInputNumActivity activity;

public InputTextWatcher(APBuyInputNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void afterTextChanged(Editable editable) {
		// Empty text hides the clear button and disables pay; any text shows the clear button and
		// enables pay.
		if(editable.toString().length() > 0) {
			APBuyInputNumActivity.getClearButton(this.activity).setVisibility(View.VISIBLE);
			APBuyInputNumActivity.getPayButton(this.activity).setEnabled(true);
		} else {
			APBuyInputNumActivity.getClearButton(this.activity).setVisibility(View.GONE);
			APBuyInputNumActivity.getPayButton(this.activity).setEnabled(false);
		}

		CheckBox autoPayBox = (CheckBox)this.activity.findViewById(MR.id.autoPayCheck);
		// A match sets auto-pay to "1", shows and sets up the checkbox and applies the channel
		// hints. A mismatch hides the checkbox, restores the default labels and sets "0", so every
		// edit overwrites the flag.
		if(APBuyInputNumActivity.getQqInput(this.activity).getText().toString().equals(ReportParams.getInstance().getChannel())) {
			MemberInfo.getInstance().setAutoPay("1");
			autoPayBox.setVisibility(View.VISIBLE);
			APBuyInputNumActivity.setupCheckBox(this.activity, autoPayBox);
			APBuyInputNumActivity.updateHintByChannel(this.activity);
		} else {
			autoPayBox.setVisibility(View.GONE);
			APBuyInputNumActivity.setLabelsDefault(this.activity);
			MemberInfo.getInstance().setAutoPay("0");
		}

	}

	/**
	 * Only afterTextChanged does any work.
	 */
	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
