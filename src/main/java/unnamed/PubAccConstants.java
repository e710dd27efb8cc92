/*
 * Holds the public-account directory path, a subfolder of the app base path.
 */
package unnamed;

public abstract class PubAccConstants
{
	public static final String PUBACC_DIR = AppConstants.BASE_PATH + ".pubacc/";
}
