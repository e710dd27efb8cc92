package tencent.com.cftutils;

import android.content.Context;

/**
 * BCD form of a decimal text, as the pay signatures prefix it: two digits to a byte, written as
 * hex, so "1234" stays "1234" and an odd count gets a leading 0 ("123" gives "0123").
 */
public class BCDEncUtil extends EncUtilBase
{
	public BCDEncUtil()
	{
		super(EncUtils.SO_CONTEXT);
	}

	public BCDEncUtil(Context context)
	{
		super(context);
	}

	public String encode(String digits)
	{
		if (digits == null)
		{
			return "";
		}
		return digits.length() % 2 == 1 ? "0" + digits : digits;
	}

	public String a(String digits)
	{
		return encode(digits);
	}

	public String BcdEncode(String digits)
	{
		return encode(digits);
	}
}
