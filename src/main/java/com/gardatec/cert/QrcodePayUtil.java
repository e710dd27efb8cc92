/*
 * Wraps a native certificate library that builds requests, imports certificates, signs data and
 * stores tokens, keeping each user's key material on disk. The private constructor loads the
 * library and reads device identifiers. Each user's files live under a folder named by the
 * uppercase MD5 hex of the id joined to the IMEI. Because the native methods take no arguments,
 * each wrapper first picks its folders with setDir or setAndCheckDir, stages inputs such as
 * cert_id in fields, then calls native code and reads results back from fields such as sig_buf, so
 * calls share mutable state.
 */
package com.gardatec.cert;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.gardatec.android.qqplugin.util.Logger;

import java.io.File;
import java.security.MessageDigest;

public class QrcodePayUtil {

	public static final String logTag = QrcodePayUtil.class.getSimpleName();

	private static QrcodePayUtil instance = null;
	private String qq_id = null;
	private String login_ip = null;
	private String svr_cert = null;
	private String cert_id = null;
	private String sig_raw_buf = null;
	private String plain_buf = null;
	private byte plain_buf2[] = null;
	private String token = null;
	private byte token_buf[] = null;
	private int   token_len = 0;
	private byte csr_buf[] = null;
	private byte sig_buf[] = null;
	private byte cipher_buf[] = null;
	private byte certid_buf[] = null;
	private String mac = null;
	private String imsi = null;
	private String iccid = null;
	private String imei = null;
	private String softid = null;
	private String deskey = null;
	private Context mContext = null;

	private String cert_dir;
	private String priv_dir;
	private String publ_dir;
	private String token_dir;
	
	private static Object mDesLock = new Object();
	
	private native boolean gen_cert_apply_csr();
	private native boolean import_cert();
	private native boolean is_cert_exist();
	private native boolean usr_sig();
	private native boolean get_token();
	private native boolean set_token();
	private native boolean get_certid();
	private native int     get_last_error();
	private native int		get_token_count();
	
	private native boolean encrypt();
	private native boolean gen_qrcode();
	/**
	 * Tries the library from a fixed path under the app data folder, falling back to loadLibrary
	 * on any Exception or Error; a second failure is swallowed, so the object is built even if no
	 * library loaded.
	 */
	private QrcodePayUtil(Context context) {
		try{
			Context context_lib = context.getApplicationContext(); 
			String path = context_lib.getFilesDir().getParent() + "/app_lib/dorrario_plugin";
			Logger.log("CFT", "path =", path);
			System.load(path + "/libcftutils.so");
		}catch(Exception ex){
			try{
				System.loadLibrary("cftutils");
			}catch(Error err){
			}
		}catch(Error e){
			try{
				System.loadLibrary("cftutils");
			}catch(Error err){
				
			}
		}
		
		mContext = context.getApplicationContext();
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		
		// An exception here leaves the later identifiers null; the IMEI also becomes deskey below
		// and is part of every folder hash.
		try
		{
			imsi = telephonyManager.getSubscriberId();
			iccid = telephonyManager.getSimSerialNumber();
			imei = telephonyManager.getDeviceId();
			
			softid = android.provider.Settings.System.getString(
					context.getContentResolver(),
					android.provider.Settings.System.ANDROID_ID);
		}catch(Exception e)
		{			
		}
		
		deskey = imei;
	}
	
	/**
	 * Yields an empty string when the per-user preferences hold no id, which callers treat as
	 * failure.
	 */
	private String getCid(String qq){
		SharedPreferences sp = mContext.getSharedPreferences("qb_tenpay_pay_" + qq, Context.MODE_PRIVATE);
		return sp.getString("qrcode_pay_cid", "");
	}
	
	private String getCertDir() {
		String certDir = null;
		certDir = mContext.getFilesDir().getParentFile().getAbsolutePath();
		certDir += "/cert";
		return certDir;
	}
	
