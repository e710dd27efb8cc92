/*
 * Returns the MD5 digest of a string's bytes in the platform default charset as 32 uppercase hex
 * characters; null input gives "" and a digest failure gives null.
 */
package com.gardatec.android.qqplugin.util;

import java.security.MessageDigest;

public class Md5Hasher
{
	public static String md5(String s)
	{
		if (s == null)
			return "";
		char ac[] = {
			'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
			'A', 'B', 'C', 'D', 'E', 'F'
		};
		char ac1[];
		try
		{
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.update(s.getBytes());
			byte abyte0[] = messagedigest.digest();
			ac1 = new char[32];
			int i = 0;
			for (int j = 0; j < 16; j++)
			{
				byte byte0 = abyte0[j];
				int k = i + 1;
				// Each byte yields two characters, high nibble first: 0xAB gives 'A' then 'B'.
				// Masking with 0xf drops the sign bits that the shift carries in for negative
				// bytes.
				ac1[i] = ac[0xf & byte0 >>> 4];
				i = k + 1;
				ac1[k] = ac[byte0 & 0xf];
			}

		}
		catch (Exception exception)
		{
			return null;
		}
		return new String(ac1);
	}
}
