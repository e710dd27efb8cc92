/*
 * Keeps the amount-entry screen consistent with what the user types: it refreshes the total,
 * toggles the clear, pay, increase and decrease buttons, and strips leading zeros. It also shows
 * the tier tip and clamps the amount to the activity's maximum. All state lives in the activity
 * and is reached through its static accessors; the tier data comes from the shared SortedMapHolder
 * map.
 */
package unnamed;

import com.dorrario.qres.MR;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pay.ui.payCenter.APBuyInputNumActivity;

public final class BuyInputNumTextWatcher implements TextWatcher {
    final APBuyInputNumActivity activity;

    public BuyInputNumTextWatcher(APBuyInputNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // start 0, before 1, count 0 means one character was removed at the very start of the
        // text, so the total is refreshed at once, before afterTextChanged runs.
        if (start == 0 && before == 1 && count == 0) {
            APBuyInputNumActivity.refreshTotalText(this.activity);
        }
        APBuyInputNumActivity.getAmountInput(this.activity).getText().toString().trim().length();
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // The total is refreshed first so it matches the text even when a later branch returns
            // early or throws.
            APBuyInputNumActivity.refreshTotalText(this.activity);
            // Any non-empty text enables pay; the clear button is shown unless getMode returns 4.
            if (s.toString().length() > 0) {
                if (APBuyInputNumActivity.getMode(this.activity) != 4) {
                    APBuyInputNumActivity.getAmountClearButton(this.activity).setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    APBuyInputNumActivity.getPayButton(this.activity).setEnabled(true);
                }
            } else {
                APBuyInputNumActivity.getAmountClearButton(this.activity).setVisibility(View.GONE);
                APBuyInputNumActivity.getPayButton(this.activity).setEnabled(false);
            }
            // With empty text the tip is removed from layout (GONE) when the map has no entries or
            // getModeOf is not 0; otherwise it is INVISIBLE and keeps its space.
            if (s.toString().equals("")) {
                if (SortedMapHolder.getInstance().getSortedMap().size() <= 0 || APBuyInputNumActivity.getModeOf(this.activity) != 0) {
                    APBuyInputNumActivity.getTipText(this.activity).setVisibility(View.GONE);
                } else {
                    APBuyInputNumActivity.getTipText(this.activity).setVisibility(View.INVISIBLE);
                }
                APBuyInputNumActivity.getDecreaseButton(this.activity).setEnabled(false);
            } else {
                // Strip leading zeros from the entered amount
                if (s.toString().substring(0, 1).equals("0")) {
                    String tmp_strParam = s.toString();
                    while (tmp_strParam.startsWith("0")) {
                        if (tmp_strParam.length() > 1) {
                            tmp_strParam = tmp_strParam.substring(1, tmp_strParam.length());
                        }
                        if (tmp_strParam.length() == 1) {
                            break;
                        }
                    }
                    if (tmp_strParam.startsWith("0")) {
                        APBuyInputNumActivity.getAmountInput(this.activity).setText("");
                        APBuyInputNumActivity.getDecreaseButton(this.activity).setEnabled(false);
                        return;
                    }
                    APBuyInputNumActivity.getAmountInput(this.activity).setText(tmp_strParam);
                    APBuyInputNumActivity.getAmountInput(this.activity).setSelection(tmp_strParam.length());
                    return;
                }
                // The tip is only recomputed when getTierMode is 0. A resolved value of "0" is
                // treated as no tier; any other value is shown with its entry from the map and the
                // session key.
                if (APBuyInputNumActivity.getTierMode(this.activity) == 0) {
                    String resultAmount = PayBuyController.resolveTier(s.toString());
                    if (resultAmount.equals("0")) {
                        if (SortedMapHolder.getInstance().getSortedMap().size() <= 0 || APBuyInputNumActivity.getTierTipMode(this.activity) != 0) {
                            APBuyInputNumActivity.getTipText(this.activity).setVisibility(View.GONE);
                        } else {
                            APBuyInputNumActivity.getTipText(this.activity).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        APBuyInputNumActivity.getTipText(this.activity).setVisibility(View.VISIBLE);
                        APBuyInputNumActivity.getTipText(this.activity).setText(this.activity.getString(MR.string.ab) + resultAmount + this.activity.getString(MR.string.ax) + ((String) SortedMapHolder.getInstance().getSortedMap().get(resultAmount)) + ReportParams.getInstance().getSessionKey());
                    }
                }
                int currentAmount = PayBuyController.parseIntSafe(s.toString().trim());
                // Above the maximum the text is replaced with the maximum, the cursor goes to its
                // end and a toast names the limit. Example: with a maximum of 500, typing 600 sets
                // "500", and the re-fired watcher then takes the equal branch.
                if (currentAmount > APBuyInputNumActivity.getMaxAmount(this.activity)) {
                    APBuyInputNumActivity.getIncreaseButton(this.activity).setEnabled(false);
                    APBuyInputNumActivity.getAmountInput(this.activity).setText(String.valueOf(APBuyInputNumActivity.getMaxAmount(this.activity)));
                    APBuyInputNumActivity.getAmountInput(this.activity).setSelection(String.valueOf(APBuyInputNumActivity.getMaxAmount(this.activity)).toString().length());
                    UiCommonMethod.showDefaultToast(this.activity, this.activity.getString(MR.string.ah) + APBuyInputNumActivity.getMaxAmount(this.activity), null, true);
                } else if (currentAmount == APBuyInputNumActivity.getMaxAmount(this.activity)) {
                    APBuyInputNumActivity.getIncreaseButton(this.activity).setEnabled(false);
                    APBuyInputNumActivity.getAmountInput(this.activity).setSelection(APBuyInputNumActivity.getAmountInput(this.activity).getText().toString().length());
                } else {
                    APBuyInputNumActivity.getIncreaseButton(this.activity).setEnabled(true);
                }
                // The decrease button stays off while the amount is at or below the value from
                // getPayMode.
                if (currentAmount <= APBuyInputNumActivity.getPayMode(this.activity)) {
                    APBuyInputNumActivity.getDecreaseButton(this.activity).setEnabled(false);
                } else {
                    APBuyInputNumActivity.getDecreaseButton(this.activity).setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
