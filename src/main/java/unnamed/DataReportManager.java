/*
 * Queues analytics events in memory, turns them into pipe-delimited report strings, and sends
 * single events straight to the network layer. addRecord and addRecordWithExtra build one map per
 * event (format, buy-type label, creation time, optional token/from/extend), append it to records,
 * and forward most events to a second reporter. buildReportRequests packs the queue into batches
 * of up to 12 for the caller to send, without emptying it. Every built record draws a number from
 * a counter that is loaded from shared preferences at construction and written back by
 * saveRecordCount, which DataReportCallback calls when a sent report finishes.
 */
package unnamed;

import com.pay.http.APNetworkManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.pay.PayManager;

public final class DataReportManager {

	/**
	 * Created lazily by getInstance on the first call. The constructor reads the saved counter
	 * then, so if PayManager's app context is still null at that moment the count starts at 0.
	 */
	private static DataReportManager instance = null;

	/**
	 * 存放统计信息的List，用于保存统计列表。
	 */
	private CopyOnWriteArrayList<HashMap<String, String>> records = null;


	/**
	 * Last sequence number handed out, in the range 0..29999. It is written to the "dataCount" key
	 * only by saveRecordCount, so numbers handed out after the last save are handed out again
	 * after a restart.
	 */
	private int recordCount = 0;

	private DataReportManager() {
		// Only the two add methods fill this list and only clearRecords empties it; building
		// requests reads it without removing anything, so records stay queued until clearRecords
		// runs.
		records = new CopyOnWriteArrayList<HashMap<String, String>>();

		loadRecordCount();
	}

	public static DataReportManager getInstance() {
		if (instance == null) {
			instance = new DataReportManager();
		}
		return instance;
	}

	/**
	 * With no app context the counter keeps its field default of 0; when the key has never been
	 * written, getInt falls back to 0 as well.
	 */
	private void loadRecordCount() {
		Context context = PayManager.getInstance().appContext;
		if (context != null) {
			SharedPreferences share = context
					.getSharedPreferences(
							"TencentUnipay",
							Context.MODE_PRIVATE);
			if (share != null) {
				recordCount = share.getInt("dataCount", 0);
			}
		}
	}

	/**
	 * commit() writes synchronously and blocks the calling thread until the write ends. Without an
	 * app context nothing is stored.
	 */
	public void saveRecordCount() {
		Context context = PayManager.getInstance().appContext;
		if (context != null) {
			SharedPreferences share = context
					.getSharedPreferences(
							"TencentUnipay",
							Context.MODE_PRIVATE);
			if (share != null) {
				share.edit().putInt("dataCount", recordCount).commit();
			}
		}
	}

	/**
	 * Pre-increments and wraps at 30000: from 29998 it returns 29999, the next call returns 0,
	 * then 1. So 30000 is never returned and 0 comes once per cycle.
	 */
	private int nextSequence() {
		recordCount++;
		if (recordCount == 30000) {
			recordCount = 0;
		}

		return recordCount;
	}

	/**
	 * Drops every queued record; the sequence counter is not touched.
	 */
	public void clearRecords() {
		records.clear();
	}

	/**
	 * Records a bare event with no token, from or extend, so those fields are left out when the
	 * record is built.
	 */
	public void addRecord(String format, int buyType) {
		HashMap<String, String> record = new HashMap<String, String>();
		record.put("format", format);
		record.put("times", String.valueOf(System.currentTimeMillis()));
		// Buy type to label: 0 game, 1 goods, 2 and 3 acct, 4 month, 5 subscribe, and any other
		// value also game.
		switch (buyType) {
		case 0:
			record.put("buytype", "game");
			break;
		case 1:
			record.put("buytype", "goods");
			break;
		case 2:
		case 3:
			record.put("buytype", "acct");
			break;
		case 4:
			record.put("buytype", "month");
			break;
		case 5:
			record.put("buytype", "subscribe");
			break;
		default:
			record.put("buytype", "game");
			break;
		}

		records.add(record);

		// Time-consumption events are still queued for batch reports but are not passed to the
		// second reporter; every other format goes there with empty extend, ret 0 and an empty
		// message.
		if (!"sdk.netrequest.timeconsume".equals(format))
			QqReporter.getInstance().report(format, "", 0, "");
	}

