/*
 * Handles the button of a server-error dialog. For one specific return code, it first hands the
 * message back to the host as a result. In every case it then clears the session cache and
 * finishes the host.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.os.Bundle;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.SessionCache;

import org.json.JSONException;
import org.json.JSONObject;

final class RetcodeDialogListener implements DialogInterface.OnClickListener
{
	private RetcodeDialogTask parent;
	private String retCode;
	private String retMsg;
    
	RetcodeDialogListener(RetcodeDialogTask parent, String retCode, String retMsg)
	{
		this.parent = parent;
		this.retCode = retCode;
		this.retMsg = retMsg;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if("28027203".equals(this.retCode))
		{
			// The message is wrapped in JSON under the error key, and that JSON is stored as a
			// string under the return-message key. The result code is that same return code parsed
			// as an int.
			JSONObject json = new JSONObject();
			try {
				json.put(ApiConstants.errMsgKey, retMsg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Bundle data = new Bundle();
			data.putString(ApiConstants.retMsgKey, json.toString());
			int result = Integer.parseInt("28027203");
			parent.host.returnResult(result, data);
		}
		
		SessionCache.getInstance().invalidate();
		parent.host.finish();
	}
}
