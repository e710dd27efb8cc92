package com.gardatec.android.qqplugin.util;

import java.security.MessageDigest;

/**
 * MD5 of text, as 32 lower-case hex characters ("" for null text).
 */
public final class HashUtil
{
	public static String md5(String text)
	{
		if (text == null)
		{
			return "";
		}
		try
		{
			return Utils.toHexString(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
		}
		catch (Exception e)
		{
			return "";
		}
	}
}
