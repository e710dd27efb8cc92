/*
 * Keeps the count field and its buttons consistent as the user types. onTextChanged strips a
 * leading zero from input of two or more characters. afterTextChanged clears the error and sets
 * the clear and submit buttons for empty versus non-empty text. It also clamps the parsed count:
 * zero empties the field, and a value above the maximum is replaced by the maximum with a toast.
 * Plus and minus are then enabled against the maximum and minimum counts. Setting text inside
 * these callbacks runs them again with the new text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipAmountWatcher implements TextWatcher {

    final QvipPaySVipActivity activity;

    public SVipAmountWatcher(QvipPaySVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        QvipPaySVipActivity.clearError(activity);
        if (s.toString().length() > 0) {
            // In mode 4 the clear button is left as it is when text appears.
            if (QvipPaySVipActivity.getMode(activity) != 4) {
                QvipPaySVipActivity.getClearButton(activity).setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(s.toString())) {
                QvipPaySVipActivity.getSubmitButton(activity).setEnabled(true);
            }
        } else {
            QvipPaySVipActivity.getClearButton(activity).setVisibility(View.GONE);
            QvipPaySVipActivity.getSubmitButton(activity).setEnabled(false);
        }
        if (s.toString().equals("")) {
            QvipPaySVipActivity.getMinusButton(activity).setEnabled(false);
        } else {
            int i = activity.parseCount(s.toString().trim());
            if (i == 0) {
                // Emptying the field reenters this watcher with empty text, which hides the clear
                // button and disables submit.
                QvipPaySVipActivity.getEditText(activity).setText("");
                QvipPaySVipActivity.getMinusButton(activity).setEnabled(false);
            } else if (i > QvipPaySVipActivity.getMaxCount(activity)) {
                QvipPaySVipActivity.getPlusButton(activity).setEnabled(false);
                // For example, with a maximum of 99, typing 150 resets the field to 99, puts the
                // cursor at the end and shows the toast. The reentrant pass then sees 99 and keeps
                // plus disabled.
                QvipPaySVipActivity.getEditText(activity).setText(String.valueOf(QvipPaySVipActivity.getMaxCount(activity)));
                int length = QvipPaySVipActivity.getEditText(activity).getText().toString().length();
                if (length > 0) {
                    QvipPaySVipActivity.getEditText(activity).setSelection(length);
                }
                UiCommonMethod.showDefaultToast(activity, "数量不能超过" + QvipPaySVipActivity.getMaxCount(activity), null, true);
            } else if (i == QvipPaySVipActivity.getMaxCount(activity)) {
                QvipPaySVipActivity.getPlusButton(activity).setEnabled(false);
                QvipPaySVipActivity.getEditText(activity).setSelection(QvipPaySVipActivity.getEditText(activity).getText().toString().length());
            } else {
                QvipPaySVipActivity.getPlusButton(activity).setEnabled(true);
            }
            // Runs for every non-empty value after the clamp; a count at or below the minimum
            // disables minus.
            if (i <= QvipPaySVipActivity.getMinCount(activity)) {
                QvipPaySVipActivity.getMinusButton(activity).setEnabled(false);
            } else {
                QvipPaySVipActivity.getMinusButton(activity).setEnabled(true);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Deleting a single character at the very start also clears the error.
        if (start == 0 && before == 1 && count == 0) {
            QvipPaySVipActivity.clearError(activity);
        }
        String trim = QvipPaySVipActivity.getEditText(activity).getText().toString().trim();
        // Input of zero or one character is left alone, so a lone 0 stays until afterTextChanged
        // parses it.
        switch (trim.length()) {
            case 0:
            case 1:
                return;
        }
        // Strip a leading zero from multi-digit input
        if (trim.substring(0, 1).equals("0")) {
            // For example, 05 becomes 5. setText reenters this method, so 007 loses one zero per
            // pass, becoming 07 and then 7, and stops at length 1.
            String substring = trim.substring(1);
            QvipPaySVipActivity.getEditText(activity).setText(substring);
            trim = QvipPaySVipActivity.getEditText(activity).getText().toString().trim();
            if (trim.length() > 0) {
                QvipPaySVipActivity.getEditText(activity).setSelection(trim.length());
            }
        }
    }
}