	/**
	 * Like addRecord but also stores token, from and extend. Any of these may be null; null
	 * entries are skipped when the batch is built.
	 */
	public void addRecordWithExtra(String format, int buyType, String token,
			String from, String extend) {
		HashMap<String, String> record = new HashMap<String, String>();
		record.put("format", format);
		record.put("token", token);
		record.put("from", from);
		record.put("extend", extend);
		record.put("times", String.valueOf(System.currentTimeMillis()));
		switch (buyType) {
		case 0:
			record.put("buytype", "game");
			break;
		case 1:
			record.put("buytype", "goods");
			break;
		case 2:
		case 3:
			record.put("buytype", "acct");
			break;
		case 4:
			record.put("buytype", "month");
			break;
		case 5:
			record.put("buytype", "subscribe");
			break;
		default:
			record.put("buytype", "game");
			break;
		}

		records.add(record);

		int ret = 0;
		String errMsg = "";
		if (!"sdk.netrequest.timeconsume".equals(format)) {
			// Only for "sdk.net.*.rsp" formats with an extend string: extend is split by
			// BuildFlags.splitToMap with "&" and "=", its "ret" entry is read as an int, and
			// errMsg is taken only when ret is nonzero, so a success passes an empty message.
			if (format.startsWith("sdk.net.") && format.endsWith(".rsp") && extend != null) {
				Map<String, String> extMap = BuildFlags.splitToMap(extend, "&", "=");
				ret = Integer.valueOf(extMap.get("ret"));
				if (ret != 0)
					errMsg = String.valueOf(extMap.get("errMsg"));
			}
			// Formats that are not responses, or responses without extend, reach the reporter with
			// ret 0 and "".
			QqReporter.getInstance().report(format, extend, ret, errMsg);
		}
	}

	/**
	 * 包月或订阅时对比参考价与展示价，不一致时上报
	 */
	public void reportPriceMismatch() {
		// The value from getAmount serves as the buy type, so the check runs only for 4 (month)
		// and 5 (subscribe). It needs a positive reference price parsed from getBankCode and a
		// positive shown price from calcPrice, and returns quietly when either is missing.
		int payType = ReportParams.getInstance().getAmount();
		if (payType == 4
				|| payType == 5) {
			String referPriceStr = ReportParams.getInstance().getBankCode();
			if (TextUtils.isEmpty(referPriceStr)) {
				PayBuyController.logInfo("APDataReportManager",
						"initReport() referprice=Null");
				return;// 当上报时referprice是null的时候，不做对比上报
			}
			int referPriceFen = PayBuyController.parseIntSafe(referPriceStr);
			if (referPriceFen <= 0) {
				PayBuyController.logInfo("APDataReportManager",
						"initReport() referpriceFen<=0: " + referPriceFen);
				return;// 当referpriceFen<=0的时候，不做对比上报
			}
			int showPriceFen = UiCommonMethod.calcPrice(payType,
					ReportParams.getInstance().getSandboxUrl(),
					-1);
			if (showPriceFen <= 0) {
				PayBuyController.logInfo("APDataReportManager",
						"initReport() showPriceFen<=0: " + showPriceFen);
				return;
			}
			PayBuyController.logInfo("APDataReportManager",
					"initReport() referprice =" + referPriceFen + "--"
							+ showPriceFen);
			// Example: reference 600 and shown 500 queue "sdk.referamt.monitor" with extend
			// "totalPrice=500&referPrice=600". It goes through addRecordWithExtra, and since the
			// format is not a network response it is forwarded with ret 0.
			if (referPriceFen != showPriceFen) {
				String format = "sdk.referamt.monitor";
				int buytype = ReportParams.getInstance().getAmount();
				String token = "";
				String from = "";
				String extend = "totalPrice=" + showPriceFen + "&referPrice="
						+ referPriceFen;
				DataReportManager.getInstance().addRecordWithExtra(format,
						buytype, token, from, extend);
			}
		}
	}

