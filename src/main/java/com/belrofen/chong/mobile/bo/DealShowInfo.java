/*
 * Plain holder of display settings for a deal: a style tag, two texts and an event type.
 */
package com.belrofen.chong.mobile.bo;

public class DealShowInfo {

    public int styleTag;
	public String dealStateText;
	public String submitBtnText;

	public int eventType;
}
