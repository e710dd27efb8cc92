package tencent.com.cftutils;

import android.content.Context;

/**
 * The DES decoder of the native cftutils library. It stays hidden: this stand-in decodes nothing
 * and passes the text as it is.
 */
public class DesDecUtil extends EncUtilBase
{
	private String result;

	public DesDecUtil(Context context)
	{
		super(context);
	}

	public void decrypt(Object key, String text)
	{
		result = text;
	}

	public String getResult()
	{
		return result;
	}
}
