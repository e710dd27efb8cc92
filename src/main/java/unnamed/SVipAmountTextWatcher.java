/*
 * Keeps the SVip amount field and its clear, confirm, plus and minus buttons consistent while the
 * user types. onTextChanged removes a leading zero. afterTextChanged then sets button states and
 * limits the value to the activity's maximum. Each setText call here fires this watcher again, so
 * every correction is followed by a full pass over the corrected text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pay.tool.APTypeChange;
import com.pay.ui.common.APUICommonMethod;
import com.dorrario.activity.QvipPaySVipActivity;

public class SVipAmountTextWatcher implements TextWatcher {
    final QvipPaySVipActivity activity;

    public SVipAmountTextWatcher(QvipPaySVipActivity qvipPaySVipActivity) {
        this.activity = qvipPaySVipActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // These values mean one character at position 0 was deleted with nothing inserted, for
        // example backspacing the first digit.
        if (start == 0 && before == 1 && count == 0) {
            QvipPaySVipActivity.clearInputError(this.activity);
        }
        String trim = QvipPaySVipActivity.amountEditText(this.activity).getText().toString().trim();
        // Lengths 0 and 1 are left alone here; a lone "0" is emptied later in afterTextChanged,
        // where an amount of 0 clears the field.
        switch (trim.length()) {
            case 0:
            case 1:
                return;
            default:
                // Drop a leading zero
                if (!trim.substring(0, 1).equals("0")) {
                    return;
                }
                // "05" becomes "5". With "007", setText gives "07", which re-enters this watcher
                // and is stripped again to "7".
                String substring = trim.substring(1);
                QvipPaySVipActivity.amountEditText(this.activity).setText(substring);
                String newText = QvipPaySVipActivity.amountEditText(this.activity).getText().toString().trim();
                if (newText.length() <= 0) {
                    return;
                }
                // setText resets the cursor, so it is moved back to the end of the text.
                QvipPaySVipActivity.amountEditText(this.activity).setSelection(newText.length());
                return;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        QvipPaySVipActivity.clearInputError(this.activity);
        if (editable.toString().length() > 0) {
            // The clear button stays hidden while the pay state is 4, but the confirm button is
            // still enabled.
            if (QvipPaySVipActivity.getPayState(this.activity) != 4) {
                QvipPaySVipActivity.clearButton(this.activity).setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(editable.toString())) {
                QvipPaySVipActivity.confirmButton(this.activity).setEnabled(true);
            }
        } else {
            QvipPaySVipActivity.clearButton(this.activity).setVisibility(View.GONE);
            QvipPaySVipActivity.confirmButton(this.activity).setEnabled(false);
        }
        if (editable.toString().equals("")) {
            QvipPaySVipActivity.minusButton(this.activity).setEnabled(false);
            return;
        }
        int amount = APTypeChange.StringToInt(editable.toString().trim());
        // Clearing the field re-enters the watcher on empty text, which hides the clear button and
        // disables confirm and minus.
        if (amount == 0) {
            QvipPaySVipActivity.amountEditText(this.activity).setText("");
            QvipPaySVipActivity.minusButton(this.activity).setEnabled(false);
        } else if (amount > QvipPaySVipActivity.getMaxAmount(this.activity)) {
            // Clamp to the maximum and tell the user
            QvipPaySVipActivity.plusButton(this.activity).setEnabled(false);
            QvipPaySVipActivity.amountEditText(this.activity).setText(String.valueOf(QvipPaySVipActivity.getMaxAmount(this.activity)));
            int length = QvipPaySVipActivity.amountEditText(this.activity).getText().toString().length();
            if (length > 0) {
                QvipPaySVipActivity.amountEditText(this.activity).setSelection(length);
            }
            APUICommonMethod.showToastAlert(this.activity, this.activity.getString(2131361879) + QvipPaySVipActivity.getMaxAmount(this.activity), null, true);
        } else if (amount == QvipPaySVipActivity.getMaxAmount(this.activity)) {
            QvipPaySVipActivity.plusButton(this.activity).setEnabled(false);
            QvipPaySVipActivity.amountEditText(this.activity).setSelection(QvipPaySVipActivity.amountEditText(this.activity).getText().toString().length());
        } else {
            QvipPaySVipActivity.plusButton(this.activity).setEnabled(true);
        }
        // Minus is disabled at or below the activity's minimum, so an amount equal to the minimum
        // cannot be lowered from the button.
        if (amount <= QvipPaySVipActivity.getMinAmount(this.activity)) {
            QvipPaySVipActivity.minusButton(this.activity).setEnabled(false);
        } else {
            QvipPaySVipActivity.minusButton(this.activity).setEnabled(true);
        }
    }
}
