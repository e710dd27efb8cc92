/*
 * Lists the banks parsed from the "bank_data" extra and passes a chosen card back to its caller.
 * onCreate reads the flags and fills the bank map, and the adapter and click listener then read
 * that map by position. A positive result from BankDetailActivity is forwarded through
 * onActivityResult. Each action is reported through reportEvent, whose prefix depends on the
 * inherited payMode flag.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankSelectActivity extends BaseActivity2 {
    private ListView listView;
    /**
     * Keyed by bank short code; insertion order is the list order.
     */
    Map<String, BankEntry> banks = new LinkedHashMap<String, BankEntry>();
    private BankListAdapter adapter;
    protected int processFlag;
    boolean forgetPass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.qb_tenpay_bigview_selectbank);
	    TextView titleName = (TextView) findViewById(R.id.ivTitleName);
		titleName.setText(R.string.qb_tenpay_navi_choose_bank);
	    TextView backBtn = (TextView) findViewById(R.id.ivTitleBtnLeft);
	    backBtn.setOnClickListener(new BankSelectBackClickListener(this));
	    
	    listView = (ListView) findViewById(R.id.select_list);
	    
	    Intent intent = getIntent();
		try {
	        // The flags are read before parsing, so they keep their values even if the JSON below
	        // throws.
	        processFlag = intent.getIntExtra("process_flag", -1);
	        forgetPass = intent.getBooleanExtra("forget_pass", false);
		    parseBankList(new JSONObject(intent.getStringExtra("bank_data")));
		} catch (Exception e) {
		    // missing or malformed bank data leaves the list empty
		}
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	reportEvent("show");
    }
    
    /**
     * Joins a mode prefix and the action; for example, "show" outside pay mode gives
     * "bind.bank.show". The name is then reported with the process flag and the inherited stat
     * fields.
     */
    protected final void reportEvent(String what) {
    	StringBuffer buffer = new StringBuffer();
    	if (this.payMode) {
    		buffer.append("tenpay.choose.bank.");
    	} else {
    		buffer.append("bind.bank.");
    	}
    	String event = buffer.append(what).toString();
    	TenpayReporter.report(statContext, processFlag, event, statUin, statSource, statChannel, statScene, statExtra);
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
    	switch (keyCode) {
    		case KeyEvent.KEYCODE_BACK:
    			this.setResult(Activity.RESULT_CANCELED, new Intent());
    			break;
    	}
    	// Reported for every key press, while only the back key also sets RESULT_CANCELED.
    	reportEvent("keyback");
    	return super.onKeyDown(keyCode, event);
    }

    private void parseBankList(JSONObject response) {
		JSONArray array = response.optJSONArray("banklist");
		int count = array.length();
		for (int i = 0; i < count; i++) {
		    JSONObject bank = array.optJSONObject(i);
		    String type = bank.optString("type");
		    // plain DEBIT and CREDIT entries are not listed
		    if ( "DEBIT".equals(type)
		         || "CREDIT".equals(type)) {
			continue;
		    }
		    String code = bank.optString("sname");
		    
		    BankEntry entry;
		    if (banks.containsKey(code)) {
		    	entry = banks.get(code);
		    } else {
		    	entry = new BankEntry();
				String name = bank.optString("name");
				// Text before the first '-' becomes the name, so "Bank A-Credit" gives "Bank A". A
				// leading or absent '-' keeps the whole name, and only the first record for a code
				// sets it.
				int position = name.indexOf('-');
				if (position > 0) {
				    entry.bankName = name.substring(0, position);
				} else {
				    entry.bankName = name;
				}
				banks.put(code, entry);
		    }
		    
		    // Only the two fast-pay debit types fill debitInfo; any other kept type counts as
		    // credit. A later record of the same kind replaces the earlier one.
		    if ("FASTPAY_DEBIT_UNBIND".equals(type)
		        || "FASTPAY_DEBIT".equals(type)) {
				entry.debitInfo = bank;
		    } else {
				entry.creditInfo = bank;
		    }
		}
		
		adapter = new BankListAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BankItemClickListener(this));
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK is -1 and RESULT_CANCELED is 0, so only positive codes, such as the 1 set by
		// the confirm listeners, are passed up. Passing one up also closes this screen.
		if( resultCode > 0 ){
			setResult(resultCode, data);
			finish();
		}
	}
}
