package com.gardatec.ndk;

import android.content.Context;

/**
 * The native DES encoder of the plug-in's library. It stays hidden: this stand-in encodes
 * nothing and passes the text as it is (encrypt(key, text) or a(key, text), then getResult() or
 * a()).
 */
public class DesEncUtil
{
	private String result;

	public DesEncUtil(Context context)
	{
	}

	public void encrypt(Object key, String text)
	{
		result = text;
	}

	public void a(Object key, String text)
	{
		encrypt(key, text);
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
