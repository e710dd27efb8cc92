/*
 * Opens the bank detail screen for a tapped row and waits for its result. It passes the process
 * flag, the forget-password flag and whatever card JSON the entry holds.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class BankItemClickListener implements AdapterView.OnItemClickListener
{
	private BankSelectActivity activity;
	
	BankItemClickListener(BankSelectActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
        // The position is mapped to a key through the map's insertion order, which the adapter
        // also uses, so row i opens the entry drawn at i.
        Object[] banks = activity.banks.keySet().toArray();
        BankEntry entry = activity.banks.get(banks[position]);
        
        if (activity.payMode) {
        	activity.reportEvent(entry.bankName);
        } else {
        	activity.reportEvent("get");
        }
        
        Intent intent = new Intent(activity, BankDetailActivity.class);
        intent.putExtra("process_flag", activity.processFlag);
        intent.putExtra("forget_pass", activity.forgetPass);
        // Card extras are added only when present. Request code 0 sends the reply to
        // BankSelectActivity.onActivityResult.
        if (entry.creditInfo != null) {
            intent.putExtra("credit", entry.creditInfo.toString());
        }
        if (entry.debitInfo != null) {
        	intent.putExtra("debit", entry.debitInfo.toString());
        }
        activity.startActivityForResult(intent, 0);
	}
}
