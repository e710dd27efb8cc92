package com.gardatec.android.qqplugin.network;

import android.os.Bundle;

import com.gardatec.android.qqplugin.util.Config;
import com.gardatec.android.qqplugin.util.CookieManager;
import com.gardatec.android.qqplugin.util.DebugLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

public class HttpFetcher extends PayClient {

	private static final String tag = HttpFetcher.class.getSimpleName();
	private HttpURLConnection connection = null;

	@Override
	public final Bundle doRequest(String url) {
		if (Config.logBuffer != null) {
			Config.logBuffer.append("R1:" + System.currentTimeMillis());
		}

		Bundle b = new Bundle();
		b.putInt("op_code", 2);
		InputStream input = null;
		try {

			connection = openConnection(url);
			if (connection == null) {
				b.putInt("op_code", 5);
				return b;
			}
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);

			// gzip, deflate
			connection.addRequestProperty("Accept-Encoding", "gzip,deflate");
			CookieManager.getInstance().attachCookie(connection);
			if (Config.logBuffer != null) {
				Config.logBuffer.append("R2:" + System.currentTimeMillis());
			}
			if (null == connection.getURL()) {
				b.putInt("op_code", 5);
				return b;
			} else if (cancelled) {
				b.putInt("op_code", 4);
				return b;
			} else {
				if (Config.logBuffer != null) {
					Config.logBuffer.append("R3:" + System.currentTimeMillis());
				}
				stats.startTime = System.currentTimeMillis();
				stats.connectTime = System.currentTimeMillis();

				if (Config.logBuffer != null) {
					Config.logBuffer.append("R4:" + System.currentTimeMillis());
				}
				int statusCode = connection.getResponseCode();
				boolean needRedict = false;
				if (statusCode != HttpURLConnection.HTTP_OK) {
					needRedict = statusCode == HttpURLConnection.HTTP_MOVED_TEMP
							|| statusCode == HttpURLConnection.HTTP_MOVED_PERM
							|| statusCode == HttpURLConnection.HTTP_SEE_OTHER;
				}

				if (needRedict) {
					// 重定向时带上返回的 Cookie 重新请求
					String location = connection.getHeaderField("Location");
					String cookieStr = connection.getHeaderField("Set-Cookie");
					connection.disconnect();
					connection = openConnection(location);
					connection.setRequestProperty("Cookie", cookieStr);
					statusCode = connection.getResponseCode();
					DebugLog.debug(tag, "Redirect to URL : " + location);
				}
				b.putInt("status", statusCode);
				DebugLog.debug(tag, String.format("status %s => %s", statusCode,
						url));
				stats.httpStatus = String.valueOf(statusCode);

				if (statusCode != HttpURLConnection.HTTP_OK && statusCode != HttpURLConnection.HTTP_PARTIAL) {
					connection.disconnect();
					return b;
				}
				readHeaders(b, connection);
				input = connection.getInputStream();
				readBody(b, input);
				stats.endTime = System.currentTimeMillis();
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			logThrowable(e);
			b.putInt("op_code", 3);
		} catch (Throwable e) {
			e.printStackTrace();
			logThrowable(e);
			b.putInt("op_code", 2);
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (Exception e) {

			}
		}
		return b;
	}
	

	private static void logThrowable(Throwable e) {

		if (Config.logBuffer != null) {
			Config.logBuffer.append(e.toString());
			for(StackTraceElement stack : e.getStackTrace()){
				Config.logBuffer.append("\n");
				Config.logBuffer.append(stack);
			}
		}

	}
}
