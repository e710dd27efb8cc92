package com.pay.http;

import android.content.Context;

import com.pay.tool.APAppDataInterface;
import com.pay.tool.APLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The hosts the pay requests may go to in the current environment: the environment's domain, and
 * the addresses the back end lists (get_ip_list). There are no built-in addresses.
 */
public class APIPList {
	private static APIPList instance = null;
	private final Context context;
	private final ArrayList<APIPState> ipList = new ArrayList<APIPState>();
	private final ArrayList<String> answered = new ArrayList<String>();

	private APIPList(Context context) {
		this.context = context;
		reset();
	}

	public static synchronized APIPList getInstance(Context context) {
		if (instance == null) {
			instance = new APIPList(context);
		}
		return instance;
	}

	public static synchronized APIPList getInstance() {
		return getInstance(null);
	}

	/** A new list for the environment that was just set. */
	public static synchronized void initIPList(Context context) {
		instance = new APIPList(context);
	}

	private String envDomain() {
		String env = APAppDataInterface.singleton().getEnv();
		if ("test".equals(env) || "sandbox".equals(env)) {
			return APUrlConf.UNIPAY_SANDBOX_DOMAIN;
		}
		return APUrlConf.UNIPAY_RELEASE_DOMAIN;
	}

	private void reset() {
		ipList.clear();
		APIPState state = new APIPState();
		state.ip = envDomain();
		state.ipEnv = APAppDataInterface.singleton().getEnv();
		ipList.add(state);
	}

	/** Asks the back end for the environment's address list. */
	public void init() {
		IpListReq req = new IpListReq();
		req.setHttpAns(new IpListAns(APHttpHandle.getIntanceHandel(), new IpListUpdateObserver(this),
				new HashMap<String, String>(), "getIpList"));
		req.startRequest();
	}

	/** Takes the addresses of the last answer into the list. */
	public synchronized void updateIPList() {
		for (String ip : answered) {
			APIPState state = new APIPState();
			state.ip = ip;
			state.ipEnv = APAppDataInterface.singleton().getEnv();
			if (!ipList.contains(state)) {
				ipList.add(state);
			}
		}
	}

	public synchronized boolean checkIpInList(String host) {
		for (APIPState state : ipList) {
			if (state.ip.equals(host)) {
				return true;
			}
		}
		return false;
	}

	private final class IpListReq extends APHttpReqPost {
		IpListReq() {
			String uri = String.format(APUrlConf.AP_QUERY_IPLIST_FCG, APAppDataInterface.singleton().getOfferid());
			setUrl(uri, uri, uri);
		}

		@Override
		public void constructParam() {
			httpParam.reqParam.put("format", "json");
			httpParam.reqParam.put("env", APAppDataInterface.singleton().getEnv());
		}
	}

	private final class IpListAns extends APBaseHttpAnsImp {
		IpListAns(APHttpHandle handle, IAPHttpAnsObserver observer, HashMap hashMap, String key) {
			super(handle, observer, hashMap, key);
		}

		@Override
		public void onFinishAns(byte[] data, APBaseHttpReq req) {
			super.onFinishAns(data, req);
			if (data == null) {
				return;
			}
			try {
				JSONObject json = new JSONObject(new String(data));
				resultCode = json.getInt("ret");
				JSONArray list = json.optJSONArray("ip_list");
				synchronized (APIPList.this) {
					answered.clear();
					for (int i = 0; list != null && i < list.length(); i++) {
						answered.add(list.getString(i));
					}
				}
			} catch (Exception e) {
				APLog.w("APIPList", e.toString());
			}
		}
	}
}
