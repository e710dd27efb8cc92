/*
 * Process-wide holder for the goods-list arrays, created lazily by getInstance. Arrays arrive
 * whole through setAll, or as prices through updateFromPrices. updateFromPrices also derives an
 * amount for each price from the pay type and rate in APDataInterface. The getters read the
 * singleton's fields and replace a missing array with an empty one, so callers never receive null.
 */
package com.pay.ui.payCenter;

import com.pay.tool.APDataInterface;

import com.pay.tool.APTypeChange;

/**
 * 商品价格信息缓存类
 */
public final class GoodsListCache {
	private String[] names;
	private String[] amounts;
	private String[] titles;
	private String[] remarks;
	private static GoodsListCache instance = null;

	public static GoodsListCache getInstance() {
		if (null == instance) {
			instance = new GoodsListCache();
		}
		return instance;
	}

	public void updateFromPrices(String[] prices) {
		setNames(prices);
		computeAmounts(prices);
	}

	public void setAll(String[] names, String[] amounts, String[] titles,
			String[] remarks) {
		// The caller's arrays themselves end up stored, so later changes to them show through the
		// getters.
		this.names = new String[names.length];
		this.names = names;
		this.amounts = new String[amounts.length];
		this.amounts = amounts;
		this.titles = new String[titles.length];
		this.titles = titles;
		this.remarks = new String[remarks.length];
		this.remarks = remarks;
	}

	public String[] getNames() {
		if (null == instance.names) {
			instance.names = new String[0];
		}
		return instance.names;
	}

	private void setNames(String[] prices) {
		this.names = new String[prices.length];
		this.names = prices;
	}

	public String[] getAmounts() {
		if (null == instance.amounts) {
			instance.amounts = new String[0];
		}
		return instance.amounts;
	}

	/**
	 * Pay type 0 divides price by rate with integer division: 30 at rate 10 gives 3, and rate 0
	 * leaves 0. Pay type 4 takes rate percent: 30 at rate 10 gives 3. Any other type stores "0".
	 */
	private void computeAmounts(String[] prices) {
		amounts = new String[prices.length];
		int amount = 0;
		for (int i = 0; i < prices.length; i++) {
			try {
				int price = APTypeChange.StringToInt(prices[i]);
				amount = 0;
				if(APDataInterface.singleton().getSaveType() == 0){
					int saleInt = APTypeChange.StringToInt(APDataInterface.singleton().getRate());
					if(saleInt != 0) {// 非法参数校验
						amount = price/saleInt;
					}
				}else if (APDataInterface.singleton().getSaveType() == 4){
					amount = (price * APTypeChange.StringToInt(APDataInterface.singleton().getRate())) / 100;
				}
				amounts[i] = String.valueOf(amount);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public String[] getTitles() {
		if (null == instance.titles) {
			instance.titles = new String[0];
		}
		return instance.titles;
	}

	public String[] getRemarks() {
		if (null == instance.remarks) {
			instance.remarks = new String[0];
		}
		return instance.remarks;
	}
}
