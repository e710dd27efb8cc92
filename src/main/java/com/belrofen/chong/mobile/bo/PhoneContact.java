/*
 * One contact or history entry; parseHistList sets only phoneNum and PhoneName, so the flags keep
 * their defaults.
 */
package com.belrofen.chong.mobile.bo;

import java.util.List;

public class PhoneContact {
	public String PhoneName;
	public String phoneNum;
	public boolean isTop;
	public boolean isBtn = false;
	public boolean isBlank = false;
	public List<Integer> unMitIndexList;
	}
