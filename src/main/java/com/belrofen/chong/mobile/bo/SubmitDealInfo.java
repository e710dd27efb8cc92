/*
 * Plain holder of a mobile number, an amount and a key string.
 */
package com.belrofen.chong.mobile.bo;

public class SubmitDealInfo {
	public String mobileNo;
	public String amount;
	public String vKey;

}
