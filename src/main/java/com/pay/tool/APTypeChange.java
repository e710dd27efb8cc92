package com.pay.tool;

/** Number parsing that gives 0 for text that is no number. */
public class APTypeChange {
	public static int StringToInt(String str) {
		if (str == null) {
			return 0;
		}
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
