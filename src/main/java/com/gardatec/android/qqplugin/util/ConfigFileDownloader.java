/*
 * Handles the reply to a config-list request. When the reply's retcode is "0", it updates the
 * refresh interval and the last-pull time through AccountLoginHelper. For each listed config it
 * then builds a download URL carrying the uin, version, cached md5, skey and device info, and
 * downloads the file into a tmp_ file in cacheDir. When access$300 accepts that file, it replaces
 * the live one. onSuccess only records the pull time, and the fields hold the caller's session
 * data used to build the URLs.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.network.TransferClient;
import com.gardatec.android.qqplugin.request.PayCallback;
import com.gardatec.android.qqplugin.request.PayHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拉取文件的callback类
 * 
 */
final class ConfigFileDownloader implements PayCallback {
	private AccountLoginHelper manager;
	private Context context;
	private String uin;
	private String token;
	private String extra;
	private String cacheDir;
	/**
	 * Maps a config name to the md5 of the cached copy; when it is null or has no entry for a
	 * name, no md5 parameter is sent.
	 */
	private HashMap md5Map;

	public ConfigFileDownloader(AccountLoginHelper manager, Context c, String uin, String token, String extra,
			String cacheDir, HashMap md5Map) {
		this.manager = manager;
		this.context = c;
		this.uin = uin;
		this.token = token;
		this.extra = extra;
		this.cacheDir = cacheDir;
		this.md5Map = md5Map;
	}

	/**
	 * Canonicalises dir+name and reports whether it lies under dir. The name is appended without a
	 * separator, so dir should end in one: "/c/" + "a.json" gives "/c/a.json", which is true, and
	 * "/c/" + "../x" resolves to "/x", which is false. An empty name or an IOException gives
	 * false, and a null dir is treated as "", the working directory.
	 */
	private static boolean isInsideDir(String dir, String name) {
		if (TextUtils.isEmpty(name)) {
			return false;
		}
		String base = dir == null ? "" : dir;
		try {
			String basePath = new File(base).getCanonicalPath();
			String targetPath = new File(base + name).getCanonicalPath();
			// Appending the separator keeps a sibling such as "/cdata" from matching the base
			// "/c".
			return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
		} catch (IOException ex) {
			return false;
		}
	}

	@Override
	public final void onSuccess(String path, int stateCode, JSONObject rspJSON) {
		AccountLoginHelper.access$400(this.manager, this.uin, System.currentTimeMillis());
	}

	@Override
	public final void onFailure(String path, int stateCode, JSONObject rspJSON) {
		if (rspJSON != null && "0".equals(rspJSON.optString("retcode"))) {				
			long update_interval = rspJSON.optLong("update_interval");
			if (update_interval > 0) {
				// update_interval is in seconds, so 3600 becomes 3600000 ms; zero or a missing
				// value leaves the interval unchanged.
				AccountLoginHelper.access$500(this.manager, update_interval * 1000);
			}
			AccountLoginHelper.access$400(this.manager, this.uin, System.currentTimeMillis());
			JSONArray infos = rspJSON.optJSONArray("config_infos");
			if (infos != null) {
				int len = infos.length();
				try {
					for (int i = 0; i < len; i++) {
						JSONObject oInfo = infos.optJSONObject(i);
						String configName = oInfo.optString("config_name");
						String version = oInfo.optString("version");
						// Entries without both a name and a version are skipped.
						if (TextUtils.isEmpty(configName) || TextUtils.isEmpty(version)) {
							continue;
						}
						String md5 = null;
						if (this.md5Map != null && this.md5Map.containsKey(configName))
							md5 = (String) this.md5Map.get(configName);
						DebugLog.debug("TENPAY", "pullConfigFile() configname = " + configName + " md5 = " + md5);
						JSONObject json = new JSONObject();
						PayHelper.putSkeyParams(json, this.context, this.uin, this.token, this.extra);
						StringBuilder builder = new StringBuilder();
						builder.append(ApiConstants.configDownloadPath);
						builder.append("&uin=").append(this.uin);
						builder.append("&config_name=").append(configName);
						builder.append("&version=").append(version);
						if (!TextUtils.isEmpty(md5)) {
							builder.append("&md5=").append(md5);
						}
						String pskey = Utils.getPskey();
						if (!TextUtils.isEmpty(pskey)) {
							builder.append("&pskey=" + pskey);
						}
						builder.append("&skey=");
						builder.append(json.optString("skey"));
						builder.append("&skey_type=");
						builder.append(json.optString("skey_type"));

						builder.append("&").append(PayHelper.buildDeviceInfo(this.context));
						// The final name and the tmp_ name must both resolve inside cacheDir;
						// otherwise the entry is skipped before any download.
						String relConfigName = AccountLoginHelper.access$600(configName);
						if (!isInsideDir(this.cacheDir, relConfigName)
								|| !isInsideDir(this.cacheDir, "tmp_" + relConfigName)) {
							continue;
						}
						TransferClient transfer = new TransferClient();
						transfer.setTargetFile(this.cacheDir, "tmp_" + relConfigName);
						Bundle bundle = transfer.download(builder.toString());
						// Only op_code 1, with a non-empty temp path and a non-null result from
						// access$300, replaces the live file; in every other case the existing
						// file is kept.
						if (bundle.getInt("op_code") == 1) {
							String tmp_fileName = bundle.getString("tfname");
							if (!TextUtils.isEmpty(tmp_fileName)
									&& AccountLoginHelper.access$300(this.manager, tmp_fileName, configName) != null) {
								File configFile = new File(this.cacheDir + relConfigName);
								if (configFile.exists()) {
									configFile.delete();
								}
								File tmp_file = new File(tmp_fileName);
								tmp_file.renameTo(configFile);
							}
						}
					}
					// Runs once after all entries. An exception from any entry ends the loop and
					// skips this call.
					AccountLoginHelper.access$700(this.manager, this.context, this.uin);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
