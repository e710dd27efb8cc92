/*
 * Provides two standalone network helpers: a blocking HTTP GET that returns the response body as
 * text, and a check for an available active network. get creates its own client and shuts it down
 * on each call, so no connection state is shared between calls.
 */
package com.belrofen.chong.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class NetUtil {
    private final static String TAG = NetUtil.class.getSimpleName();

	/**
	 * Returns the body of a 200 response with its line breaks removed. Any other status, a missing
	 * entity, or an I/O or other error gives "". pTimeOut is in milliseconds and applies to both
	 * connecting and reading. Only timeouts escape, rethrown as InterruptedIOException.
	 */
	public static String get(String pUrl, int pTimeOut) throws InterruptedIOException {
		BufferedReader reader = null;
		StringBuffer sb = null;
		HttpClient httpclient = null;

		String res = "";

		HttpParams httpParameters = new BasicHttpParams();
		// 设置连接超时
		HttpConnectionParams.setConnectionTimeout(httpParameters, pTimeOut);
		// 设置socket超时
		HttpConnectionParams.setSoTimeout(httpParameters, pTimeOut);

		try {
			httpclient = new DefaultHttpClient(httpParameters);
			HttpGet httpget = new HttpGet(pUrl);
			HttpResponse response = httpclient.execute(httpget);
			int status = response.getStatusLine().getStatusCode();

			if (status == 200) {
				// 获得相应实体
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					InputStream instream = entity.getContent();
					reader = new BufferedReader(
							new InputStreamReader(instream));
					sb = new StringBuffer();
					String line = "";
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}

				}
			}
		} catch (ClientProtocolException e) {
		} catch (InterruptedIOException e) {
			// This catch must come before the IOException one, its superclass; socket read
			// timeouts arrive here as SocketTimeoutException, which is a subclass.
			throw new InterruptedIOException("connect or socket timeout");
		} catch (IOException e) {
			sb = null;
		} catch (Exception e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
			if (httpclient != null) {
				// Shutting down the connection manager releases the connection, since this client
				// is not reused.
				httpclient.getConnectionManager().shutdown();
			}
		}

		if (sb != null) {
			res = sb.toString();
		}
		return res;
	}

	/**
	 * Returns false for a null context or when there is no active network, and otherwise whether
	 * the active network reports itself available.
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}
}
