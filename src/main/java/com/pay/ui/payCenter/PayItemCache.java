/*
 * A process-wide singleton holding four parallel string arrays of pay items. update stores names
 * and derives coin counts from them; setArrays replaces all four at once. Getters replace unset
 * fields on the shared instance with empty arrays, so they return a non-null array.
 */
package com.pay.ui.payCenter;

import app.pay.Logger;
import app.pay.PaySession;

/**
 * 支付条目缓存。
 */
public final class PayItemCache {
	private String[] names;
	private String[] coinCounts;
	private String[] labels;
	private String[] extras;

	/**
	 * Created lazily by the first getInstance call.
	 */
	private static PayItemCache instance;

	public static PayItemCache getInstance() {
		if (instance == null) {
			instance = new PayItemCache();
		}
		return instance;
	}

	public void update(String[] ns){
		setNames(ns);
		computeCoinCounts(ns);
	}

	public void setArrays(String[] _names, String[] _coinCounts,String[] _tips,String[] _message) {
		// The fresh array is replaced at once by the argument, so the caller's own array is kept.
		// A null argument throws at its length, leaving any earlier fields already replaced.
		names = new String[_names.length];
		names = _names;
		coinCounts = new String[_coinCounts.length];
		coinCounts = _coinCounts;
		labels = new String[_tips.length];
		labels = _tips;
		extras = new String[_message.length];
		extras = _message;
	}
	
	public String[] getNames(){
		// These getters use the static instance's fields rather than this.
		if(instance.names == null){
			instance.names = new String[] {};
		}
		return instance.names;
	}
	
	private void setNames(String[] _names){
		names = new String[_names.length];
		names = _names;
	}

	public String[] getCoinCounts() {
		if (instance.coinCounts == null) {
			instance.coinCounts = new String[0];
		}
		return instance.coinCounts;
	}
	
	/**
	 * For pay type 0 each count is name divided by apiVersion (1000 / 10 = 100), or 0 when
	 * apiVersion is 0. Pay type 4 uses name times apiVersion over 100 (500 * 20 / 100 = 100).
	 * Other types get 0. A failing entry leaves its slot null.
	 */
	private void computeCoinCounts(String[] ns){
		coinCounts = new String[ns.length];
		int temp, temp1;
		for (int i = 0; i < ns.length; i++) {
			try {
				temp1 = Logger.parseAmount(ns[i]);
				if (PaySession.getInstance().getPayType() == 0) {
					int apiVersionLong = Logger.parseAmount(PaySession.getInstance().getApiVersion());
					if(apiVersionLong != 0){
						temp = temp1 / apiVersionLong;
					} else {
						temp = 0;
					}
				} else if (PaySession.getInstance().getPayType() == 4) {
					temp = temp1
							* Logger.parseAmount(PaySession.getInstance()
									.getApiVersion()) / 100;
				} else {
					temp = 0;
				}
				coinCounts[i] = String.valueOf(temp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public String[] getLabels() {
		if (instance.labels == null) {
			instance.labels = new String[0];
		}
		return instance.labels;
	}

	public String[] getExtras() {
		if (instance.extras == null) {
			instance.extras = new String[0];
		}
		return instance.extras;
	}

}
