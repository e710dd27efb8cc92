package com.gardatec.android.qqplugin.network;

import android.os.Bundle;

import com.gardatec.android.qqplugin.util.MsgNoGenerator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * The pay requests' HTTP client (RequestThread): request(url) runs doRequest and answers a Bundle
 * with op_code (1 answered, 2 failed, 3 timed out, 4 given up, 5 no connection), the answer's
 * bytes under "data" and its headers. HTTPS goes through the plug-in's own socket factory
 * (SslSocketProvider), the certificate checked against the URL's host (CertHostnameVerifier).
 * msgNoGenerator holds the request's message number and report figures.
 */
public abstract class PayClient {
	private static final int TIMEOUT = 30000;

	/** When each step of the request happened (ms) and its HTTP status. */
	public static class Stats {
		public long startTime;
		public long connectTime;
		public long endTime;
		public String httpStatus;
	}

	public final MsgNoGenerator msgNoGenerator = new MsgNoGenerator();
	protected final Stats stats = new Stats();
	protected volatile boolean cancelled;

	public abstract Bundle doRequest(String url);

	public final Bundle request(String url) {
		return doRequest(url);
	}

	public void cancel() {
		cancelled = true;
	}

	/** A fire-and-forget report (a GET whose answer is read and dropped). */
	public void report(String url) {
		try {
			HttpURLConnection connection = openConnection(url);
			if (connection != null) {
				connection.getResponseCode();
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected HttpURLConnection openConnection(String url) throws java.io.IOException {
		if (url == null) {
			return null;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		if (connection instanceof HttpsURLConnection) {
			SSLSocketFactory factory = SslSocketProvider.getInstance().getSocketFactory();
			if (factory != null) {
				((HttpsURLConnection) connection).setSSLSocketFactory(factory);
			}
			((HttpsURLConnection) connection).setHostnameVerifier(new CertHostnameVerifier(connection.getURL()));
		}
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		return connection;
	}

	protected void readHeaders(Bundle b, HttpURLConnection connection) {
		Bundle headers = new Bundle();
		for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
			if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty()) {
				headers.putString(e.getKey(), e.getValue().get(0));
			}
		}
		b.putBundle("headers", headers);
		b.putString("content_encoding", connection.getContentEncoding());
	}

	/** Reads the answer (unzipping gzip or deflate) into "data"; op_code 1 once it is all read. */
	protected void readBody(Bundle b, InputStream input) throws java.io.IOException {
		String encoding = b.getString("content_encoding");
		if ("gzip".equalsIgnoreCase(encoding)) {
			input = new GZIPInputStream(input);
		} else if ("deflate".equalsIgnoreCase(encoding)) {
			input = new InflaterInputStream(input);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = input.read(buf)) > 0) {
			if (cancelled) {
				b.putInt("op_code", 4);
				return;
			}
			out.write(buf, 0, n);
		}
		b.putByteArray("data", out.toByteArray());
		b.putInt("op_code", 1);
	}
}
