/*
 * Plain holder of a server reply: error code, message and token.
 */
package com.belrofen.chong.mobile.bo;

public class ReturnMsg {
    public int errCode;
	public String errMsg;
	public String tokenId;
}
