/*
 * Holds account data read from an Intent's extras and exposes it through getters. The skey is not
 * stored; it is fetched from the host runtime's ticket manager on every call.
 */
package com.dorrario.data;

import android.content.Intent;
import android.os.ResultReceiver;

public class DorraRioAccountInfo {
	public String uin;
	public int appId;
	public byte[] guid;
	public ResultReceiver receiver;
	public String nickName;
	public boolean refreshHome;
	public String vKeyStr;
	public String sid;

	public DorraRioAccountInfo() {
	}
	
	/**
	 * A null intent leaves every field at its default; missing extras give null, 0 or false.
	 */
	public DorraRioAccountInfo(Intent intent) {
		if(intent != null) {
		      this.uin = intent.getStringExtra("DorraRioExtra.Account.Uin");
		      this.nickName = intent.getStringExtra("DorraRioExtra.Account.NickName");
		      this.appId = intent.getIntExtra("DorraRioExtra.MQQ.APPID", 0);
		      this.guid = intent.getByteArrayExtra("DorraRioExtra.MQQ.GUID");
		      this.receiver = ((ResultReceiver)intent.getParcelableExtra("DorraRioExtra.MQQ.Receiver"));
		      this.refreshHome = intent.getBooleanExtra("DorraRioExtra.Plugin.isRefreshHome", false);
		    }
	}
	  
	public String getUin() {
		return uin;
	}
	
	/** The account's skey, from the host's sign-in tickets (empty when there is none). */
	public String getSkey() {
		// A missing runtime, a missing manager under id 2, or no skey for the uin all end in the
		// empty string.
		com.tencent.mobileqq.pluginsdk.PluginRuntime runtime = com.tencent.mobileqq.pluginsdk.PluginRuntime.getRuntime();
		mqq.manager.TicketManager manager = runtime == null ? null : (mqq.manager.TicketManager) runtime.getManager(2);
		String skey = manager == null ? null : manager.getSkey(uin);
		return skey == null ? "" : skey;
	}

	public String getCurrentAccountUin() {
		return uin;
	}

	public String getAccountNickName() {
		return nickName;
	}

	public String getNickName() {
		return nickName;
	}
}
