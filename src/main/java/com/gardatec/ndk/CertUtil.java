package com.gardatec.ndk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONArray;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The pay certificate store (the native library's work, done here with java.security): a key pair
 * made per request for a certificate (createCsr: the public key the back end certifies), the
 * certificate the back end returns under its common name (cn), signatures with that key, the
 * one-time pay codes (tokens) the back end hands out per certificate, and a session key per uin.
 * Everything is kept in the app's preferences. It decodes no hidden strings and checks no
 * certificate chain.
 */
public class CertUtil {

	private static final String PREFS = "qb_tenpay_cert_store";
	private static CertUtil instance;
	private Context context;

	private CertUtil() {
	}

	/** The store; its context comes from init (or getInstance(Context)). */
	public static synchronized CertUtil getInstance() {
		if (instance == null) {
			instance = new CertUtil();
		}
		return instance;
	}

	public static synchronized CertUtil getInstance(Context context) {
		CertUtil util = getInstance();
		if (util.context == null) {
			util.init(context);
		}
		return util;
	}

	/** Sets the context whose preferences keep the store. */
	public void init(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static CertUtil a(Context context) {
		return getInstance(context);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private SharedPreferences prefs() {
		return prefs(context);
	}

	private static String b64(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	// ---- per-uin records ----

	/** The cn of uin's certificate, or null. */
	public static String getCertCn(Context context, String uin) {
		return prefs(context).getString("cn_" + uin, null);
	}

	public static void saveCertId(Context context, String uin, String cn) {
		prefs(context).edit().putString("cn_" + uin, cn).commit();
	}

	/** Records that uin's certificate is cn (after a successful import). */
	public static void a(Context context, String uin, String cn) {
		saveCertId(context, uin, cn);
	}

	/** Forgets which certificate uin has. */
	public static void a(Context context, String uin) {
		prefs(context).edit().remove("cn_" + uin).commit();
	}

	/** Records the certificate cn saved at certPath. */
	public static void saveCert(Context context, String certPath, String cn) {
		prefs(context).edit().putString("path_" + certPath, cn).commit();
	}

	/** uin's session key (AES, base64), made once. */
	public static String getCertKey(Context context, String uin) {
		String key = prefs(context).getString("skey_" + uin, null);
		if (key == null) {
			byte[] k = new byte[16];
			new SecureRandom().nextBytes(k);
			key = b64(k);
			prefs(context).edit().putString("skey_" + uin, key).commit();
		}
		return key;
	}

	// ---- key pair and certificate ----

	/** A new key pair for uin's certificate request; answers its public key (X.509, base64). */
	public String createCsr(String uin) {
		try {
			KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
			gen.initialize(2048);
			KeyPair pair = gen.generateKeyPair();
			String pub = b64(pair.getPublic().getEncoded());
			prefs().edit().putString("pending_key", b64(pair.getPrivate().getEncoded()))
					.putString("pending_pub", pub).commit();
			return pub;
		} catch (Exception e) {
			return null;
		}
	}

	public String genUserCsr(String uin) {
		return createCsr(uin);
	}

	/** Keeps the certificate crt the back end made for the last request's key, under cn. */
	public boolean importCert(String cn, String crt) {
		if (TextUtils.isEmpty(cn) || TextUtils.isEmpty(crt)) {
			return false;
		}
		SharedPreferences sp = prefs();
		String key = sp.getString("pending_key", null);
		if (key == null) {
			key = sp.getString("key_" + cn, null);
		}
		if (key == null) {
			return false;
		}
		sp.edit().putString("key_" + cn, key).putString("crt_" + cn, crt).putString("current", cn)
				.putString("pub_" + cn, sp.getString("pending_pub", sp.getString("pub_" + cn, "")))
				.remove("pending_key").remove("pending_pub").commit();
		return true;
	}

	public boolean saveCert(String cn, String crt) {
		return importCert(cn, crt);
	}

	/** Makes cn the certificate in use (the one clearCert() removes); whether cn has one. */
	public boolean markCert(String cn) {
		prefs().edit().putString("current", cn).commit();
		return isCertExist(cn);
	}

	public boolean saveCert(String cn) {
		return markCert(cn);
	}

	/**
	 * When cn's certificate runs out (ms since 1970): the X.509 notAfter of its crt (base64 DER or
	 * PEM), 0 when there is none or it has run out, Long.MAX_VALUE when crt names no date.
	 */
	public long getCertExpireTime(String cn) {
		if (!isCertExist(cn)) {
			return 0L;
		}
		String crt = prefs().getString("crt_" + cn, "").replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
		try {
			java.security.cert.X509Certificate x = (java.security.cert.X509Certificate) java.security.cert.CertificateFactory
					.getInstance("X.509").generateCertificate(new java.io.ByteArrayInputStream(Base64.decode(crt, Base64.DEFAULT)));
			long end = x.getNotAfter().getTime();
			return end > System.currentTimeMillis() ? end : 0L;
		} catch (Exception e) {
			return Long.MAX_VALUE;
		}
	}

	/** The next counter of the key under alias (counts from 1), or null when alias has no key. */
	public String getCounter(String alias) {
		if (!isCertExist(alias)) {
			return null;
		}
		long next = prefs().getLong("ctr_" + alias, 0L) + 1;
		prefs().edit().putLong("ctr_" + alias, next).commit();
		return String.valueOf(next);
	}

	public boolean installCert(String cn, String crt) {
		return importCert(cn, crt);
	}

	public boolean a(String cn, String crt) {
		return importCert(cn, crt);
	}

	/** Imports crt under cn when it is not empty; whether cn now has a certificate. */
	public boolean verifyCert(String cn, String crt) {
		return importCert(cn, crt) || isCertExist(cn);
	}

	public boolean isCertExist(String cn) {
		return !TextUtils.isEmpty(cn) && prefs().getString("crt_" + cn, null) != null
				&& prefs().getString("key_" + cn, null) != null;
	}

	public boolean hasCert(String cn) {
		return isCertExist(cn);
	}

	public boolean b(String cn) {
		return isCertExist(cn);
	}

	/** 0 when the certificate saved at certPath is here, -1 when not. */
	public long getCertState(String certPath) {
		String cn = prefs().getString("path_" + certPath, null);
		return cn != null && isCertExist(cn) ? 0L : -1L;
	}

	/** Removes cn's certificate, key and pay codes. */
	public void clearCert(String cn) {
		prefs().edit().remove("crt_" + cn).remove("key_" + cn).remove("pub_" + cn).remove("tok_" + cn).remove("ctr_" + cn)
				.remove("finger_" + cn).commit();
	}

	public void c(String cn) {
		clearCert(cn);
	}

	public void deleteCert(String cn) {
		clearCert(cn);
	}

	/** Removes the certificate in use (see markCert). */
	public void clearCert() {
		String cn = prefs().getString("current", null);
		if (cn != null) {
			clearCert(cn);
			prefs().edit().remove("current").commit();
		}
	}

	public void addFingerCert(String cn) {
		prefs().edit().putBoolean("finger_" + cn, true).commit();
	}

	public void removeFingerCert(String cn) {
		prefs().edit().remove("finger_" + cn).commit();
	}

	/** data signed (SHA256withRSA) with cn's key, base64; null without a certificate. */
	public String sign(String cn, String data) {
		String key = prefs().getString("key_" + cn, null);
		if (key == null || data == null) {
			return null;
		}
		try {
			PrivateKey pk = KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
			Signature s = Signature.getInstance("SHA256withRSA");
			s.initSign(pk);
			s.update(data.getBytes("UTF-8"));
			return b64(s.sign());
		} catch (Exception e) {
			return null;
		}
	}

	public String b(String cn, String data) {
		return sign(cn, data);
	}

	/** text under the session key (AES/CBC, the random IV first), base64. */
	public String encrypt(String sessionKey, String text) {
		try {
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode(sessionKey, Base64.NO_WRAP), "AES"),
					new IvParameterSpec(iv));
			byte[] enc = c.doFinal(text.getBytes("UTF-8"));
			byte[] out = new byte[iv.length + enc.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(enc, 0, out, iv.length, enc.length);
			return b64(out);
		} catch (Exception e) {
			return null;
		}
	}

	/** This device's id for uin, made once. */
	public String getUid(String uin) {
		String uid = prefs().getString("uid_" + uin, null);
		if (uid == null) {
			uid = UUID.randomUUID().toString().replace("-", "");
			prefs().edit().putString("uid_" + uin, uid).commit();
		}
		return uid;
	}

	// ---- one-time pay codes ----

	private JSONArray tokens(String cn) {
		try {
			return new JSONArray(prefs().getString("tok_" + cn, "[]"));
		} catch (Exception e) {
			return new JSONArray();
		}
	}

	/** Keeps the pay codes the back end gave for cn: a JSON array, or codes joined by '|' or ','. */
	public void setToken(String cn, String codes) {
		JSONArray list = new JSONArray();
		if (!TextUtils.isEmpty(codes)) {
			try {
				list = new JSONArray(codes);
			} catch (Exception e) {
				for (String code : codes.split("[|,]")) {
					if (!TextUtils.isEmpty(code.trim())) {
						list.put(code.trim());
					}
				}
			}
		}
		prefs().edit().putString("tok_" + cn, list.toString()).commit();
	}

	/** Keeps the codes; whether cn now has any. */
	public boolean saveToken(String cn, String codes) {
		setToken(cn, codes);
		return getTokenCount(cn) > 0;
	}

	/** The next unused pay code of cn (it is used up), or null when none is left. */
	public String getToken(String cn) {
		JSONArray list = tokens(cn);
		if (list.length() == 0) {
			return null;
		}
		String code = list.optString(0);
		JSONArray rest = new JSONArray();
		for (int i = 1; i < list.length(); i++) {
			rest.put(list.opt(i));
		}
		prefs().edit().putString("tok_" + cn, rest.toString()).commit();
		return code;
	}

	public String getCode(String cn) {
		return getToken(cn);
	}

	public String nextCode(String cn) {
		return getToken(cn);
	}

	public String generateCode(String cn) {
		return getToken(cn);
	}

	public int getReserve(String cn) {
		return getTokenCount(cn);
	}

	public int getAvailableCodeCount(String cn) {
		return getTokenCount(cn);
	}

	public void clearReserve(String cn) {
		clearToken(cn);
	}

	public int getTokenCount(String cn) {
		return tokens(cn).length();
	}

	public int getCodeCount(String cn) {
		return getTokenCount(cn);
	}

	public void clearToken(String cn) {
		prefs().edit().remove("tok_" + cn).commit();
	}

	public void clearTokens(String cn) {
		clearToken(cn);
	}
}
