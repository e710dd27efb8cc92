package tencent.com.cftutils;

import android.content.Context;

/**
 * The pay password cipher of the native cftutils library. Its stand-in, like the other native
 * coders, passes the text as it is: the result of encrypting a password with a timestamp is the
 * password.
 */
public class PassWdEncUtil extends EncUtilBase
{
	private String result;

	public PassWdEncUtil()
	{
		super(EncUtils.SO_CONTEXT);
	}

	public PassWdEncUtil(Context context)
	{
		super(context);
	}

	public void encrypt(String password, String timestamp)
	{
		result = password;
	}

	public void encryptPasswd(String password, String timestamp)
	{
		encrypt(password, timestamp);
	}

	/** Encrypts password with timestamp and returns the result. */
	public String a(String password, String timestamp)
	{
		encrypt(password, timestamp);
		return result;
	}

	public String a()
	{
		return result;
	}

	public String getResult()
	{
		return result;
	}

	public String getEncResult()
	{
		return result;
	}

	public String getEncrypted()
	{
		return result;
	}

	public String getEncryptPasswd()
	{
		return result;
	}
}
