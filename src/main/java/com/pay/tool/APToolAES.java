package com.pay.tool;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 with the SDK's fixed IV; the cipher text travels as hex. The key is the crypt key
 * that the back end handed out (16 characters).
 */
public class APToolAES {
	private static final String IV = "1234567890123456";

	public static String doEncode(String plain, String key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
					new IvParameterSpec(IV.getBytes("UTF-8")));
			return toHex(cipher.doFinal(plain.getBytes("UTF-8")));
		} catch (Exception e) {
			APLog.w("APToolAES", "doEncode " + e);
			return "";
		}
	}

	public static String doDecode(String hex, String key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
					new IvParameterSpec(IV.getBytes("UTF-8")));
			return new String(cipher.doFinal(fromHex(hex)), "UTF-8");
		} catch (Exception e) {
			APLog.w("APToolAES", "doDecode " + e);
			return "";
		}
	}

	private static String toHex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}

	private static byte[] fromHex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}
}
