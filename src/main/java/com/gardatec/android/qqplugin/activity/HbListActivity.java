package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatec.android.qqplugin.hongbao.HongbaoUrlBuilder;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The red-packet records ("redgiftRecord"): tab 0 the packets received, tab 1 those sent
 * ("tab_index" picks the first tab). Each tab asks the list request of HongbaoUrlBuilder (type 5
 * received, 6 sent) for this year's records and lists them (sender or receiver, amount, time);
 * "more" asks for the next page from the current offset.
 */
public class HbListActivity extends NetBaseActivity {
	public static final int TYPE_RECEIVED = 5;
	public static final int TYPE_SENT = 6;

	int mTab;
	int mOffset;
	TextView mTotalText;
	TextView[] mTabViews;
	ListView mListView;
	final List mRecords = new ArrayList();
	ArrayAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String tab = getIntent().getStringExtra("tab_index");
		mTab = "1".equals(tab) ? 1 : 0;
		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_hb_list"));
		mTotalText = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_hb_list_total"));
		mTabViews = new TextView[] { (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_hb_list_tab_recv")),
				(TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_hb_list_tab_send")) };
		mListView = (ListView) findViewById(ResourceUtil.getViewId(this, "tenpay_hb_list"));
		mAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, mRecords);
		mListView.setAdapter(mAdapter);
		for (int i = 0; i < mTabViews.length; i++) {
			final int index = i;
			mTabViews[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(index);
				}
			});
		}
		findViewById(ResourceUtil.getViewId(this, "tenpay_hb_list_more")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestList();
			}
		});
		selectTab(mTab);
	}

	void selectTab(int tab) {
		mTab = tab;
		mOffset = 0;
		mRecords.clear();
		mAdapter.notifyDataSetChanged();
		for (int i = 0; i < mTabViews.length; i++) {
			mTabViews[i].setSelected(i == tab);
		}
		requestList();
	}

	void requestList() {
		JSONObject params = new JSONObject();
		try {
			params.put("uin", mUin);
			params.put("skey", TextUtils.isEmpty(mSkey) ? mQqSkey : mSkey);
			params.put("skey_type", TextUtils.isEmpty(mSkey) ? mQqSkeyType : "0");
			params.put("trans_seq", mTrans_seq_Wallet);
			params.put("offset", mOffset);
			params.put("type", mTab == 0 ? "1" : "2");
			params.put("year", Calendar.getInstance().get(Calendar.YEAR));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendActivityRequest(mTab == 0 ? TYPE_RECEIVED : TYPE_SENT, params, HongbaoUrlBuilder.class.getName());
	}

	@Override
	public void onBLCallback(String actionName, final int actionCode, final JSONObject infoDataJson) {
		super.onBLCallback(actionName, actionCode, infoDataJson);
		if (mHandler != null && infoDataJson != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					showList(actionCode, infoDataJson);
				}
			});
		}
	}

	/** Adds a page of records; an answer for the tab no longer shown is dropped. */
	void showList(int type, JSONObject answer) {
		if (type != (mTab == 0 ? TYPE_RECEIVED : TYPE_SENT)) {
			return;
		}
		mTotalText.setText(Utils.formatAmount(answer.optString("total_amount", "0")));
		JSONArray list = answer.optJSONArray("rec_list");
		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				JSONObject rec = list.optJSONObject(i);
				if (rec == null) {
					continue;
				}
				String who = mTab == 0 ? rec.optString("send_name") : rec.optString("title");
				mRecords.add(who + "  " + Utils.formatAmount(rec.optString("amount", "0")) + "  " + rec.optString("create_time"));
			}
			mOffset += list.length();
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		sendCallback(0, new Bundle());
		finish();
	}
}
