package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gardatec.android.qqplugin.pay.ActivityCallback;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chooses how PayActivity pays the order ("pay_gate" is the pay gate's answer): the balance, one
 * of the bound cards ("bind_banks"), a new card, or WeChat pay (ChoosePayTypeActivity$WeixinClickListener asks the
 * WeChat parameters, request 16; $6 hands them to the WeChat API the host offers). The choice goes
 * back as "pay_type" (0 balance, 1 bound card, 2 new card) and "bank_index".
 */
public class ChoosePayTypeActivity extends NetBaseActivity {
	public static final int PAY_TYPE_BALANCE = 0;
	public static final int PAY_TYPE_CARD = 1;
	public static final int PAY_TYPE_NEW_CARD = 2;
	public static final int REQUEST_WEIXIN_PARAM = 16;

	JSONObject mPayGateObj;
	int mProcessType;
	JSONArray mBindBanks;
	/** The host's WeChat API (reached by reflection), when it offers one. */
	public Object mWeixinApi;
	public String mWeixinAppid;
	public Bundle mWeixinreq;
	public Handler mPayHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mProcessType = intent.getIntExtra("ProcessType", 0);
		try {
			mPayGateObj = new JSONObject(intent.getStringExtra("pay_gate"));
		} catch (Exception e) {
			mPayGateObj = new JSONObject();
		}
		mPayTokenId = mPayGateObj.optString("token_id");
		mTotalFee = mPayGateObj.optString("total_fee");
		mBindBanks = mPayGateObj.optJSONArray("bind_banks");
		mPayHandler = new Handler();
		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_choose_pay_type"));

		List rows = new ArrayList();
		rows.add(getString(ResourceUtil.getStringId(mContext, "tenpay_purse_title")) + "  "
				+ Utils.formatAmount(mPayGateObj.optString("balance", "0")));
		for (int i = 0; mBindBanks != null && i < mBindBanks.length(); i++) {
			JSONObject bank = mBindBanks.optJSONObject(i);
			rows.add(bank == null ? "" : bank.optString("bank_name") + "(" + bank.optString("card_tail") + ")");
		}
		rows.add(getString(ResourceUtil.getStringId(mContext, "tenpay_choose_new_card")));
		ListView list = (ListView) findViewById(ResourceUtil.getViewId(this, "tenpay_choose_list"));
		list.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, rows));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				int banks = mBindBanks == null ? 0 : mBindBanks.length();
				if (position == 0) {
					choose(PAY_TYPE_BALANCE, -1);
				} else if (position <= banks) {
					choose(PAY_TYPE_CARD, position - 1);
				} else {
					choose(PAY_TYPE_NEW_CARD, -1);
				}
			}
		});
		findViewById(ResourceUtil.getViewId(this, "tenpay_choose_weixin")).setOnClickListener(new ChoosePayTypeActivity$WeixinClickListener(this));
	}

	@Override
	protected int getProcessType() {
		return mProcessType;
	}

	void choose(int payType, int bankIndex) {
		Intent data = new Intent();
		data.putExtra("pay_type", payType);
		data.putExtra("bank_index", bankIndex);
		setResult(RESULT_OK, data);
		finish();
	}

	/** Asks the server for the order's WeChat pay parameters (request 16). */
	void requestWeixinParam() {
		JSONObject params = new JSONObject();
		try {
			params.put("uin", mUin);
			params.put("token_id", mPayTokenId);
			params.put("skey", TextUtils.isEmpty(mSkey) ? mQqSkey : mSkey);
			params.put("skey_type", TextUtils.isEmpty(mSkey) ? mQqSkeyType : "0");
			params.put("trans_seq", mTrans_seq_Wallet);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendActivityRequest(REQUEST_WEIXIN_PARAM, params, ActivityCallback.RESULT_SUCCESS);
	}

	@Override
	public void onBLCallback(String actionName, int actionCode, JSONObject infoDataJson) {
		super.onBLCallback(actionName, actionCode, infoDataJson);
		if (mHandler != null) {
			mHandler.post(new ChoosePayTypeActivity$WeixinPayTask(this, infoDataJson, actionName, actionCode));
		}
	}

	@Override
	public void onBLCallbackError(String actionName, int actionCode, JSONObject infoDataJson) {
		super.onBLCallbackError(actionName, actionCode, infoDataJson);
		if (mHandler != null) {
			mHandler.post(new ChoosePayTypeActivity$ErrorDialogTask(this, actionName, actionCode, infoDataJson));
		}
	}
}
