/*
 * Formats the animated number with at least one integer digit and exactly two decimals in the
 * default locale, so 0.5 becomes 0.50. The span covers the whole string, and the constructor
 * ignores the activity.
 */
package com.gardatec.sdk.activity;

import com.tencent.mobileqq.activity.qwallet.widget.NumAnim;

import java.text.DecimalFormat;

final class PriceRuler implements NumAnim.Ruler{
	PriceRuler(GrapHbActivity grapHbActivity){
		
	}
	@Override
	public NumAnim.SpannableValue getNumber(double value) {
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
		String price = decimalFormat.format(value);
		return new NumAnim.SpannableValue(price, 0, price.length());
	}
	
}
