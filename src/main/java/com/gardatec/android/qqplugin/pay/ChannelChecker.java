package com.gardatec.android.qqplugin.pay;

import android.net.Uri;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small helpers of the pay layer: MD5 digests (report URL signs, hashed device ids), the cache
 * file name of an image URL, the kind of a request URL, building a request by class name, and
 * the AES encryption of the pay code handed to the host.
 */
public final class ChannelChecker
{
	/** MD5 of the text, as 32 lower-case hex characters. */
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

	/** A device id or similar, hashed before it is sent ("" for null). */
	public static String encode(String text)
	{
		return text == null ? "" : digest(text);
	}

	public static String b(String text)
	{
		return encode(text);
	}

	/** The device id in the signed pay requests, hashed like the other device ids. */
	public static String encodeDeviceId(String deviceId)
	{
		return encode(deviceId);
	}

	/** The last path segment of an image URL, used as its cache file name; "" when it has none. */
	public static String getFileName(String url)
	{
		if (url == null)
		{
			return "";
		}
		String seg = Uri.parse(url).getLastPathSegment();
		return seg == null ? "" : seg;
	}

	/** The URL's scheme ("https" or "http"), reported with the request. */
	public static String check(String url)
	{
		String scheme = url == null ? null : Uri.parse(url).getScheme();
		return scheme == null ? "" : scheme;
	}

	/** Whether a red packet's channel is a feeds (QZone) one: 128 or 256, which carry a feedsid. */
	public static boolean isFeedsChannel(Integer channel)
	{
		return channel != null && (channel.intValue() == 128 || channel.intValue() == 256);
	}

	/** The request whose class name is given, through its no-argument constructor; null if that fails. */
	@SuppressWarnings("unchecked")
	public static <T> T createRequest(String className)
	{
		try
		{
			return (T) Class.forName(className).newInstance();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * AES/CBC without padding: the text's bytes are zero-filled to a whole number of blocks. Null
	 * when encryption fails.
	 */
	public static byte[] encrypt(String data, byte[] key, byte[] iv)
	{
		try
		{
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			int block = cipher.getBlockSize();
			byte[] bytes = data.getBytes();
			int n = bytes.length;
			if (n % block != 0)
			{
				n += block - (n % block);
			}
			byte[] padded = new byte[n];
			System.arraycopy(bytes, 0, padded, 0, bytes.length);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			return cipher.doFinal(padded);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
