package com.pay.tool;

import java.util.ArrayList;

/**
 * Collects the SDK's report records (event name, save type, extras) until the data report request
 * sends them (getLogRecord) and clears them.
 */
public class APDataReportManager {
	private static APDataReportManager instance = null;
	private final ArrayList<String> records = new ArrayList<String>();
	private int dataId = 0;

	public static synchronized APDataReportManager getInstance() {
		if (instance == null) {
			instance = new APDataReportManager();
		}
		return instance;
	}

	public void insertData(String name, int saveType) {
		insertData(name, saveType, null, null, null);
	}

	public synchronized void insertData(String name, int saveType, String extend, String from, String extra) {
		StringBuilder sb = new StringBuilder();
		sb.append("3=").append(dataId).append("|7=").append(name).append("|24=").append(saveType);
		if (extend != null) {
			sb.append("|extend=").append(extend);
		}
		if (from != null) {
			sb.append("|from=").append(from);
		}
		if (extra != null) {
			sb.append("|extra=").append(extra);
		}
		sb.append("|time=").append(System.currentTimeMillis() / 1000);
		records.add(sb.toString());
	}

	/** Starts a new report sequence: the records from here on carry the next id. */
	public synchronized void saveDataId() {
		dataId++;
	}

	/** Copies the records into out and returns their count. */
	public synchronized int getLogRecord(ArrayList<String> out) {
		out.addAll(records);
		return records.size();
	}

	public synchronized void clearData() {
		records.clear();
	}

	public void reportEvent(String name, int saveType) {
		insertData(name, saveType);
	}

	public void reportEventWithInfo(String name, int saveType, String extend, String from, String extra) {
		insertData(name, saveType, extend, from, extra);
	}

	/** Sends the records collected so far (the data report request clears them once sent). */
	public void flush() {
		com.pay.http.APNetworkManager.getInstance().dataReport(null);
	}
}
