/*
 * Runs the screen's HTTP requests in the background and reports each outcome to a Handler. Each
 * public request method checks connectivity through NetUtil, builds a GET URL with URL-encoded
 * vkey values, stores a new AsyncTask in a field and executes it. Each task fetches on a worker
 * thread with MobileConstants.HTTP_TIMEOUT, then in onPostExecute parses the body with JsonUtil
 * and posts a Message whose what is a MobileConstants code and whose obj is the parsed result.
 * Offline and timeout cases are signalled with empty messages through sendEmptyMsg, and
 * destroyAsyncTask cancels the stored tasks that are still running.
 */
package com.belrofen.chong.mobile.ao;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.belrofen.chong.constant.MobileConstants;
import com.belrofen.chong.mobile.bo.DealInfo;
import com.belrofen.chong.mobile.bo.ReturnMsg;
import com.belrofen.chong.mobile.bo.SubmitDealInfo;
import com.belrofen.chong.util.JsonUtil;
import com.belrofen.chong.util.NetUtil;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualQChongDealAo {
	/**
	 * Receives every result and status code; timeout messages are sent from worker threads, the
	 * rest from the UI thread.
	 */
	public Handler handler;
	public Context mContext;

	/**
	 * Each field holds only the most recent task of its kind; a new request replaces the reference
	 * without cancelling the earlier task, so destroyAsyncTask reaches only the latest one.
	 */
	public GetHisRecordTask getHisRecordTask;
	public GetAdInfoTask getAdInfoTask;
	public GetGoodsInfo getGoodsInfo;
	public SubmitDealTask submitDealTask;
	public GetHisDealTask getHisDealTask;
	public SubscribeTask subscribeTask;

	public VirtualQChongDealAo(Handler handler, Context mContext) {
		this.handler = handler;
		this.mContext = mContext;
	}

	public void getHisRecord(String uinStr, String vKey) {

		// When offline it posts MSG_NET_EXCEPTION_TYPE and starts no task.
		if (!NetUtil.isNetworkConnected(mContext)) {
			sendEmptyMsg(MobileConstants.MSG_NET_EXCEPTION_TYPE);
		} else {
			String hisUrl;
			try {
				// uinStr is appended without encoding; UTF-8 is a charset every Java platform must
				// support, so the catch below is not reached in practice.
				hisUrl = "http://chong.qq.com/php/index.php?d=m&c=user&m=getHistoryPhoneNum2&vkey="
						+ URLEncoder.encode(vKey, "utf-8") + "&dataType=json&uin=" + uinStr + "&from=mqq_android";
				getHisRecordTask = new GetHisRecordTask();
				getHisRecordTask.execute(hisUrl);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * When offline this does nothing and posts no message.
	 */
	public void getAdInfo() {
		if (NetUtil.isNetworkConnected(mContext)) {
			getAdInfoTask = new GetAdInfoTask();
			getAdInfoTask.execute("http://chong.qq.com/update/ppms_2755_1407_utf8_js.js");
		}
	}

	public void getGoodsInfo(String phoneNum, String fleq) {

		if (!NetUtil.isNetworkConnected(mContext)) {
			sendEmptyMsg(MobileConstants.MSG_NET_EXCEPTION_TYPE);
		} else {
			// fleq is looked up in faceValueMap; a missing key puts the text "null" into the am
			// parameter. phoneNum is appended without encoding.
			String goodsUrl = "http://chong.qq.com/php/index.php?d=m&c=mobileDeal&m=getMobileProductInfo&mn="
					+ phoneNum + "&am=" + MobileConstants.faceValueMap.get(fleq) + "&g=2048&dataType=json&pt=3&from=mqq_android";
			getGoodsInfo = new GetGoodsInfo();
			getGoodsInfo.execute(goodsUrl);
		}
	}

	public void getToken(SubmitDealInfo submitDealInfo) {

		// Offline posts two messages; MSG_RESTOR_BTN_TYPE is sent only on this path, not on
		// timeouts or server errors.
		if (!NetUtil.isNetworkConnected(mContext)) {
			sendEmptyMsg(MobileConstants.MSG_NET_EXCEPTION_TYPE);
			sendEmptyMsg(MobileConstants.MSG_RESTOR_BTN_TYPE);
		} else {
			submitDealTask = new SubmitDealTask();
			String dealUrl;
			try {
				dealUrl = "http://chong.qq.com/php/index.php?d=m&c=mobileDeal&m=submit&mn=" + submitDealInfo.mobileNo
						+ "&am=" + MobileConstants.faceValueMap.get(submitDealInfo.amount) + "&vkey="
						+ URLEncoder.encode(submitDealInfo.vKey, "utf-8")
						+ "&dataType=json&s=4_2048_5_1732_60&pt=3&channel=wireless_mq&from=mqq_android";
				submitDealTask.execute(dealUrl);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Always asks for the first page: start 0, up to 20 entries.
	 */
	public void getHisDeal(String vKey) {

		if (!NetUtil.isNetworkConnected(mContext)) {
			sendEmptyMsg(MobileConstants.MSG_NET_EXCEPTION_TYPE);
		} else {
			getHisDealTask = new GetHisDealTask();
			String hisDealUrl;
			try {
				hisDealUrl = "http://chong.qq.com/php/index.php?d=m&c=user&m=getSqDealList&start=0&pageSize=20&vkey="
						+ URLEncoder.encode(vKey, "utf-8");
				getHisDealTask.execute(hisDealUrl);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	public void retryDeal(String vKey, String dealId) {

		if (!NetUtil.isNetworkConnected(mContext)) {
			sendEmptyMsg(MobileConstants.MSG_NET_EXCEPTION_TYPE);
		} else {
			// Reuses SubmitDealTask, so the reply is handled like a submit: a token success or
			// error message, then a speed report.
			submitDealTask = new SubmitDealTask();
			String reDealUrl;
			try {
				reDealUrl = "http://chong.qq.com/php/index.php?d=m&c=mobileDeal&m=payByDeal&dataType=json&deal="
						+ URLEncoder.encode(dealId, "utf-8") + "&vkey=" + URLEncoder.encode(vKey, "utf-8");
				submitDealTask.execute(reDealUrl);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * When offline this does nothing and posts no message.
	 */
	public void gotoSubscribe(String vKey) {
		if (NetUtil.isNetworkConnected(mContext)) {
			subscribeTask = new SubscribeTask();
			String subscribeUrl;
			try {
				subscribeUrl = "http://chong.qq.com/php/index.php?c=qqAdapter&m=follow&dataType=json&vkey="
						+ URLEncoder.encode(vKey, "utf-8");
				subscribeTask.execute(subscribeUrl);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * obtainMessage takes a Message from the shared pool with this handler as target; obj is null,
	 * so receivers must not read it for these codes.
	 */
	public void sendEmptyMsg(int type) {
		Message msg = handler.obtainMessage();
		msg.what = type;
		msg.obj = null;
		handler.sendMessage(msg);
	}

	class GetHisRecordTask extends AsyncTask<String, Void, String> {

		/**
		 * A timeout posts MSG_NET_TIMEOUT_TYPE directly from this worker thread and leaves res as
		 * "".
		 */
		protected String doInBackground(String... urls) {
			String res = "";
			try {
				res = NetUtil.get(urls[0], MobileConstants.HTTP_TIMEOUT);
			} catch (InterruptedIOException e) {
				sendEmptyMsg(MobileConstants.MSG_NET_TIMEOUT_TYPE);
				e.printStackTrace();
			}
			return res;
		}

		/**
		 * Only null is skipped, so the "" left by a timeout is still passed to parseHistList and
		 * MSG_GET_HIS_TYPE is posted after the timeout message.
		 */
		protected void onPostExecute(String result) {
			if (result != null) {
				Message msg = handler.obtainMessage();
				msg.what = MobileConstants.MSG_GET_HIS_TYPE;
				msg.obj = JsonUtil.parseHistList(result);
				handler.sendMessage(msg);
			}
		}
	}

	class GetAdInfoTask extends AsyncTask<String, Void, String> {

		/**
		 * Unlike the other tasks, a timeout here posts no message.
		 */
		protected String doInBackground(String... urls) {
			String res = "";
			try {
				res = NetUtil.get(urls[0], MobileConstants.HTTP_TIMEOUT);
			} catch (InterruptedIOException e) {
				e.printStackTrace();
			}
			return res;
		}

		/**
		 * A null or empty body posts nothing.
		 */
		protected void onPostExecute(String result) {
			if (result == null || result.equals("")) {
			} else {
				Message msg = handler.obtainMessage();
				msg.what = MobileConstants.MSG_GET_AD_TYPE;
				msg.obj = JsonUtil.parseAdInfo(result);
				handler.sendMessage(msg);
			}
		}
	}

	class GetGoodsInfo extends AsyncTask<String, Void, String> {

		protected String doInBackground(String... urls) {
			String res = "";
			try {
				res = NetUtil.get(urls[0], MobileConstants.HTTP_TIMEOUT);
			} catch (InterruptedIOException e) {
				sendEmptyMsg(MobileConstants.MSG_NET_TIMEOUT_TYPE);
				e.printStackTrace();
			}
			
			return res;
		}

		protected void onPostExecute(String result) {
			if (result == null || result.equals("")) {
			} else {
				Message msg = handler.obtainMessage();
				msg.what = MobileConstants.MSG_GET_GOODS_TYPE;
				msg.obj = JsonUtil.parseGoodsInfo(result);
				handler.sendMessage(msg);
			}
		}
	}

	class SubmitDealTask extends AsyncTask<String, Void, String> {
		/**
		 * mCostTime is written in doInBackground and mErrCode in onPostExecute; both are then
		 * passed to onDealReport.
		 */
		public long mCostTime;
		public int mErrCode;

		protected String doInBackground(String... urls) {
			String res = "";
			long startTime = System.currentTimeMillis();
			try {
				res = NetUtil.get(urls[0], MobileConstants.HTTP_TIMEOUT);
			} catch (InterruptedIOException e) {
				sendEmptyMsg(MobileConstants.MSG_NET_TIMEOUT_TYPE);
				e.printStackTrace();
			}
			// Elapsed time includes any wait up to the timeout, e.g. a start at 1000 ms and an end
			// at 1350 ms gives 350.
			mCostTime = System.currentTimeMillis() - startTime;
			return res;
		}

		protected void onPostExecute(String result) {
			if (result == null || result.equals("")) {
			} else {
				try {
					JSONObject jsonObj = new JSONObject(result);
					int errCode;
					// A reply without errCode is given 1120, so it takes the nonzero error path.
					if (jsonObj.has("errCode")) {
						errCode = jsonObj.getInt("errCode");
					} else {
						errCode = 1120;
					}
					mErrCode = errCode;
					// Nonzero posts MSG_GET_TOKEN_ERR with an empty tokenId; zero parses the token
					// from nextUrl (an empty string when absent) and posts MSG_GET_TOKEN_SUCCESS.
					if (errCode != 0) {
						ReturnMsg returnMsg = new ReturnMsg();
						returnMsg.errCode = errCode;
						returnMsg.tokenId = "";
						Message msg = handler.obtainMessage();
						msg.what = MobileConstants.MSG_GET_TOKEN_ERR;
						msg.obj = returnMsg;
						handler.sendMessage(msg);
					} else {
						String tokenId;
						String nextUrl = jsonObj.has("nextUrl") ? jsonObj.getString("nextUrl") : "";
						tokenId = JsonUtil.parseToken(nextUrl);
						ReturnMsg returnMsg = new ReturnMsg();
						returnMsg.errCode = 0;
						returnMsg.tokenId = tokenId;
						Message msg = handler.obtainMessage();
						msg.what = MobileConstants.MSG_GET_TOKEN_SUCCESS;
						msg.obj = returnMsg;
						handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Runs even after a JSONException, and then reports mErrCode as it stood, which is
				// 0 for a task that never parsed a code.
				onDealReport(mErrCode, mCostTime);
			}
		}
	}

	class GetHisDealTask extends AsyncTask<String, Void, String> {

		protected String doInBackground(String... urls) {
			String res = "";
			try {
				res = NetUtil.get(urls[0], MobileConstants.HTTP_TIMEOUT);
			} catch (InterruptedIOException e) {
				sendEmptyMsg(MobileConstants.MSG_NET_TIMEOUT_TYPE);
				e.printStackTrace();
			}
			return res;
		}

		protected void onPostExecute(String result) {
			if (result == null || result.equals("")) {
			} else {
				// A null or empty list posts MSG_NO_DEAL_TYPE; otherwise the body is parsed a
				// second time and that new list is posted.
				List<DealInfo> list = JsonUtil.parseDealInfo(result);
				if (list == null || list.size() == 0) {
					sendEmptyMsg(MobileConstants.MSG_NO_DEAL_TYPE);
				} else {
					Message msg = handler.obtainMessage();
					msg.what = MobileConstants.MSG_GET_DEAL_TYPE;
					msg.obj = JsonUtil.parseDealInfo(result);
					handler.sendMessage(msg);
				}
			}
		}
	}

	/**
	 * Sends the request and ignores the reply in both branches; onDealReport also uses it to send
	 * speed reports.
	 */
	class SubscribeTask extends AsyncTask<String, Void, String> {

		protected String doInBackground(String... urls) {
			String res = "";
			try {
				res = NetUtil.get(urls[0], MobileConstants.HTTP_TIMEOUT);
			} catch (InterruptedIOException e) {
				e.printStackTrace();
			}
			return res;
		}

		protected void onPostExecute(String result) {
			if (result == null || result.equals("")) {

			} else {

			}
		}
	}

	/**
	 * Sends the error code and cost time as query parameters; the t timestamp makes each request
	 * URL distinct. The task is not stored, so destroyAsyncTask cannot cancel it.
	 */
	public void onDealReport(int errCode, long costTime) {
		try {
			// called on the UI thread; SubscribeTask sends a GET off it and leaves its answer unused
			new SubscribeTask().execute("http://c.isdspeed.qq.com/code.cgi?domain=chong.qq.com&cgi="
					+ URLEncoder.encode("sqmobileDeal/submit", "utf-8") + "&type=0&code=" + errCode + "&time="
					+ costTime + "&rate=1&t=" + System.currentTimeMillis());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * cancel(true) interrupts each stored task that has not FINISHED, and AsyncTask skips
	 * onPostExecute for a cancelled task, so no result message follows. Finished tasks keep their
	 * references.
	 */
	public void destroyAsyncTask() {
		if (getHisRecordTask != null && getHisRecordTask.getStatus() != AsyncTask.Status.FINISHED) {
			getHisRecordTask.cancel(true);
			getHisRecordTask = null;
		}
		if (getAdInfoTask != null && getAdInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
			getAdInfoTask.cancel(true);
			getAdInfoTask = null;
		}
		if (getGoodsInfo != null && getGoodsInfo.getStatus() != AsyncTask.Status.FINISHED) {
			getGoodsInfo.cancel(true);
			getGoodsInfo = null;
		}
		if (submitDealTask != null && submitDealTask.getStatus() != AsyncTask.Status.FINISHED) {
			submitDealTask.cancel(true);
			submitDealTask = null;
		}
		if (getHisDealTask != null && getHisDealTask.getStatus() != AsyncTask.Status.FINISHED) {
			getHisDealTask.cancel(true);
			getHisDealTask = null;
		}
		if (subscribeTask != null && subscribeTask.getStatus() != AsyncTask.Status.FINISHED) {
			subscribeTask.cancel(true);
			subscribeTask = null;
		}
	}
}
