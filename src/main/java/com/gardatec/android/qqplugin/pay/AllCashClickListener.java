/*
 * Fills the withdraw amount field with the full available sum when the control is tapped, moves
 * the cursor to the end and sends a usage report. With a card bound it uses the card's maximum
 * amount, otherwise the balance, and the report key follows the same choice.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Selection;
import android.text.Spannable;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

final class AllCashClickListener
	implements android.view.View.OnClickListener
{

	AllCashClickListener(WithdrawActivity page)
	{
		this.page = page;
	}

	public final void onClick(View view)
	{
		if(page.hasCard)
		{
			// ignoreTextChange is true only while this setText runs, so the page's text listener
			// can skip it; the no-card branch leaves it false.
			page.ignoreTextChange = true;
			page.amountEdit.setText(Utils.formatAmount(String.valueOf(page.cardMaxAmount)));
			page.ignoreTextChange = false;
		} else
		{
			page.amountEdit.setText(Utils.formatAmount(String.valueOf(page.balance)));
		}
		CharSequence text = page.amountEdit.getText();
		if(text instanceof Spannable)
			Selection.setSelection((Spannable)text, text.length());
		if(page.hasCard)
		{
			TenpayReporter.buildReportShort(page.uin, page.reportType, "cash.index.allcash", "", "", 2, "", page.resultReceiver);
			return;
		} else
		{
			TenpayReporter.buildReportShort(page.uin, page.reportType, "cash.nocardindex.allcash", "", "", 2, "", page.resultReceiver);
			return;
		}
	}

	private WithdrawActivity page;
}
