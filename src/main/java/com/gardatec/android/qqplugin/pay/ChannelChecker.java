package com.gardatec.android.qqplugin.pay;

import java.security.MessageDigest;

/**
 * Signs the report URLs: digest is the MD5 of the text, as 32 lower-case hex characters.
 */
public final class ChannelChecker
{
	public static String digest(String text)
	{
		try
		{
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d)
			{
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		}
		catch (Exception e)
		{
			return "";
		}
	}
}
