/*
 * Switch callback that takes the device details, uin, report fields and context from
 * WearPayAuthActivity's fields, so its values depend on that activity's last onResume.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the wear pay switch. Turning it on opens WearVerifyActivity with the device details. Turning
 * it off reports the event and clears the stored authorisation.
 */
final class WearPayCheckListener implements CompoundButton.OnCheckedChangeListener {
	private WearPayAuthActivity activity;

	WearPayCheckListener(WearPayAuthActivity act) {
		this.activity = act;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			JSONObject obj = new JSONObject();  
			try {  				
				// JSONObject.put removes the key when the value is null, so a missing macAddress
				// or devName is simply absent from the JSON.
				obj.put("macAddress",activity.macAddress);
				obj.put("devName",activity.devName);  
	    	} catch (JSONException e) {  
	           e.printStackTrace();  	    
	       }
		
	       Intent intent = new Intent(activity.context,WearVerifyActivity.class);
   		   // The device details reach WearVerifyActivity as a JSON string in the "json" extra.
   		   intent.putExtra("json", obj.toString());
	       activity.startActivity(intent);  
		} else {
			StringBuffer sb = new StringBuffer();
			// The report key built here is "paycode.authorize.close".
			sb.append("paycode.authorize.");
			sb.append("close");		  
			
			int retcode = activity.getReportId();
			
	        TenpayReporter.addReportShort(activity.uin, retcode, sb.toString(), activity.reportSource, activity.reportChannel,
					activity.reportLevel, activity.reportRemark, activity.reportTag);
			
			SharedPreferences sp = activity.getSharedPreferences(
						"qb_tenpay_wearpay_" + activity.uin,
						Activity.MODE_PRIVATE
				);
			SharedPreferences.Editor editor = sp.edit();
    		// Writing empty strings instead of removing the keys still reads as unauthorised,
    		// because WearPayAuthActivity tests the value with TextUtils.isEmpty.
    		editor.putString("wearpay_auth","");    	
    		editor.putString("wearpay_devName", "");
    		editor.commit();
			activity.showMessage(
					activity.context, ResourceIds.getString2(activity.context,StringRes.code501), 
					new WearPayCloseListener()
				);
		}
	}
}