	/**
	 * 将记录按每个请求最多12条打包，返回请求数
	 */
	public int buildReportRequests(ArrayList<String> output) {
		// Anything already in output is discarded; the return value equals the number of strings
		// added.
		output.clear();
		int count = 0;
		try {
			// The size is read once, so records added while the build runs are left for the next
			// build.
			count = records.size();
		} catch (Exception e) {
		}
		
		// An empty queue leaves output empty and returns 0.
		if (count <= 0) {
			return 0;
		}

		int numPerRequest = 12;
		int requestCount = 0;
		// Ceiling division: 25 records give 25 / 12 = 2 with remainder 1, so 3 requests of 12, 12
		// and 1; 24 records give exactly 2.
		if (count % numPerRequest == 0) {
			requestCount = count / numPerRequest;
		} else {
			requestCount = count / numPerRequest + 1;
		}

		// These are read once per build, but the ReportParams lookups inside the loop repeat for
		// every record.
		String customerId = PayConfig.getInstance().getCallbackUrl();
		String eventId = PayConfig.getInstance().getBank();
		String accountId = ReportParams.getInstance().getChannel();
		String sdkVersion = "android_v" + PayBuyController.getSdkVersion();
		StringBuffer buffer = new StringBuffer();

		// Each pass yields one string "num=N&record0=...&record1=...". The record keys restart at
		// record0 in every request because j counts within the batch.
		for (int i = 0; i < requestCount; i++) {
			int requestNum = 0;
			for (int j = 0; j < numPerRequest; j++) {
				// Only the last batch can be partial; this guard stops at the captured count.
				if (i * numPerRequest + j < count) {
					requestNum++;
					buffer.append("record" + j + "=");
					buffer.append("3=" + accountId);
					String goodsId = ReportParams.getInstance().getGoodsId();
					String  goodsName = ReportParams.getInstance().getGoodsName();
					// Field 4 is added only when goods ID and goods name both equal these two
					// literals.
					if(goodsId.equals("hy_gameid") && goodsName.equals("wc_actoken")){
						buffer.append("|4="
								+ ReportParams.getInstance().getPayChannel());// 支付渠道
					}
					buffer.append("|7=0");
					HashMap<String, String> record = records.get(i
							* numPerRequest + j);
					// A null slot becomes an empty map. Unguarded fields such as 21 and 38 then
					// render as "null" through string concatenation.
					if (record == null) {
						record = new HashMap<String, String>();
					}
					
					// Each record uses up a sequence number even if the request built here is
					// never sent.
					buffer.append("|13=" + nextSequence());// 序列号
					buffer.append("|21=" + record.get("format"));// 消息名称
					buffer.append("|24=" + PayConfig.getInstance().getTokenKey());// tokenKey
					buffer.append("|26="
							+ ReportParams.getInstance().getAppName());// 应用名称
					String token = record.get("token");
					if (token != null) {
						buffer.append("|56=" + token);
					}

					String extend = record.get("extend");
					PayBuyController.logInfo("extend pre == ",extend);
					// extend is passed through BuildFlags.encodeExtra with 3 before it is
					// appended, unlike token and from, which go in raw.
					if (extend != null)
						buffer.append("|8="
								+ BuildFlags.encodeExtra(extend, 3));
					String from = record.get("from");
					if (from != null) {
						buffer.append("|20=" + from);
					}

					String buyType = record.get("buytype");
					if (buyType != null) {
						buffer.append("|47=" + buyType);
					}
					
					buffer.append("|29="
							+ ReportParams.getInstance().getTimestamp());// 时间戳
					buffer.append("|30="
							+ "androidQQ" + BuildFlags.getPlatformVersion());// 组建版本
					buffer.append("|31=" + sdkVersion);// sdk版本号
					buffer.append("|38=" + record.get("times"));// 产生时间
					buffer.append("|34=" + ReportParams.getInstance().getNonce());// 随机串
					buffer.append("|35="
							+ ReportParams.getInstance().getSign());// 签名系数

					buffer.append("|37="
							+ ReportParams.getInstance().getGoodsId());
					buffer.append("|43="
							+ ReportParams.getInstance().getGoodsName());

					// Net effect: 51 is added only when customerId is non-empty and 52 only when
					// eventId is non-empty, with 51 first.
					if (customerId != null && customerId.length() > 0 && eventId != null && eventId.length() > 0) {
						buffer.append("|51=" + customerId);
						buffer.append("|52=" + eventId);
					} else if (eventId != null && eventId.length() > 0) {
						buffer.append("|52=" + eventId);
					} else if (customerId != null && customerId.length() > 0) {
						buffer.append("|51=" + customerId);
					}

					buffer.append("&");
				}
			}

			// Every record ended with "&"; dropping the last one leaves a string that ends with a
			// field, e.g. "num=2&record0=...&record1=...".
			if (buffer.length() > 0) {
				buffer.deleteCharAt(buffer.length() - 1);
			}

			StringBuffer finalBuffer = new StringBuffer();
			finalBuffer.append("num=").append(requestNum).append("&");
			finalBuffer.append(buffer.toString());

			output.add(finalBuffer.toString());
			// The same buffer is reused, so it must be emptied before the next batch starts.
			buffer.setLength(0);
		}

		return requestCount;
	}

