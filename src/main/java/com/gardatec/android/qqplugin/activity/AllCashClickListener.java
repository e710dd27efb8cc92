/*
 * Fills BankListActivity's amount field with the full available balance when the user taps the
 * control, then logs the tap. The log key depends on whether the user has a bank card.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Selection;
import android.text.Spannable;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

final class AllCashClickListener
    implements android.view.View.OnClickListener
{

    private BankListActivity activity;

    AllCashClickListener(BankListActivity bankListactivity)
    {
        activity = bankListactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // With no balance loaded, the tap does nothing at all: the field is unchanged and nothing
        // is reported.
        if(activity.balance != null)
        {
            // The balance is formatted by Utils before display rather than shown raw.
            activity.amountEdit.setText(Utils.formatAmount(activity.balance));
            CharSequence charsequence = activity.amountEdit.getText();
            // Move the cursor to the end of the filled-in amount
            if(charsequence instanceof Spannable)
                Selection.setSelection((Spannable)charsequence, charsequence.length());
            // hasBankCard picks the "cash.index" or "cash.nocardindex" key, so reports tell the
            // two screens apart.
            if(activity.hasBankCard)
                TenpayReporter.addReportShort(activity.reportOwner, activity.reportId, "cash.index.allcash", "", "", 2, "", activity.reportExtra);
            else
                TenpayReporter.addReportShort(activity.reportOwner, activity.reportId, "cash.nocardindex.allcash", "", "", 2, "", activity.reportExtra);
        }
    }
}
