package com.pay.http;

import com.pay.tool.APAppDataInterface;
import com.pay.tool.APLog;

import java.util.HashMap;

/**
 * One request of the pay SDK: its path for each environment (dev, test = sandbox, release), its
 * parameters (httpParam.reqParam) and the answer object that hears how it ended.
 */
public abstract class APBaseHttpReq implements Runnable {
	/** The parameters that the request sends. */
	public static class APHttpParam {
		public HashMap<String, String> reqParam = new HashMap<String, String>();
		public String url = "";
	}

	protected APHttpParam httpParam = new APHttpParam();
	protected APBaseHttpAns httpAns;
	protected String devUri = "";
	protected String sandboxUri = "";
	protected String releaseUri = "";
	protected byte[] content;
	protected volatile boolean stopped = false;

	public APBaseHttpReq() {
	}

	/** Paths of the request in the dev, test (sandbox) and release environment. */
	public void setUrl(String devUri, String sandboxUri, String releaseUri) {
		this.devUri = devUri;
		this.sandboxUri = sandboxUri;
		this.releaseUri = releaseUri;
	}

	public void setHttpAns(APBaseHttpAns ans) {
		this.httpAns = ans;
	}

	public APBaseHttpAns getHttpAns() {
		return httpAns;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public HashMap<String, String> getReqParam() {
		return httpParam.reqParam;
	}

	/** Fills httpParam.reqParam; subclasses add their fields. */
	public void constructParam() {
	}

	/** The full URL for the environment that APAppDataInterface names. */
	public String getUrl() {
		String env = APAppDataInterface.singleton().getEnv();
		if ("dev".equals(env)) {
			return "http://" + APUrlConf.UNIPAY_DEV_DOMAIN + devUri;
		} else if ("test".equals(env) || "sandbox".equals(env)) {
			return "https://" + APUrlConf.UNIPAY_SANDBOX_DOMAIN + sandboxUri;
		}
		return "https://" + APUrlConf.UNIPAY_RELEASE_DOMAIN + releaseUri;
	}

	/** Builds the parameters and sends the request on a thread of its own. */
	public void startRequest() {
		stopped = false;
		constructParam();
		httpParam.url = getUrl();
		APLog.i("APBaseHttpReq", "url=" + httpParam.url);
		final String url = httpParam.url;
		final HashMap<String, String> params = new HashMap<String, String>(httpParam.reqParam);
		new Thread(new Runnable() {
			@Override
			public void run() {
				execute(url, params);
			}
		}, "APHttpReq").start();
	}

	/** Sends the same request again (after a key change). */
	public void requestAgain() {
		stopped = false;
		constructParam();
		httpParam.url = getUrl();
		run();
	}

	@Override
	public void run() {
		execute(httpParam.url, new HashMap<String, String>(httpParam.reqParam));
	}

	public void stopRequest() {
		stopped = true;
		if (httpAns != null) {
			httpAns.onStop(this);
		}
	}

	private void execute(String url, HashMap<String, String> params) {
		if (httpAns != null) {
			httpAns.onStart(this);
		}
		try {
			content = send(url, params);
			if (stopped) {
				return;
			}
			if (httpAns != null) {
				httpAns.onFinish(this);
			}
		} catch (Exception e) {
			APLog.w("APBaseHttpReq", "request failed: " + e);
			if (!stopped && httpAns != null) {
				httpAns.onError(this, -1, APErrorCode.getErrorCode(1004));
			}
		}
	}

	/** Sends params to url and returns the answer's body. */
	protected abstract byte[] send(String url, HashMap<String, String> params) throws Exception;
}
