/*
 * Tracks one SDK session: result receivers keyed by hash code, the activities currently open, and
 * activities marked as top. A launching intent carries a receiverHash extra, which findReceiver
 * uses to look up the receiver that should be answered. sendResult delivers a result, with an
 * error message attached for some codes, and then forgets that receiver. When the last tracked
 * activity is removed, all receivers and top activities are dropped, ending the session.
 */
package com.gardatec.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.SparseArray;

import com.dorrario.R;
import com.gardatec.sdk.activity.TenpayUtilActivity;
import com.gardatec.sdk.util.SdkLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * the TenpaySDK session manager, to manage the async request callbacks etc. 
 */

public final class SessionManager {
	
	/**
	 * Keyed by ResultReceiver.hashCode(), so a second receiver with the same hash replaces the
	 * first.
	 */
	private SparseArray receivers;
	private List topActivities;
	private List activities;
	
	/**
	 * Package-private, so the shared instance is the one created by SessionHolder and reached
	 * through getInstance.
	 */
	SessionManager() {
		receivers = new SparseArray();
		topActivities = new LinkedList();
		activities = new ArrayList();
	}
	
	public static SessionManager getInstance() {
		return SessionHolder.session;
	}

	public void addReceiver(ResultReceiver receiver) {
		if(receiver != null) {
			receivers.put(receiver.hashCode(), receiver);
		}
	}
	
	public void removeReceiver(ResultReceiver receiver) {
		if(receiver != null) {
			receivers.remove(receiver.hashCode());
		}
	}
	
	public ResultReceiver findReceiver(TenpayUtilActivity context) {		
		Intent intent = context.getIntent();
		int hash = intent.getIntExtra("receiverHash", -1);
		
		SdkLog.logInfo("context receiver hash: " +  hash + ", hashs: " + receivers.size());
		
		ResultReceiver receiver = null;
		// With no receiverHash extra, the lone registered receiver is used; with zero or several
		// registered, null is returned.
		if(-1 != hash) {
			receiver = (ResultReceiver)receivers.get(hash);
		} else if(receivers.size() == 1) {
			SdkLog.logInfo("return only receiver...");
			receiver = (ResultReceiver)receivers.valueAt(0);
		} else {
			SdkLog.logInfo("error, no receiver found...");
		}
		
		return receiver;
	}

	public ResultReceiver getReceiver(int hashCode) {
		return (ResultReceiver)receivers.get(hashCode);
	}
	
	public void addActivity(Activity activity) {
		activities.add(activity);
	}
	
	public void removeActivity(Activity activity) {
		activities.remove(activity);
		
		// Emptying the activity list ends the session, so receivers added earlier can no longer be
		// found.
		if(activities.size() <= 0) {
			SdkLog.logInfo("session over...");
			receivers.clear();
			topActivities.clear();
		}
	}
	
	public boolean handleBack(TenpayUtilActivity context) {
		ResultReceiver receiver = findReceiver(context);
		if(receiver == null) return false;
		
		// With one tracked activity back is always handled; otherwise only an activity marked as
		// top handles it, and that mark is removed on first use.
		if(activities.size() == 1) {
			SdkLog.logInfo("TenpayBack by last activity");
			return true;
		}		
		
		Iterator iterator = topActivities.iterator();		
		while(iterator.hasNext()) {
			TenpayUtilActivity top = (TenpayUtilActivity)iterator.next();
			if(top == context) {
				topActivities.remove(top);
				SdkLog.logInfo("TenpayBack by top activity");
				return true;
			}
		}	
		
		return false;
	}
	
	public void sendResult(TenpayUtilActivity context, int resultCode, Bundle data) {
		ResultReceiver receiver = findReceiver(context);
		if(receiver == null) {
			SdkLog.logInfo("error, receiver is null...");
			return;
		}
		
		Bundle resultData = buildResultBundle(context, resultCode, data);
		
		SdkLog.logInfo("TenpayBack ret_code: " + resultCode + ", ret_bundle: " + resultData);
		receiver.send(resultCode, buildResultBundle(context, resultCode, resultData));	
		// Drops the receiver after sending, so a second sendResult for the same activity finds
		// nothing and returns early.
		receivers.removeAt(receivers.indexOfValue(receiver));
	}

	private Bundle buildResultBundle(TenpayUtilActivity context, int resultCode, Bundle data) {
		Bundle resultData = new Bundle(data);
		
		// Codes -1, -4 and -6 get an err_msg string from resources; any other code keeps only the
		// copied data.
		if(resultCode == -1) {
			resultData.putString("err_msg", context.getString(R.string.ag));
		} else if(resultCode == -4) {
			resultData.putString("err_msg", context.getString(R.string.cd));
		} else if(resultCode == -6) {
			resultData.putString("err_msg", context.getString(R.string.fe));
		}
		
		return resultData;
	}

	public void addTopActivity(TenpayUtilActivity activity) {
		topActivities.add(activity);
	}	

}