	/**
	 * Only computes paths and creates nothing. For example, qq "123" with a null IMEI hashes
	 * "123null", giving the cert base, then 32 hex chars, then cert, priv, publ and auth.
	 */
	private void setDir(String qq) {
		String certdir0 = getCertDir();
		certdir0 += "/";
		
		String column = qq + imei;
		String certdir1 = hexdigest(column);
		
		String certdir = certdir0 + certdir1;
		
		cert_dir = certdir + "/cert";
		priv_dir = certdir + "/priv";
		publ_dir = certdir + "/publ";
		token_dir = certdir + "/auth";
	}
	
	/**
	 * Same paths as setDir, but it also creates the base cert folder and the auth folder; cert,
	 * publ and priv are left as they are.
	 */
	private void setAndCheckDir(String qq) {
		String certdir0 = getCertDir();
		
		String column = qq + imei;
		String certdir1 = hexdigest(column);
		
		String certdir = certdir0 + "/" + certdir1;
		
		cert_dir = certdir + "/cert";
		priv_dir = certdir + "/priv";
		publ_dir = certdir + "/publ";
		token_dir = certdir + "/auth";
		
		checkDir(certdir0);
		checkDir(token_dir);
	}

	/**
	 * On an exception the result is null, and string concatenation would then put "null" into the
	 * folder path.
	 */
	private String hexdigest(String column) {
		if (column == null)
			return "";
		
		char hex_alpha[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

		String hex_digest = null;
		byte bs[] = null;

		MessageDigest md = null;

		try {
			md = MessageDigest.getInstance("MD5");

			md.update(column.getBytes());

			bs = md.digest();

			int i, j;
			char[] digest_ch = new char[32];

			j = 0;
			for (i = 0; i < 16; i++) {
				// The byte is sign-extended to int, so the unsigned shift is masked to one nibble;
				// byte -85 (0xAB) yields 'A' then 'B'.
				int k = bs[i];

				k >>>= 4;
				k &= 0x0f;

				digest_ch[j++] = hex_alpha[k];

				k = bs[i];
				k &= 0x0f;

				digest_ch[j++] = hex_alpha[k];
			}
			hex_digest = new String(digest_ch);
		} catch (Exception ex) {
		}

		return hex_digest;
	}
	
	/**
	 * A plain file at the path is replaced by a directory; results of delete and mkdirs are
	 * ignored.
	 */
	private void checkDir(String dir_path) {
		File dir_file = new File(dir_path);

		if (!dir_file.exists())
			dir_file.mkdirs();
		else if (!dir_file.isDirectory()) {
			dir_file.delete();

			dir_file.mkdirs();
		}
	}
	
	private boolean isNullOrEmpty(String str) {
		return ((str == null) || (str.length() == 0));
	}
	
	/**
	 * Deletes files and, recursively, subfolders inside src but not src itself; returns true only
	 * when a subfolder was found, so a folder holding just files gives false.
	 */
	private boolean del_all_files(String src)
	{
		 boolean rflag = false;
		  File file = new File(src);
		  if(!file.exists()||!file.isDirectory()){
		   return rflag;
		  }
		  String[] tempList = file.list();
		  File temp = null;
		  for(int i=0;i<tempList.length;i++){
		   if(src.endsWith(File.separator)){
		    temp = new File(src+tempList[i]);
		   }else{
		    temp = new File(src+File.separator+tempList[i]);
		   }
		   if(temp.isFile()){
		    temp.delete();
		   }else if(temp.isDirectory()){
		    del_all_files(src+File.separator+tempList[i]);
		    del_dir(src+File.separator+tempList[i], true);
		    rflag = true;
		   }
		  }
		  return rflag;
	}
	
	/**
	 * Contents are cleared first because File.delete removes only empty directories; exceptions
	 * are logged, not rethrown.
	 */
	private void del_dir(String src1, boolean deletePath)
	{
		try{
			del_all_files(src1);
			if(deletePath){
				String filePath = src1.toString();
				File myFilePath = new File(filePath);
				myFilePath.delete();
			}
		}catch(Exception e){
			Logger.log(logTag, "del_dir error="+e.getMessage());
		}
	}

	/**
	 * Returns null when the stored id or raw is empty, any key folder is empty, or signing fails.
	 * The folders come from the stored id, not from qq.
	 */
	private String genUserSig(String qq, String raw)
	{
		String ret = null;
		String cid = getCid(qq);
		if(isNullOrEmpty(cid) || isNullOrEmpty(raw))
			return ret;
		
		setAndCheckDir(cid);
		
		if (!isNotEmptyDir(cert_dir) || !isNotEmptyDir(publ_dir) || !isNotEmptyDir(priv_dir) || (cid == null) || (raw == null)
				|| (cid.length() <= 0) || (raw.length() <= 0))
			return  ret;

		cert_id = cid;
		sig_raw_buf = raw;
		// Cleared so a signature from an earlier call cannot be returned if the native call leaves
		// it unset.
		sig_buf = null;

		// A true result with sig_buf still null is also treated as failure.
		if (!usr_sig() || (sig_buf == null))
			return ret;

		try {
			ret = new String(sig_buf, "UTF-8");
		} catch (Exception ex) {
		}
		
		return ret;
	}
	
	private boolean isNotEmptyDir(String dirPath) {
		File dir_file = new File(dirPath);
		// Passes when the path exists, is a directory and contains at least one entry.
		File[] files = dir_file.listFiles();
		return dir_file.exists() && dir_file.isDirectory()
				&& files != null && files.length > 0;
	}
	
	private boolean isCertExist(String cid)
	{
		boolean ret = false;
		
		if(isNullOrEmpty(cid))
			return false;
		
		// Here cid itself is the hash input, and no folders are created.
		setDir(cid);
		
		if (!isNotEmptyDir(cert_dir) || !isNotEmptyDir(publ_dir) || !isNotEmptyDir(priv_dir))
			return  ret;

		cert_id = cid;

		ret = is_cert_exist();
		
		return ret;
	}
	
	private boolean isValidDir(String dir_path) {
		File dir_file = new File(dir_path);

		return dir_file.exists() && dir_file.isDirectory();
	}
	
	/**
	 * Removes the whole auth folder for cid; empty input only logs.
	 */
	private void clearToken(String cid)
	{
		Logger.log(logTag, "cleartoken() cid="+cid);
		if(isNullOrEmpty(cid))
		{
			Logger.log(logTag, "isNullOrEmpty");
		}
		else
		{
			setDir(cid);

			del_dir(token_dir, true);
		}
	}
	
	private int getLastError() {
		
		Logger.log(logTag, "getLastError()");
		
		int err_code = get_last_error();
		Logger.log(logTag, "get_last_error() ret=" + err_code);
		return err_code;
	}
	
	private int getTokenCount(String qq)
	{
		// This native call runs before the input check and its result is discarded; empty qq then
		// returns 0 without any path being set.
		get_token_count();
		if (isNullOrEmpty(qq))
			return 0;
		
		setDir(qq);
		return get_token_count();
	}
	
	/**
	 * Returns false for an empty id or token, or when the cert or auth path is not a directory.
	 */
	private boolean setTokens(String qq, String token)
	{
		boolean ret = true;
		String cid = getCid(qq);
		
		if (isNullOrEmpty(cid) || isNullOrEmpty(token))
		{
			ret = false;
		}
		else
		{
			setAndCheckDir(cid);
			
			if (!isValidDir(cert_dir) || !isValidDir(token_dir))
			    return false;
					
			cert_id = cid;
			this.token = token;
			// This counts UTF-16 chars, not encoded bytes.
			token_len = this.token.length();
			
			ret = set_token();
		}
			
		
		return ret;
	}
}
