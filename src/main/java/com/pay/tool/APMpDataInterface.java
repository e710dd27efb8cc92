package com.pay.tool;

import java.util.TreeMap;

/**
 * Marketing data of the buy page: the present (bonus) per save level, and the first-save count.
 */
public class APMpDataInterface {
	private static APMpDataInterface instance = null;
	private TreeMap<String, String> mpInfoMap = new TreeMap<String, String>();
	private int firstMpInfo = 0;

	public static APMpDataInterface getIntanceMpDataInterface() {
		if (instance == null) {
			instance = new APMpDataInterface();
		}
		return instance;
	}

	public TreeMap<String, String> getMpInfoMap() {
		return mpInfoMap;
	}

	public void setFirstMpInfo(int count) {
		firstMpInfo = count;
	}

	public int getFirstMpInfo() {
		return firstMpInfo;
	}

	public void clear() {
		mpInfoMap.clear();
		firstMpInfo = 0;
	}
}
