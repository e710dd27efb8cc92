/*
 * Shows a list of banks parsed from a JSON string passed in the launching intent, grouping entries
 * by short name. onCreate reads the flags and JSON, then loadBanks fills the map and attaches the
 * adapter and click listener. Lifecycle and key events are reported under a prefix chosen by an
 * inherited flag. A positive child result is passed back and the screen closes.
 */
package com.gardatec.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrario.R;
import com.gardatec.sdk.util.StatReporter;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TenpayPluginSelectBankActivity extends TenpayUtilActivity{

	protected int processFlag;
	
	private ListView listView;
	
	private BankListAdapter adapter;

	/**
	 * Keyed by sname; insertion order keeps banks in order of first appearance.
	 */
	Map banks = new LinkedHashMap();
	
	//是否是点击忘记密码发的请求
	boolean forgetPass;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.d);

		TextView tv_tilte = (TextView) findViewById(R.id.gn);
		tv_tilte.setText(R.string.eh);

		
		TextView leftTitle = (TextView)findViewById(R.id.gj);
		leftTitle.setOnClickListener(new BankSelectBackListener(this));
		
		listView = (ListView) findViewById(R.id.om);

		Intent intent = getIntent();
		// Any failure, such as missing or malformed bank_data, is swallowed, so loadBanks never
		// attaches an adapter.
		try {

			processFlag = intent.getIntExtra("process_flag", -1);
			//是否是点击忘记密码发的请求
			forgetPass = intent.getBooleanExtra("forget_pass", false);
			String data = intent.getStringExtra("bank_data");

			JSONObject json = new JSONObject(data);
			loadBanks(json);
		} catch (Exception e) {
		}
	}


	@Override
	protected void onStart() {
		super.onStart();
		report("show");
	}

	protected void report(String action) {
		StringBuffer sb = new StringBuffer();
		// For example, isChooseBank true with "show" reports "tenpay.choose.bank.show".
		if(isChooseBank)
			sb.append("tenpay.choose.bank.");
		else
			sb.append("bind.bank.");
		sb.append(action);
		StatReporter.report(statContext, statUin, processFlag, sb.toString(), statSource, statChannel, statScene, statExtra);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			setResult(Activity.RESULT_CANCELED, new Intent());
			break;
		}

		// Reached for every key press, not only back.
		report("keyback");

		return super.onKeyDown(keyCode, event);
	}

	protected void loadBanks(JSONObject json) {
		JSONArray bankList = json.optJSONArray("banklist");
		int size = bankList.length();
		for (int i = 0; i < size; ++i) {
			JSONObject obj = bankList.optJSONObject(i);
			String type = obj.optString("type");
			// Plain DEBIT and CREDIT entries are dropped entirely.
			if ("DEBIT".equals(type) || "CREDIT".equals(type)) {
				continue;
			}
			String sname = obj.optString("sname");
			BankInfo bankInfo = null;
			if (banks.containsKey(sname)) {
				bankInfo = (BankInfo) banks.get(sname);
			} else {
				bankInfo = new BankInfo();
				
				// 银行名取 '-' 之前的部分
				String name = obj.optString("name");
				// "ABC-Debit" gives index 3, so the name is "ABC"; a leading '-' (index 0) keeps
				// the whole name.
				int index = name.indexOf('-');
				if (index > 0) {
					bankInfo.name = name.substring(0, index);
				} else {
					bankInfo.name = name;
				}
				
				banks.put(sname, bankInfo);
			}
			// A later entry of the same kind overwrites the earlier one.
			if ("FASTPAY_DEBIT_UNBIND".equals(type) || "FASTPAY_DEBIT".equals(type)) {
				bankInfo.fastpayData = obj;
			} else {
				bankInfo.normalData = obj;
			}
		}
		adapter = new BankListAdapter(this, this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new BankItemClickListener(this));
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK is -1 and RESULT_CANCELED is 0, so only codes from RESULT_FIRST_USER upward
		// are forwarded.
		if (resultCode > 0) {
			setResult(resultCode, data);
			finish();
		}
	}
}
