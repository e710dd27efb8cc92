/*
 * Filled by JsonUtil.parseGoodsInfo; prices are held as formatted strings, and errCode keeps the
 * server's code.
 */
package com.belrofen.chong.mobile.bo;

public class GoodsInfo {

    public int stock; 
    public int amout;
	public String maxPrice;
	public String minPrice;
	public String province;
	public String isp;
	public String pIsp;
	public String phoneNum;
	
	public int errCode;
}
