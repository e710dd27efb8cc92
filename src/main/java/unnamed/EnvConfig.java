/*
 * Holds one eagerly created, process-wide environment setting, a code and a name, which are read
 * and written through the singleton.
 */
package unnamed;

import android.text.TextUtils;

public final class EnvConfig {
	private static EnvConfig instance = new EnvConfig();
	private String envCode = "100";
	private String envName = "";

	private EnvConfig() {
	}

	public static EnvConfig getInstance() {
		return instance;
	}

	/**
	 * True only for a non-empty code other than "0" and "100": "5" gives true, while the default
	 * "100" gives false.
	 */
	public static boolean isCustomEnv() {
		return (!TextUtils.isEmpty(instance.envCode)) && (!instance.envCode.equals("0"))
				&& (!instance.envCode.equals("100"));
	}

	public String getEnvCode() {
		return instance.envCode;
	}

	public void setEnvCode(String envCode) {
		instance.envCode = envCode;
	}

	public String getEnvName() {
		return instance.envName;
	}

	public void setEnvName(String envName) {
		instance.envName = envName;
	}
}
