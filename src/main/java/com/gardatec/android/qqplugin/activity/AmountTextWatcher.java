/*
 * Watches BankListActivity's amount field and turns the next button on or off after each edit. The
 * amount is checked with BankListActivity.validateAmount against the activity's balance, and every
 * switch of the button's state is reported under a key picked by hasBankCard.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class AmountTextWatcher
    implements TextWatcher
{

    private BankListActivity activity;

    AmountTextWatcher(BankListActivity bankListactivity)
    {
        activity = bankListactivity;
    }

    // Enables the next button only while the entered amount is valid against the balance
    @Override
    public final void afterTextChanged(Editable editable)
    {
        // The text must be non-empty. It must not both start and end with a dot, which rejects a
        // lone "." but lets ".5" or "5." reach validateAmount.
        if(activity.amountEdit.getText().length() > 0 && (!activity.amountEdit.getText().toString().startsWith(".") || !activity.amountEdit.getText().toString().endsWith(".")) && BankListActivity.validateAmount(activity, activity.amountEdit.getText().toString(), activity.balance))
        {
            // Acting only on a state change means one report per switch, not one per keystroke.
            if(!activity.nextButton.isEnabled())
            {
                activity.nextButton.setEnabled(true);
                activity.nextButton.setClickable(true);
                if(activity.hasBankCard)
                    TenpayReporter.addReportShort(activity.reportOwner, activity.reportId, "cash.index.enable", "", "", 2, "", activity.reportExtra);
                else
                    TenpayReporter.addReportShort(activity.reportOwner, activity.reportId, "cash.nocardindex.enable", "", "", 2, "", activity.reportExtra);
            }
        } else
        if(activity.nextButton.isEnabled())
        {
            // Clickable is cleared before enabled, the reverse of the enabling order above.
            activity.nextButton.setClickable(false);
            activity.nextButton.setEnabled(false);
            if(activity.hasBankCard)
                TenpayReporter.addReportShort(activity.reportOwner, activity.reportId, "cash.index.disable", "", "", 2, "", activity.reportExtra);
            else
                TenpayReporter.addReportShort(activity.reportOwner, activity.reportId, "cash.nocardindex.disable", "", "", 2, "", activity.reportExtra);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int j, int k)
    {
    }
}
