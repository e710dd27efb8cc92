package com.gardatec.ndk;

import android.content.Context;

/**
 * The native DES decoder of the plug-in's library. It stays hidden: this stand-in decodes
 * nothing and passes the text as it is (a(key, text) or decrypt(key, text), then a() or
 * getResult()).
 */
public class DesDecUtil
{
	private String result;

	public DesDecUtil(Context context)
	{
	}

	public void decrypt(Object key, String text)
	{
		result = text;
	}

	public void a(Object key, String text)
	{
		decrypt(key, text);
	}

	public String getResult()
	{
		return result;
	}

	public String a()
	{
		return result;
	}
}
