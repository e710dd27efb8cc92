/*
 * Turns one detail JSON object into the state the detail screen reads. The constructor parses
 * send_object into sendInfo and senderRecord, builds selfRecord from self_object or from a
 * zero-amount placeholder for the current user, and keeps recv_array raw for buildRecord.
 * Construction reads the activity's selfUin, groupId and string resources. The static helpers use
 * none of that state: they cover channel bit tests, MD5 hex digests, AES and RSA encryption, RSA
 * decryption, hex conversion, reflective instantiation and a one-button dialog.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.BaseRequest;
import com.gardatec.android.qqplugin.util.CustomDialog;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KeyDeriver {
	public static String textI;
	public static String textJ;
	public static String textH;

	private HbDetailActivity activity;

	private String monetaryUnit;

	public List recvList; // 领取列表
	HbListItem selfRecord; // 自己的领取记录
	public int currentIndex;
	public boolean hasReceived; // 当前登录用户是否在领取列表中

	/**
	 * Null when the JSON has no send_object; isLuckyUin then reports false for every uin.
	 */
	public HbInfo sendInfo; // 红包详情

	public HbListItem senderRecord;

	/**
	 * Null when recv_array is missing or not an array, since optJSONArray returns null in those
	 * cases.
	 */
	public JSONArray recvArray;

	public KeyDeriver(HbDetailActivity pthis, JSONObject hbDetailObj) {
		activity = pthis;

		selfRecord = null;
		hasReceived = false;

		monetaryUnit = activity.getString(R.string.qb_hbdetail_monetaryunit);

		JSONObject send_obj = hbDetailObj.optJSONObject("send_object"); // 红包基本信息
		if (send_obj != null) {
			this.sendInfo = parseSendInfo(send_obj);
			// Replaces the group_id that the reflective parse read from send_object ("" when
			// absent) with the activity's groupId.
			this.sendInfo.group_id = activity.groupId;
		}

		JSONObject self_obj = hbDetailObj.optJSONObject("self_object"); // 自己的领取记录
		if (self_obj != null) {
			String uin = self_obj.optString("recv_uin", "");
			// hasReceived is true only when recv_uin is non-empty.
			hasReceived = !Utils.isEmpty(uin);
			boolean isself = activity.selfUin.trim().equals(uin);
			boolean isLucky = isLuckyUin(uin);
			self_obj.optInt("like", 0);
			String name = self_obj.optString("recv_name", "");
			String createtime = self_obj.optString("create_time", "");
			String amount = Utils.formatAmount("" + self_obj.optLong("amount", 0)) + monetaryUnit;
			selfRecord = new HbListItem(uin, isself, isLucky, name, createtime, amount);
		} else {
			hasReceived = false;

			// Without self_object the current user gets a placeholder row: it is marked self, has
			// amount "0.00", and is lucky when lucky_uin matches, skipping the isShowLucky
			// condition that isLuckyUin applies.
			String uin = activity.selfUin;
			boolean isLucky = sendInfo != null && activity.selfUin.equals(sendInfo.lucky_uin);
			String name = activity.selfUin;
			selfRecord = new HbListItem(uin, true, isLucky, name, "", "0.00");
		}

		recvArray = hbDetailObj.optJSONArray("recv_array"); // 领取列表
		if (recvList == null) {
			recvList = new ArrayList();
		}
		currentIndex = -1;
	}

	/**
	 * Builds one row from a recv_array element. Missing recv_name and create_time become "", so
	 * the row shows the uin as its name, and isSelf needs an exact match with selfUin.
	 */
	public final HbListItem buildRecord(JSONObject recordObj, String selfUin) {
		String uin = recordObj.optString("recv_uin", "");
		String name = recordObj.optString("recv_name");
		String createtime = recordObj.optString("create_time");
		String amount = Utils.formatAmount("" + recordObj.optLong("amount", 0)) + monetaryUnit;

		recordObj.optInt("like", 0);
		DebugLog.info(this.activity.logTag, "服务器返回的名称：" + name);
		return new HbListItem(uin, selfUin.equals(uin), isLuckyUin(uin), name, createtime, amount);
	}

	private boolean isLuckyUin(String uin) {
		// Parsed as (sendInfo != null && isShowLucky) ? match : false, so no uin is lucky until
		// parseSendInfo has set isShowLucky.
		return sendInfo != null && sendInfo.isShowLucky ? uin.equals(sendInfo.lucky_uin) : false;
	}

	private HbInfo parseSendInfo(JSONObject sendJson) {
		DebugLog.info(this.activity.logTag, "sendJson = " + sendJson);
		HbInfo hbInfo = new HbInfo();
		// Each String, int or long field is read from the JSON key of its own name, defaulting to
		// "", -1 or 0; boolean and Date fields are set below. A field that fails is logged and
		// skipped.
		Field[] fields = hbInfo.getClass().getDeclaredFields();

		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			Class clazz = field.getType();
			String type = clazz.getSimpleName();
			try {
				if (type.equals("String")) {
					field.set(hbInfo, sendJson.optString(field.getName(), ""));
				} else if (type.equals("int")) {
					field.setInt(hbInfo, sendJson.optInt(field.getName(), -1));
				} else if (type.equals("long")) {
					field.setLong(hbInfo, sendJson.optLong(field.getName(), 0));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// E.g., total_amount 1000 and recv_amount 600 give true; once the received amount reaches
		// the total it is false.
		hbInfo.hasBalance = hbInfo.total_amount > hbInfo.recv_amount;
		// Missing counts both default to -1 and so compare equal. E.g., 5 of 5 taken on bus_type 2
		// shows the lucky mark, while 4 of 5 does not.
		hbInfo.isShowLucky = hbInfo.recv_num == hbInfo.total_num && hbInfo.bus_type == 2;

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			// getString throws when invalid_time is missing, and parse throws on any other layout;
			// either way invalid_time stays null and the state check below is skipped.
			String time = sendJson.getString("invalid_time");
			DebugLog.info(this.activity.logTag, "invalid_time:" + time);
			hbInfo.invalid_time = sdf.parse(time);
			// State 1 becomes 3 when permit_like is 0, or when it is -1 (also its missing default)
			// and invalid_time is past. E.g., -1, an expiry an hour ago and state 1 give 3.
			if (hbInfo.permit_like == 0 || (hbInfo.permit_like == -1 && hbInfo.invalid_time != null && hbInfo.invalid_time.before(new Date()))) {
				if (hbInfo.state == 1) {
					hbInfo.state = 3;
				}
			}
			DebugLog.info(this.activity.logTag, "invalid_time:" + hbInfo.invalid_time);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reuses the row type: wishing fills the time slot, and the amount slot holds the prefix,
		// the formatted total and the unit. isSelf uses the trimmed selfUin, while isOwner below
		// does not.
		this.senderRecord = new HbListItem(hbInfo.send_uin, hbInfo.isSender(activity.selfUin.trim()), false, hbInfo.send_name, hbInfo.wishing, activity.getString(R.string.qb_hbdetail_allcount)
				+ Utils.formatTotalAmount(String.valueOf(hbInfo.total_amount)) + activity.getString(R.string.qb_hbdetail_monetaryunit));

		hbInfo.isOwner = hbInfo.isSender(activity.selfUin);

		return hbInfo;
	}

	/**
	 * Loads the named class and calls its no-argument constructor; any failure, including a class
	 * that is not a BaseRequest, is logged and gives null.
	 */
	public static BaseRequest newPluginInstance(String s) {
		BaseRequest baseRequest = null;
		try {
			baseRequest = (BaseRequest) Class.forName(s).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseRequest;
	}

	/**
	 * Encrypts the string's default-charset bytes, zero-filled to a whole block because NoPadding
	 * requires that. Any failure, such as a key or IV of the wrong length, is logged and gives
	 * null.
	 */
	public static byte[] aesEncrypt(String src, byte[] key, byte[] iv) {
		byte[] b = null;
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			int size = cipher.getBlockSize();
			byte[] tmpSrc = src.getBytes();
			int tmpSrcLen = tmpSrc.length;
			// Rounds the length up to a block multiple: with 16-byte blocks, 20 bytes become 32,
			// 32 stay 32, and an empty string stays 0.
			byte[] tmp = new byte[tmpSrcLen % size == 0 ? tmpSrcLen : (tmpSrcLen + (size - tmpSrcLen % size))];
			System.arraycopy(tmpSrc, 0, tmp, 0, tmpSrc.length);
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			IvParameterSpec IV = new IvParameterSpec(iv);
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IV);
			b = cipher.doFinal(tmp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * Back-key and outside-touch cancelling are off and the right button is hidden, leaving the
	 * left button with listner as the only action.
	 */
	public static CustomDialog createCustomDialog(Context context, int iconId, String title, String str, int left, DialogInterface.OnClickListener listner) {
		CustomDialog c = new CustomDialog(context, R.style.qZoneInputDialog);
		c.setContentView(R.layout.qb_tenpay_custom_image_dialog_temp);
		c.setIconDrawable(context.getResources().getDrawable(iconId));
		c.setTitleText(title);
		c.setMessageText(str);
		c.setLeftButton(left, listner);
		c.hideRightButton();
		c.setCancelable(false);
		c.setCanceledOnTouchOutside(false);
		return c;
	}

	/**
	 * True for exactly 6 or any value with bit 0x20; e.g., 0x21 gives true and 7 gives false.
	 */
	public static boolean isTypeSix(int likeType) {
		return likeType == 6 || ((likeType & 0x20) > 0);
	}

	public static boolean hasFlag0x400(int likeType) {
		return (likeType & 0x400) > 0;
	}

	public static boolean hasFlag0x180(int likeType) {
		return (likeType & 0x180) > 0;
	}

	public static boolean isTypeFive(int likeType) {
		return likeType == 5 || ((likeType & 0x10) > 0);
	}

	/**
	 * Bit 0x4 counts only above 8: 4 matches by value, 12 (0xC) matches by the bit, and 5, 6 and 7
	 * do not match at all.
	 */
	public static boolean isTypeFour(int likeType) {
		return likeType == 4 || ((likeType & 0x4) > 0 && likeType > 8);
	}

	public static boolean isTypeTwo(int likeType) {
		return likeType == 2;
	}

	public static boolean hasFlag0x800(int likeType) {
		return (likeType & 0x800) > 0;
	}

	public static boolean hasFlag0x1000(int likeType) {
		return (likeType & 0x1000) != 0;
	}

	/**
	 * Returns "" for null; otherwise returns the MD5 of the default-charset bytes as 32 uppercase
	 * hex characters. If MD5 is unavailable the result stays null.
	 */
	public static String md5Hex(String srcString) {
		String result = null;
		if (srcString == null) {
			return "";
		}
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		try {
			java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
			md.update(srcString.getBytes());
			byte[] bytes = md.digest();
			int j = bytes.length;
			char str[] = new char[j * 2];
			int k = 0;

			for (int i = 0; i < 16; i++) {
				byte byte0 = bytes[i];
				// byte0 is sign-extended to int before >>> 4, and & 0xf keeps only the high
				// nibble; e.g., byte 0xAB gives 'A' then 'B'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			result = new String(str);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Hashes the file in 1 KB reads into 32 uppercase hex characters. A path that is not a regular
	 * file gives "", a read or digest failure gives null, and finally closes the stream either
	 * way.
	 */
	public static String md5OfFile(File file) {
		if (!file.isFile()) {
			return "";
		}

		MessageDigest digest = null;
		FileInputStream inputStream = null;
		byte[] buffer = new byte[1024];
		int len;
		String data = null;
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		try {
			digest = MessageDigest.getInstance("MD5");
			inputStream = new FileInputStream(file);
			while ((len = inputStream.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);
			}
			byte[] bytes = digest.digest();
			int length = bytes.length;

			if (bytes != null) {
				char[] upper = new char[length << 1];
				int j = 0;
				for (int i = 0; i < 16; i++) {
					byte byte0 = bytes[i];
					upper[j++] = hexDigits[byte0 >>> 4 & 0xf];
					upper[j++] = hexDigits[byte0 & 0xf];
				}
				data = new String(upper);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return data;
	}

	/**
	 * Both strings are parsed as base-10 integers; bad digits or a key factory failure are logged
	 * and give null.
	 */
	public static RSAPrivateKey buildPrivateKey(String strModulus, String strExponent) {
		RSAPrivateKey productKey = null;
		try {
			BigInteger modulus = new BigInteger(strModulus);
			BigInteger exponent = new BigInteger(strExponent);
			RSAPrivateKeySpec privateKeySpec = new RSAPrivateKeySpec(modulus, exponent);
			KeyFactory fac;
			fac = KeyFactory.getInstance("RSA");
			productKey = (RSAPrivateKey) fac.generatePrivate(privateKeySpec);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return productKey;
	}

	/**
	 * Decodes hex ciphertext, cuts it into modulus-sized blocks (zero-filling a short last one),
	 * decrypts each block, and joins the results as default-charset strings. E.g., a 1024-bit key
	 * means 128-byte blocks, so 512 hex characters make two blocks.
	 */
	public static String rsaDecrypt(String cipherText, RSAPrivateKey key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		Cipher cp = Cipher.getInstance("RSA");
		cp.init(Cipher.DECRYPT_MODE, key);
		int blocksize = key.getModulus().bitLength() / 8;
		byte[] srcData = cipherText.getBytes();
		byte[] cipherBytes = hexToBytes(srcData, srcData.length);
		System.err.println(cipherBytes.length);
		int dataLen = cipherBytes.length;

		int blockcount = dataLen / blocksize;
		if (dataLen % blocksize != 0) {
			blockcount += 1;
		}

		byte[][] block = new byte[blockcount][];
		for (int i = 0; i < blockcount; i++) {
			byte[] tmpBuf = new byte[blocksize];
			if (i != blockcount - 1) {
				System.arraycopy(cipherBytes, i * blocksize, tmpBuf, 0, blocksize);
			} else {
				int offset = dataLen % blocksize;
				if (offset != 0) {
					System.arraycopy(cipherBytes, i * blocksize, tmpBuf, 0, dataLen % blocksize);
				} else {
					System.arraycopy(cipherBytes, i * blocksize, tmpBuf, 0, blocksize);
				}
			}
			block[i] = tmpBuf;
		}

		String s = "";

		for (byte[] srcBlock : block) {
			byte[] tmpRes = cp.doFinal(srcBlock);
			s += new String(tmpRes);
		}
		return s;
	}

	/**
	 * Packs two hex characters per byte, high nibble first. An odd count puts the last character
	 * in a high nibble with a zero low nibble; e.g., "ABC" gives 0xAB, 0xC0.
	 */
	private static byte[] hexToBytes(byte[] data, int size) {
		byte[] res = new byte[(int) ((size + 1) / 2)];
		int k = 0;
		for (int i = 0; i < (size + 1) / 2; i++) {
			res[i] = hexCharToNibble(data[k++]);
			if (k >= size) {
				res[i] = (byte) (res[i] << 4);
			} else {
				res[i] = (byte) ((res[i] << 4) + hexCharToNibble(data[k++]));
			}
		}
		return res;
	}

	private static byte hexCharToNibble(byte c) {
		if (c >= (byte) '0' && c <= (byte) '9') {
			return (byte) (c - (byte) '0');
		} else if (c >= (byte) 'A' && c <= (byte) 'F') {
			return (byte) (c - (byte) 'A' + (byte) 0x0A);
		} else if (c >= (byte) 'a' && c <= (byte) 'f') {
			return (byte) (c - (byte) 'a' + (byte) 0x0A);
		} else {
			return (byte) (c - (byte) '0');
		}
	}

	/**
	 * Each byte becomes two uppercase hex characters; e.g., {0x0F, 0xA0} gives "0FA0", which
	 * hexToBytes turns back into the same bytes.
	 */
	public static String bytesToHex(byte[] bytes) {
		char[] chars = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			chars[(i << 1)] = (char) ((bytes[i] & 0xf0) >> 4 & 0xf);
			chars[(i << 1)] = (chars[(i << 1)] > 9 ? (char) (chars[(i << 1)] - 10 + (char) 'A') : (char) (chars[(i << 1)] + (char) '0'));

			chars[(i << 1) + 1] = (char) (bytes[i] & 0xf);
			chars[(i << 1) + 1] = (chars[(i << 1) + 1] > 9 ? (char) (chars[(i << 1) + 1] - 10 + (char) 'A') : (char) (chars[(i << 1) + 1] + (char) '0'));
		}
		return new String(chars);
	}

	public static RSAPublicKey parsePublicKey(String hexDataString) throws NoSuchAlgorithmException, InvalidKeySpecException {
		byte[] publicKeyBinArray = hexToBytes(hexDataString.getBytes(), hexDataString.length());
		X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(publicKeyBinArray);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		RSAPublicKey bobPubKey = (RSAPublicKey) keyFactory.generatePublic(bobPubKeySpec);
		return bobPubKey;
	}

	/**
	 * PKCS#1 padding caps input at the modulus size minus 11 bytes, e.g., 117 for a 1024-bit key.
	 * Longer data, a null key or any other failure gives null.
	 */
	public static byte[] rsaEncryptWithPublicKey(byte[] data, RSAPublicKey key) {
		byte[] encryptRes = null;
		try {
			if (key != null) {
				Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				cp.init(Cipher.ENCRYPT_MODE, key);
				encryptRes = cp.doFinal(data);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptRes;
	}

}
