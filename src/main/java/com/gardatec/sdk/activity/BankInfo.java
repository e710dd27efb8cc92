package com.gardatec.sdk.activity;

import org.json.JSONObject;

/**
 * 银行信息
 */
public final class BankInfo
{
	//银行名
	public String bankName;
	//借记信息
	public JSONObject debit;
	//贷信息
	public JSONObject credit;

}
