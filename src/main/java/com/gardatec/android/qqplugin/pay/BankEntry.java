/*
 * One row of the bank list: the display name plus optional debit and credit JSON, merged under one
 * bank code.
 */
package com.gardatec.android.qqplugin.pay;

import org.json.JSONObject;

public final class BankEntry
{
	public JSONObject debitInfo;
	
	public JSONObject creditInfo;
	
	public String bankName;
}
