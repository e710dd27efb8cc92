package com.gardatec.sdk.net;

import android.content.Context;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One CGI request of the pay SDK and its timings (RequestTask.stats): request(context, url) sends
 * it and answers a Bundle with op_code (1 answered, 3 no connection, 4 an HTTP error), the
 * answer's text under "data" and the HTTP status under "http_code". The timings go into the
 * CGI's end report.
 */
public class CgiStats {

	private static final AtomicInteger MSG_NO = new AtomicInteger();

	/** The request's record: when each step happened (ms), where it went and its retcode. */
	public static class Timing {
		public int msgNo;
		public String uin;
		public String url;
		public String netStatus;
		public String ip;
		public String retcode;
		public boolean innerDns;
		public long startTime;
		public long connectTime;
		public long waitTime;
		public long recvTime;
		public long endTime;
		/** dns, send, answer-wait, transfer and answer-size figures of the end report. */
		public long th;
		public long srt;
		public long sat;
		public long stt;
		public long srs;

		public void start(String uin, String url, String netStatus) {
			this.msgNo = MSG_NO.incrementAndGet();
			this.uin = uin;
			this.url = url;
			this.netStatus = netStatus;
			this.startTime = System.currentTimeMillis();
		}

		public void finish() {
			endTime = System.currentTimeMillis();
		}
	}

	public final Timing timing = new Timing();
	/** The same record, as the request's start and end write it. */
	public final Timing record = timing;

	public Bundle request(Context context, String url) {
		Bundle result = new Bundle();
		result.putString("url", url);
		HttpURLConnection conn = null;
		try {
			URL u = new URL(url);
			long t = System.currentTimeMillis();
			try {
				timing.ip = InetAddress.getByName(u.getHost()).toString();
			} catch (Exception e) {
				timing.ip = "";
			}
			timing.th = System.currentTimeMillis() - t;
			conn = (HttpURLConnection) u.openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.connect();
			timing.connectTime = System.currentTimeMillis();
			timing.srt = timing.connectTime - t;
			int code = conn.getResponseCode();
			timing.waitTime = System.currentTimeMillis();
			timing.sat = timing.waitTime - timing.connectTime;
			result.putInt("http_code", code);
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				in.close();
			}
			timing.recvTime = System.currentTimeMillis();
			timing.stt = timing.recvTime - timing.waitTime;
			timing.srs = out.size();
			result.putString("data", out.toString("UTF-8"));
			result.putInt("op_code", code == HttpURLConnection.HTTP_OK ? 1 : 4);
		} catch (Exception e) {
			result.putInt("op_code", 3);
			result.putString("error", String.valueOf(e));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}
}