	/**
	 * Sends one event at once and skips the queue. The buy type comes from ReportParams.getAmount
	 * instead of a parameter, and the creation time is now. DataReportCallback saves the counter
	 * when the request finishes.
	 */
	public void sendSingleRecord(String format) {
		String accountId = ReportParams.getInstance().getChannel();
		String customerId = PayConfig.getInstance().getCallbackUrl();
		String eventId = PayConfig.getInstance().getBank();

		StringBuffer buffer = new StringBuffer();
		buffer.append("num=1&");

		String sdkVersion = "android_v" + PayBuyController.getSdkVersion();
		buffer.append("record" + 0 + "=");
		buffer.append("3=" + accountId);
		buffer.append("|7=0");

		buffer.append("|13=" + nextSequence());// 序列号
		buffer.append("|21=" + format);// 消息名称
		buffer.append("|24=" + PayConfig.getInstance().getTokenKey());// tokenKey
		buffer.append("|26=" + ReportParams.getInstance().getAppName());// 应用名称

		String goodsId = ReportParams.getInstance().getGoodsId();
		String  goodsName = ReportParams.getInstance().getGoodsName();
		if(goodsId.equals("hy_gameid") && goodsName.equals("wc_actoken")){
			buffer.append("|4="
					+ ReportParams.getInstance().getPayChannel());// 支付渠道
		}
		
		// Same buy-type labels as addRecord, including game for unknown values.
		switch (ReportParams.getInstance().getAmount()) {
		case 0:
			buffer.append("|47=game");
			break;
		case 1:
			buffer.append("|47=goods");
			break;
		case 2:
		case 3:
			buffer.append("|47=acct");
			break;
		case 4:
			buffer.append("|47=month");
			break;
		case 5:
			buffer.append("|47=subscribe");
			break;
		default:
			buffer.append("|47=game");
			break;
		}

		buffer.append("|29=" + ReportParams.getInstance().getTimestamp());// 时间戳
		buffer.append("|30=" + "androidQQ" + BuildFlags.getPlatformVersion());// 组建版本
		buffer.append("|31=" + sdkVersion);// sdk版本号
		buffer.append("|38=" + String.valueOf(System.currentTimeMillis()));// 产生时间
		buffer.append("|34=" + ReportParams.getInstance().getNonce());// 随机串
		buffer.append("|35=" + ReportParams.getInstance().getSign());// 签名系数

		buffer.append("|37=" + ReportParams.getInstance().getGoodsId());
		buffer.append("|43=" + ReportParams.getInstance().getGoodsName());

		if (customerId != null && customerId.length() > 0 && eventId != null && eventId.length() > 0) {
			buffer.append("|51=" + customerId);
			buffer.append("|52=" + eventId);
		} else if (eventId != null && eventId.length() > 0) {
			buffer.append("|52=" + eventId);
		} else if (customerId != null && customerId.length() > 0) {
			buffer.append("|51=" + customerId);
		}

		buffer.append("&");

		// This strips the "&" added just above, giving the same "num=1&record0=..." shape as one
		// batch from buildReportRequests.
		if (buffer.length() > 0) {
			buffer.deleteCharAt(buffer.length() - 1);
		}

		String reqText = buffer.toString();
		APNetworkManager.getInstance().dataReport(reqText, new DataReportCallback(this));
	}

