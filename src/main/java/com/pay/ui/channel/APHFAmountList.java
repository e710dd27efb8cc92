package com.pay.ui.channel;

import java.util.ArrayList;

/** The phone-bill amounts the buy page allows (hf_amt_allow). */
public class APHFAmountList {
	private static APHFAmountList instance = null;
	private final ArrayList<String> amounts = new ArrayList<String>();

	public static APHFAmountList singleton() {
		if (instance == null) {
			instance = new APHFAmountList();
		}
		return instance;
	}

	public void addHFAmountList(String amount) {
		amounts.add(amount);
	}

	public ArrayList<String> getHFAmountList() {
		return amounts;
	}

	public void clear() {
		amounts.clear();
	}
}
