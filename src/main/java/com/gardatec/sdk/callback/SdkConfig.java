package com.gardatec.sdk.callback;

import com.gardatec.sdk.util.Constants;

/**
 * The pay SDK's settings that the back end's answers set while the plug-in runs: which encryption
 * the password and the parameters get (pwd_encrypt_type, params_encrypt_type, from the answers of
 * the CGIs isEncryptTypeCgi names) and whether the pay certificate has expired (a request that
 * still asks for a new key after one resend).
 */
public final class SdkConfig {

	public String pwd_encrypt_type = "";
	public String params_encrypt_type = "";
	private boolean certExpired;

	/** The one instance (SharedInstanceHolder.instance). */
	public static SdkConfig getInstance() {
		return SharedInstanceHolder.instance;
	}

	public void setCertExpired(boolean expired) {
		certExpired = expired;
	}

	public boolean isCertExpired() {
		return certExpired;
	}

	/** The CGIs whose answers carry the encryption types: the account and the bind-card CGI. */
	public boolean isEncryptTypeCgi(String cgi) {
		return Constants.ACCOUNT_ADDR_CGI.equals(cgi) || Constants.BIND_CARD_CGI.equals(cgi);
	}

	@Override
	public String toString() {
		return "pwd_encrypt_type=" + pwd_encrypt_type + ", params_encrypt_type=" + params_encrypt_type
				+ ", certExpired=" + certExpired;
	}
}