	/**
	 * Same record as sendSingleRecord plus field 20, written before field 21 even when from is
	 * null (it then reads "null"). The result goes to a DataReportObserver built on this manager
	 * instead of DataReportCallback.
	 */
	public void sendRecordWithSource(String format, String from) {
		String accountId = ReportParams.getInstance().getChannel();
		String customerId = PayConfig.getInstance().getCallbackUrl();
		String eventId = PayConfig.getInstance().getBank();

		StringBuffer buffer = new StringBuffer();
		buffer.append("num=1&");

		String sdkVersion = "android_v" + PayBuyController.getSdkVersion();
		buffer.append("record" + 0 + "=");
		buffer.append("3=" + accountId);
		buffer.append("|7=0");

		buffer.append("|13=" + nextSequence());// 序列号
		buffer.append("|20=" + from);
		buffer.append("|21=" + format);// 消息名称
		buffer.append("|24=" + PayConfig.getInstance().getTokenKey());// tokenKey
		buffer.append("|26=" + ReportParams.getInstance().getAppName());// 应用名称

		String goodsId = ReportParams.getInstance().getGoodsId();
		String  goodsName = ReportParams.getInstance().getGoodsName();
		if(goodsId.equals("hy_gameid") && goodsName.equals("wc_actoken")){
			buffer.append("|4="
					+ ReportParams.getInstance().getPayChannel());// 支付渠道
		}
		
		switch (ReportParams.getInstance().getAmount()) {
		case 0:
			buffer.append("|47=game");
			break;
		case 1:
			buffer.append("|47=goods");
			break;
		case 2:
		case 3:
			buffer.append("|47=acct");
			break;
		case 4:
			buffer.append("|47=month");
			break;
		case 5:
			buffer.append("|47=subscribe");
			break;
		default:
			buffer.append("|47=game");
			break;
		}

		buffer.append("|29=" + ReportParams.getInstance().getTimestamp());// 时间戳
		buffer.append("|30=" + "androidQQ" + BuildFlags.getPlatformVersion());// 组建版本
		buffer.append("|31=" + sdkVersion);// sdk版本号
		buffer.append("|38=" + String.valueOf(System.currentTimeMillis()));// 产生时间
		buffer.append("|34=" + ReportParams.getInstance().getNonce());// 随机串
		buffer.append("|35=" + ReportParams.getInstance().getSign());// 签名系数

		buffer.append("|37=" + ReportParams.getInstance().getGoodsId());
		buffer.append("|43=" + ReportParams.getInstance().getGoodsName());

		if (customerId != null && customerId.length() > 0 && eventId != null && eventId.length() > 0) {
			buffer.append("|51=" + customerId);
			buffer.append("|52=" + eventId);
		} else if (eventId != null && eventId.length() > 0) {
			buffer.append("|52=" + eventId);
		} else if (customerId != null && customerId.length() > 0) {
			buffer.append("|51=" + customerId);
		}

		buffer.append("&");

		if (buffer.length() > 0) {
			buffer.deleteCharAt(buffer.length() - 1);
		}

		String reqText = buffer.toString();
		APNetworkManager.getInstance().dataReport(reqText, new DataReportObserver(this));
	}

}
