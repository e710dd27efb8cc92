/*
 * Result of ad parsing; hasAdd marks whether jumpUrl and adText were filled.
 */
package com.belrofen.chong.mobile.bo;

public class AdInfo {
    public boolean hasAdd = false;
	public String jumpUrl;
    public String adText;
}
