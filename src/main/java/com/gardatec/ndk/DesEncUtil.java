package com.gardatec.ndk;

import android.content.Context;
import android.net.Uri;

/**
 * The native DES encoder of the plug-in's library. It stays hidden: this stand-in enciphers
 * nothing (encrypt(key, text) or a(key, text), then getResult() or a()). Its result goes into
 * URLs as req_text (and stored tickets are sent in URLs too), where the real cipher's output is
 * URL-safe, so the stand-in gives the text percent-encoded (Uri.encode), as the URL needs; the
 * back end reads it back with the query.
 */
public class DesEncUtil
{
	private String result;

	public DesEncUtil(Context context)
	{
	}

	public void encrypt(Object key, String text)
	{
		result = Uri.encode(text);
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
